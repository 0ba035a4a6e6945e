package com.telnevan.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telnevan.kotlin.face.FaceUtils;

import com.telnevan.oldexam.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.base.BaseFragment;
import com.telnevan.pxkt.ui.fragment.study.bean.StudyVideoBean;
import com.telnevan.pxkt.ui.fragment.study.utils.FaceToPlay;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.util.Base64;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J36 against the server stand-in: the face check before a study starts (FaceToPlay, after the privacy popup's OK). */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTest {
    static final String OWN = "stubs/server/faces/130102199001011234.png";
    static final String OTHER = "stubs/server/faces/130102199202022345.png";

    /** Logs in, opens the Study tab and starts a MOOC video whose face config the bean carries. */
    static FragmentActivity startStudy(FaceConfigBean config) {
        FragmentActivity app = TestApp.start();
        TestApp.login(app, "130102199001011234", "123456");
        BaseFragment<?, ?> study = (BaseFragment<?, ?>) TestApp.tab(app, com.telnevan.pxkt.R.id.menu_study);
        StudyVideoBean video = new StudyVideoBean();
        video.businessLineCode = "mooc";
        video.setMoocH5Url(TestApp.server().address() + "/mooc");
        video.setFaceConfig(config);
        FaceToPlay.INSTANCE.checkFace(study, video);
        return app;
    }

    static Activity capture(String image) {
        System.setProperty("face.camera.image", image);
        Activity face = TestApp.started();
        StartApp.until(() -> face.isFinishing() || shown(face, R.id.layout_fail));
        return face;
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void otherFaceFailsUntilSkipIsAllowedThenOwnFaceOpensTheVideo() {
        FaceConfigBean config = new FaceConfigBean();
        config.setCheckInBefore(true);
        config.setFailedForBeforeCanSkip(2);
        FragmentActivity app = startStudy(config);

        Activity face = capture(OTHER);
        assertTrue(face instanceof FaceTakePictureActivity);
        assertTrue(shown(face, R.id.layout_fail));
        assertEquals("人脸比对不一致", ((TextView) face.findViewById(R.id.tv_fail)).getText().toString());
        assertTrue(((FaceTakePictureActivity) face).getFaceConfigBean().getImageURL().startsWith("data:image/png;base64,"));
        assertFalse(shown(face, R.id.layout_fail_btn_jump));

        TestApp.click(face.findViewById(R.id.layout_fail_btn_retry));
        assertTrue(face.isFinishing());
        face = capture(OTHER);
        assertTrue(shown(face, R.id.layout_fail));
        assertTrue(shown(face, R.id.layout_fail_btn_jump));

        TestApp.click(face.findViewById(R.id.layout_fail_btn_retry));
        face = capture(OWN);
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(face, R.id.layout_fail));
        StartApp.run(1500);
        assertTrue(face.isFinishing());
        assertTrue(TestApp.current(app) instanceof WebFragment);
    }

    /** The MOOC page's timer asks at the process position: a timeout counts no failure, that position's limit decides skip, 401 leads to login. */
    @Test
    public void processCheckCountsOnlyComparisonFailuresAgainstItsOwnLimit() {
        FaceConfigBean config = new FaceConfigBean();
        config.setCheckInProcess(true);
        config.setIntervalseconds(1);
        config.setCheckType("2");
        config.setFailedForBeforeCanSkip(1);
        config.setFailedForProcessCanSkip(2);
        FragmentActivity app = startStudy(config);
        StartApp.run(1500);
        System.clearProperty("face.camera.image");
        assertTrue(TestApp.started() instanceof FaceComparedActivity);
        StartApp.run(15000);
        TestApp.clickInDialog("重试");

        Activity face = capture(OTHER);
        assertTrue(shown(face, R.id.layout_fail));
        assertFalse(shown(face, R.id.layout_fail_btn_jump));
        TestApp.click(face.findViewById(R.id.layout_fail_btn_retry));
        face = capture(OTHER);
        TestApp.click(face.findViewById(R.id.layout_fail_btn_jump));
        assertTrue(face.isFinishing());

        // Skipping counts as passed: the page's timer asks again; meanwhile the session ended on the server.
        List<Integer> seen = new ArrayList<>();
        TestApp.nav(app).addOnDestinationChangedListener((c, d, b) -> seen.add(d.getId()));
        TestApp.server().store.dropTokens(TestApp.server().store.findUser("130102199001011234"));
        StartApp.run(1500);
        face = capture(OWN);
        assertEquals("请登录后重试", ((TextView) face.findViewById(R.id.tv_fail)).getText().toString());
        // The login screen opens (and goes back at once, as the app's own cache still holds the login).
        assertTrue(StartApp.until(() -> seen.contains(com.telnevan.pxkt.R.id.loginFragment)));
    }

    /** Face login (LoginFragment's face icon): the capture is kept for the login request, nothing is uploaded, and a later capture never reuses an earlier face. */
    @Test
    public void faceLoginKeepsEachCaptureWithoutUpload() throws Exception {
        FragmentActivity app = TestApp.start();
        TestApp.click(TestApp.tab(app, com.telnevan.pxkt.R.id.menu_mine).requireView().findViewById(com.telnevan.pxkt.R.id.tv_name));
        TestApp.agreeIfAsked(app);
        TestApp.click(TestApp.current(app).requireView().findViewById(com.telnevan.pxkt.R.id.iv_face));
        Fragment faceLogin = TestApp.current(app);
        TestApp.type(faceLogin, com.telnevan.pxkt.R.id.et_id, "130102199001011234");
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowToast.reset();

        TestApp.click(faceLogin.requireView().findViewById(com.telnevan.pxkt.R.id.button));
        Activity face = capture(OWN);
        assertTrue(face.isFinishing());
        assertFalse(shown(face, R.id.layout_fail));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(FaceUtils.Companion.getBase64Str().isEmpty());

        File blank = File.createTempFile("blank", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", blank);
        TestApp.click(faceLogin.requireView().findViewById(com.telnevan.pxkt.R.id.button));
        capture(blank.getPath());
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(blank.toPath())), FaceUtils.Companion.getBase64Str());
        // No login is sent here: the capture kept for it (a process-wide field) is dropped before the next test.
        FaceUtils.Companion.setBase64Str("");
    }
}
