/*
 * Runs real-name verification for a user not yet verified. The first button press asks for storage
 * and camera permissions, which are answered as permanently denied. With the permissions granted,
 * each gallery pick is fed straight to the picture selector's listener. An invalid file must raise
 * a dialog, while a valid PNG is stored as the ID photo and starts FaceComparedActivity, after
 * which the screen shows the verified name.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnevan.face.FaceComparedActivity;
import com.telnevan.kotlin.face.FaceUtils;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J12: storage and camera denied for good; the ID photo from the gallery → UploadCard (a file that is no photo is refused), then the face → VerfiyFaceAuth. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Test
    public void realNameVerification() throws IOException {
        FragmentActivity activity = TestApp.start();
        Fragment realName = TestApp.meEntry(activity, "130102199808088901", "pass06", "实名认证");
        TestApp.click(realName.requireView().findViewById(R.id.button));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Builds a PERMISSION_DENIED result for each requested permission and delivers it to the
        // activity as the system would.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        StartApp.run(500);
        assertEquals("被永久拒绝授权，请手动授予存储权限、相机权限", TestApp.lastToast());
        // Once the denial is permanent, no rationale text explaining the two permissions is shown.
        assertFalse(StartApp.texts(activity.getWindow().getDecorView()).contains("存储权限用于选择照片，相机权限用于拍摄照片"));

        // The permissions are granted on the application shadow, so the next press goes on to the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // These bytes are no image, so the upload is refused with 身份证照片无效.
        pick(activity, realName, "not a photo".getBytes(), () -> TestApp.dialogs().toString().contains("身份证照片无效"));
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("身份证照片无效"));

        // A real PNG is accepted, and the pick waits until the face-compare activity is queued to
        // start.
        pick(activity, realName, Base64.decode(TestApp.PNG_BASE64, Base64.DEFAULT),
                () -> FaceComparedActivity.class.getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
        // The server stores the uploaded image as the same base64 text, under the user found by
        // phone 13800000008.
        assertEquals(TestApp.PNG_BASE64, TestApp.server().store.state(TestApp.server().store.findUser("13800000008")).get("idPhoto").getAsString());
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        assertEquals(FaceComparedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Places the face image in FaceUtils; comeBack then resumes the activity, after which
        // layout_already must appear.
        FaceUtils.Companion.setBase64Str(TestApp.PNG_BASE64);
        TestApp.comeBack(activity);
        StartApp.until(() -> realName.requireView().findViewById(R.id.layout_already).isShown());
        assertTrue(realName.requireView().findViewById(R.id.layout_already).isShown());
        // The verified name shown on the screen comes from the server's record for this user.
        assertEquals("郑十", ((TextView) realName.requireView().findViewById(R.id.tv_name)).getText().toString());
    }

    /** Taps the button, picks this file in the gallery screen and waits until the upload's outcome is there (done). */
    private static void pick(FragmentActivity activity, Fragment realName, byte[] file, BooleanSupplier done) throws IOException {
        // Pressing the button first sets up the selector, whose static listener then receives the
        // result below.
        TestApp.click(realName.requireView().findViewById(R.id.button));
        // Writes the bytes to a temp file whose path the LocalMedia carries.
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), file);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Hands the one-item result to the selector's listener, as a finished gallery pick would.
        PictureSelectionConfig.listener.onResult(result);
        // Waits for the caller's condition, since the upload's outcome arrives later.
        StartApp.until(done);
    }
}
