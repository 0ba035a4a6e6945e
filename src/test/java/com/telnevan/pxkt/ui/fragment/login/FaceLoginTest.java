/*
 * Tests face login from the login screen: an id number is typed, the face screen is started in
 * face-login mode, and the face it returns is compared with the one registered for that id.
 * faceWith skips the camera by putting an image file's Base64 straight into FaceUtils and
 * returning to the screen. The tries run in order: an empty id, an account that is not verified, a
 * wrong face, and then the right face.
 */
package com.telnevan.pxkt.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.face.FaceComparedActivity;
import com.telnevan.face.FaceConfigBean;
import com.telnevan.kotlin.face.FaceUtils;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.telnevan.pxkt.ui.fragment.MainFragment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J05: id number + the face from the face screen (face-login mode), compared with the registered face; a failed try does not send the same face again. */
@RunWith(RobolectricTestRunner.class)
public class FaceLoginTest {

    /**
     * The face image file that the path names after the id which logs in here.
     */
    static final String OWN = "stubs/server/faces/130102199001011234.png";
    /**
     * A second account's face image, used both as a wrong face and for the account that is not
     * verified.
     */
    static final String OTHER = "stubs/server/faces/130102199202022345.png";

    @Test
    public void faceLogin() throws IOException {
        FragmentActivity activity = TestApp.start();
        TestApp.click(TestApp.loginScreen(activity).requireView().findViewById(R.id.iv_face));
        Fragment face = TestApp.current(activity);
        TestApp.click(face.requireView().findViewById(R.id.button));
        // With an empty id the button stops at a toast, before any face screen is started.
        assertEquals("请输入身份证号", TestApp.lastToast());

        // Camera permission is granted before the tries that must start the face screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        faceWith(activity, face, "130102199202022345", OTHER);
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("请先完成实名认证"));
        // After a failed try the face is cleared, so the next try cannot send the same face again.
        assertEquals("", FaceUtils.Companion.getBase64Str());

        faceWith(activity, face, "130102199001011234", OTHER);
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("人脸比对不一致"));
        // The same id with its own face logs in, and the token now maps to that user on the
        // server.
        faceWith(activity, face, "130102199001011234", OWN);
        assertTrue(TestApp.current(activity) instanceof MainFragment);
        assertEquals("130102199001011234", TestApp.server().store.userByToken(CacheUtil.INSTANCE.getToken()).userName);
    }

    /** Types the id, taps the button, and comes back from the face screen with the face in this image. */
    private static void faceWith(FragmentActivity activity, Fragment face, String id, String image) throws IOException {
        TestApp.type(face, R.id.et_id, id);
        TestApp.click(face.requireView().findViewById(R.id.button));
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceComparedActivity.class.getName(), started.getComponent().getClassName());
        // The config sent in the "data" extra must have face-login mode on.
        assertTrue(((FaceConfigBean) started.getSerializableExtra("data")).getFaceLogin());
        // The PNG bytes are Base64-encoded and set as if the face screen had captured them;
        // comeBack then runs the login with that value.
        FaceUtils.Companion.setBase64Str(Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(image))));
        TestApp.comeBack(activity);
    }
}
