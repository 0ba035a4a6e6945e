// Stand-in for the hxdd player's StartPlayerUtils (com.edu.hxdd_player.utils), not served by any registry: the members this app calls.
package com.edu.hxdd_player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.edu.hxdd_player.activity.PlayerActivity;
import com.edu.hxdd_player.bean.parameters.GetChapter;
import com.edu.hxdd_player.callback.TimeCallBack;

/** Builds and starts the player screen for one chapter. */
public class StartPlayerUtils {
    private final Context context;
    private final GetChapter chapter;
    private int colorPrimary;
    private int callBackSeconds;
    private TimeCallBack timeCallBack;

    public StartPlayerUtils(Context context, GetChapter chapter) {
        this.context = context;
        this.chapter = chapter;
    }

    public StartPlayerUtils colorPrimary(int color) {
        colorPrimary = color;
        return this;
    }

    /** Calls {@code callBack} every {@code seconds} seconds of playback and at the end. */
    public StartPlayerUtils callBackTime(int seconds, TimeCallBack callBack) {
        callBackSeconds = seconds;
        timeCallBack = callBack;
        return this;
    }

    /** Offline download is not offered by the stand-in. */
    public StartPlayerUtils downLoad(boolean downLoad) {
        return this;
    }

    public void play() {
        if (context == null || chapter == null) {
            return;
        }
        // The callback holds the caller's objects, so it stays in memory rather than in the Intent.
        PlayerActivity.timeCallBack = timeCallBack;
        Intent intent = new Intent(context, PlayerActivity.class)
                .putExtra(PlayerActivity.EXTRA_CHAPTER, chapter)
                .putExtra(PlayerActivity.EXTRA_COLOR, colorPrimary)
                .putExtra(PlayerActivity.EXTRA_CALLBACK_SECONDS, callBackSeconds);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
