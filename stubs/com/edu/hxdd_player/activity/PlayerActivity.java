// Stand-in for the hxdd player's PlayerActivity (com.edu.hxdd_player.activity), not served by any registry: the members this app calls.
package com.edu.hxdd_player.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.hxdd_player.bean.parameters.GetChapter;
import com.edu.hxdd_player.callback.TimeCallBack;

import java.util.Locale;

/**
 * A plain player: no video is decoded. It "plays" the chapter's duration on a clock (a Handler on
 * the main looper, one tick a second), shows the position, and calls the TimeCallBack every
 * callBackTime seconds and once at the end. It stands still while paused by videoPause() and,
 * unless a video record is on (setVideoRecord(true)), while the screen is covered.
 */
public class PlayerActivity extends Activity {
    public static final String EXTRA_CHAPTER = "hxdd_player.chapter";
    public static final String EXTRA_COLOR = "hxdd_player.colorPrimary";
    public static final String EXTRA_CALLBACK_SECONDS = "hxdd_player.callBackTime";

    /** Set by StartPlayerUtils.play() for the screen it starts. */
    public static TimeCallBack timeCallBack;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeCallBack callBack;
    private GetChapter chapter;
    private int callBackSeconds;
    private long currentTime;
    private long studyTime;
    private boolean userPaused;
    private boolean covered = true;
    private boolean videoRecord;
    private boolean completed;
    private TextView position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (completed || userPaused || covered) {
                return;
            }
            currentTime++;
            studyTime++;
            showPosition();
            if (currentTime >= chapter.duration) {
                completed = true;
                if (callBack != null) {
                    callBack.onOnCompletion(PlayerActivity.this, chapter.duration, chapter.catalogId, chapter.coursewareCode);
                }
                return;
            }
            handler.postDelayed(this, 1000L);
            if (callBack != null && callBackSeconds > 0 && currentTime % callBackSeconds == 0) {
                callBack.oneSecondCallback(PlayerActivity.this, studyTime, currentTime, chapter.duration,
                        chapter.catalogId, chapter.coursewareCode);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chapter = (GetChapter) getIntent().getSerializableExtra(EXTRA_CHAPTER);
        if (chapter == null) {
            chapter = new GetChapter();
        }
        callBackSeconds = getIntent().getIntExtra(EXTRA_CALLBACK_SECONDS, 0);
        callBack = timeCallBack;
        timeCallBack = null;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(chapter.title);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(getIntent().getIntExtra(EXTRA_COLOR, Color.DKGRAY));
        title.setPadding(32, 32, 32, 32);
        position = new TextView(this);
        position.setGravity(Gravity.CENTER);
        position.setPadding(32, 96, 32, 96);
        root.addView(title);
        root.addView(position);
        setContentView(root);
        showPosition();
    }

    private void showPosition() {
        position.setText(String.format(Locale.ROOT, "%d:%02d / %d:%02d",
                currentTime / 60, currentTime % 60, chapter.duration / 60, chapter.duration % 60));
    }

    private void run() {
        handler.removeCallbacks(tick);
        if (!completed && !userPaused && !covered) {
            handler.postDelayed(tick, 1000L);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        covered = false;
        run();
    }

    @Override
    protected void onPause() {
        if (!videoRecord) {
            covered = true;
            handler.removeCallbacks(tick);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    public void setVideoRecord(boolean videoRecord) {
        this.videoRecord = videoRecord;
    }

    public void videoPause() {
        userPaused = true;
        handler.removeCallbacks(tick);
    }

    public void videoResume() {
        userPaused = false;
        run();
    }
}
