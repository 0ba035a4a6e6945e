/*
 * Opens paper p002 and waits until its audio file is cached on the device. It then drives the
 * bridge's audio and attachment methods and the WebView client's request interception. The test
 * checks the player label, the play icon, a downloaded file's content, the failure callback of a
 * download with the network cut, and the file cached for an intercepted image.
 */
package com.telnevan.oldexam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebResourceResponse;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.listener.LoadObjectListener;
import com.telnevan.oldexam.model.ExamModel;
import com.telnevan.oldexam.utils.SDCardUtils;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import okhttp3.Response;

/** J40: the paper's audio is fetched into the local cache and played and paused; attachments download; the page's resources come from the cache. */
@RunWith(RobolectricTestRunner.class)
public class AudioDownloadTest {

    @Test
    public void audioPlaysFromTheCacheAndFilesDownload() throws Exception {
        // Robolectric's media player reports every source as 5000 ms long with no preparation
        // delay, which the label shows as 00:05.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ExamPaperActivity paper = ExamSteps.takePaper("p002");
        // The audio, the attachments and the intercepted resources are all looked up under this
        // folder.
        String dir = SDCardUtils.SDPath(paper, "exam");
        File audio = new File(dir + "/paper/audio/talk601.mp3");
        ExamSteps.waitFor(audio::exists);

        ExamPaperActivity js = ExamSteps.bridge(paper);
        js.playExamAudio("audio/talk601.mp3");
        StartApp.run(500);
        // Half a second after play starts, the label reads position over duration.
        assertEquals("00:00/00:05", paper.tv_play.getText().toString());
        ExamSteps.tap(paper.tv_play);
        // After the tap, the left drawable is built from the play icon.
        assertEquals(R.mipmap.audio_play, shadowOf(paper.tv_play.getCompoundDrawables()[0]).getCreatedFromResId());

        js.downloadAttachFile("/exam/files/guide.pdf", "guide.pdf");
        ExamSteps.waitFor(() -> "已下载完成".equals(TestApp.lastToast()));
        // The file's bytes must equal the text the exam server serves for guide.pdf, read as
        // UTF-8.
        assertEquals("医患沟通指南（附件）", new String(Files.readAllBytes(new File(dir + "guide.pdf").toPath()), StandardCharsets.UTF_8));
        // A download the network drops is reported as failed.
        ExamSteps.network(false);
        boolean[] failed = {false};
        // ExamModel is called directly with the network down, so only onFail should run. The
        // one-element array lets the anonymous listener set a flag that the wait can read.
        new ExamModel().downloadAttachFile(paper.scope + "/files/guide.pdf", dir + "again.pdf", new LoadObjectListener<String>() {
            @Override public void onSuccess(String path, Object... args) {}
            @Override public void onFail(Response response, Object... args) { failed[0] = true; }
        });
        ExamSteps.waitFor(() -> failed[0]);
        ExamSteps.network(true);

        // A resource the page asks for is fetched into the cache and served from there.
        String image = paper.scope + "/paper/img/fig1.png";
        // Calls the interception as the WebView would for an image of the paper. A non-null
        // response together with the file on disk means the app fetched the image, stored it, and
        // served it itself.
        WebResourceResponse first = shadowOf(paper.wv_examContent).getWebViewClient().shouldInterceptRequest(paper.wv_examContent, image);
        assertNotNull(first);
        assertTrue(new File(dir + "paper/img/fig1.png").exists());
    }
}
