package com.telnevan.oldexam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnevan.oldexam.R;
import com.telnevan.pxkt.StartApp;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J39: a photo picked for a written answer is uploaded, kept with the typed answer, shown and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAttachTest {

    private static JsonObject saved(String userExamId, String questionId) {
        return ExamSteps.attempt(userExamId).getAsJsonObject("answers").getAsJsonObject(questionId);
    }

    @Test
    public void photoIsUploadedKeptWithTheAnswerAndDeleted() throws Exception {
        ExamPaperActivity paper = ExamSteps.takePaper("p002");
        ExamSteps.tap(paper.imgContentNext);
        assertTrue(ExamSteps.page(paper.wv_examContent).contains("<button id=\"btn_open_painter\"><span>添加照片</span></button>"));
        ExamPaperActivity js = ExamSteps.bridge(paper);
        String ue = js.getUserExamId();
        js.SaveItem("701", "9701", "先倾听");

        js.enterPainterApp("q_701");
        assertTrue(shadowOf(paper).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File photo = new File(paper.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        String file = "/exam/attaches/" + ue + "/1_photo.jpg";
        ExamSteps.waitFor(() -> String.valueOf(shadowOf(paper.wv_examContent).getLastLoadedUrl()).startsWith("javascript:__uploadedCallBack('701','" + file + "'"));
        assertTrue(js.getUserAnswer("701").contains("\"answer\":\"先倾听\""));

        js.SaveItem("701", "9701", "先倾听");
        js.SaveItem("702", "9702", "");
        ExamSteps.waitFor(() -> saved(ue, "701") != null && saved(ue, "701").has("attach"));
        assertEquals(file, saved(ue, "701").get("attach").getAsString());

        js.viewAttachImage(file, "701", file);
        StartApp.run(500);
        Dialog image = ShadowDialog.getLatestDialog();
        ExamSteps.tap(image.findViewById(R.id.img_delete));
        assertFalse(image.isShowing());
        js.SaveItem("701", "9701", "先倾听");
        js.SaveItem("702", "9702", "");
        ExamSteps.waitFor(() -> !saved(ue, "701").has("attach"));
    }
}
