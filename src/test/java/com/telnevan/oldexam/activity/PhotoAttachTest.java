/*
 * Drives an exam paper through ExamSteps and the activity's JavaScript bridge to check that a
 * photo attached to a written answer is uploaded, stored in the attempt beside the typed text, and
 * removed again. The upload helper stands for the page's 添加照片 button. It calls enterPainterApp for
 * the current attach question, writes a small file and hands it to the picture selector's static
 * result listener. It then waits for the WebView callback naming that file and returns the newest
 * entry of the attempt's uploads. Stored answers are polled with waitFor rather than read once,
 * and each test opens its own paper.
 */
package com.telnevan.oldexam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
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
        // Moving on from the first question must reach a page whose HTML carries the add-photo
        // button.
        ExamSteps.tap(paper.imgContentNext);
        assertTrue(ExamSteps.page(paper.wv_examContent).contains("<button id=\"btn_open_painter\"><span>添加照片</span></button>"));
        // The bridge is the activity registered as the page's JavaScript interface, so calls on js
        // act as calls from the page.
        ExamPaperActivity js = ExamSteps.bridge(paper);
        String ue = js.getUserExamId();
        js.SaveItem("701", "9701", "先倾听");

        String file = upload(paper, "photo.jpg");
        assertTrue(shadowOf(paper).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // Server names take the form /exam/attaches/<userExamId>/<n>_<name>; as the attempt's
        // first upload, "photo.jpg" gets n = 1.
        assertEquals("/exam/attaches/" + ue + "/1_photo.jpg", file);
        assertTrue(shadowOf(paper.wv_examContent).getLastLoadedUrl().startsWith("javascript:__uploadedCallBack('701','" + file + "'"));
        assertTrue(js.getUserAnswer("701").contains("\"answer\":\"先倾听\""));

        // The answer is saved again and 702 is saved empty, then the test polls the stored attempt
        // rather than assuming the attach was written at once.
        js.SaveItem("701", "9701", "先倾听");
        js.SaveItem("702", "9702", "");
        ExamSteps.waitFor(() -> saved(ue, "701") != null && saved(ue, "701").has("attach"));
        assertEquals(file, saved(ue, "701").get("attach").getAsString());

        // The first and third arguments are both the server name; the dialog needs half a second
        // of looper time to appear.
        js.viewAttachImage(file, "701", file);
        StartApp.run(500);
        Dialog image = ShadowDialog.getLatestDialog();
        // Deleting from the dialog closes it, and the next saves must drop "attach" from 701's
        // stored answer. 701 already exists by now, so saved() is not null here.
        ExamSteps.tap(image.findViewById(R.id.img_delete));
        assertFalse(image.isShowing());
        js.SaveItem("701", "9701", "先倾听");
        js.SaveItem("702", "9702", "");
        ExamSteps.waitFor(() -> !saved(ue, "701").has("attach"));
    }

    @Test
    public void storedAnswerWithQuoteAndBackslashStaysReadableWithAPhoto() throws Exception {
        // openPaper does not load, so stored() can place an answer before load() reads it.
        ExamPaperActivity paper = ExamSteps.openPaper("p002");
        String text = "先\"倾听\"\\再解释";
        ExamSteps.stored("701", text);
        ExamSteps.load(paper);
        ExamPaperActivity js = ExamSteps.bridge(paper);
        assertEquals(text, JSON.parseObject(js.getUserAnswer("701")).getString("answer"));
        upload(paper, "photo.jpg");
        assertEquals(text, JSON.parseObject(js.getUserAnswer("701")).getString("answer"));
    }

    @Test
    public void deletingAPhotoEditsItsOwnQuestion() throws Exception {
        ExamPaperActivity paper = ExamSteps.takePaper("p002");
        ExamPaperActivity js = ExamSteps.bridge(paper);
        ExamSteps.tap(paper.imgContentNext);
        String first = upload(paper, "a.jpg");
        String second = upload(paper, "b.jpg");
        // Moves the screen off 701, so the deletion below names a question other than the one on
        // screen.
        ExamSteps.tap(paper.imgContentNext);
        // As a page with several questions on it (a tablet's) does: the photo's own question, not the one on screen.
        js.viewAttachImage(first, "701", first);
        StartApp.run(500);
        ExamSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_delete));
        // c.jpg goes to the question now on screen, so it must not show up in 701's "file".
        upload(paper, "c.jpg");
        js.deleteAttachFile("701", second);
        js.SaveItem("701", "9701", "先倾听");
        // Once both of 701's photos are deleted, its "file" is empty; the message prints the whole
        // answer if not.
        assertTrue(js.getUserAnswer("701"), js.getUserAnswer("701").contains("\"file\":\"\""));
    }

    /** Picks a photo for the question on screen as its 添加照片 does; returns the exam server's name for it once the page has it. */
    private static String upload(ExamPaperActivity paper, String name) throws Exception {
        // The page passes its element id, "q_" plus the question id, as the button would.
        ExamSteps.bridge(paper).enterPainterApp("q_" + paper.currentAttachQuestionId);
        File photo = new File(paper.getCacheDir(), name);
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Calling the static listener directly acts as the user picking this single photo.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // String.valueOf turns a null last URL (nothing loaded yet) into "null" rather than
        // throwing. The callback URL holds "_name'" once the page has been told of this file.
        ExamSteps.waitFor(() -> String.valueOf(shadowOf(paper.wv_examContent).getLastLoadedUrl()).contains("_" + name + "'"));
        JsonArray uploads = ExamSteps.attempt(ExamSteps.bridge(paper).getUserExamId()).getAsJsonArray("uploads");
        // The newest server name is the last element of the attempt's uploads.
        return uploads.get(uploads.size() - 1).getAsString();
    }
}
