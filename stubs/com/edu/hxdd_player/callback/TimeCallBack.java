// Stand-in for the hxdd player's TimeCallBack (com.edu.hxdd_player.callback), not served by any registry: the members this app calls.
package com.edu.hxdd_player.callback;

import com.edu.hxdd_player.activity.PlayerActivity;

/** Playback progress, in seconds. */
public interface TimeCallBack {
    void oneSecondCallback(PlayerActivity activity, long studyTime, long currentTime, long duration,
                           String currentCatalogID, String coursewareCode);

    void onOnCompletion(PlayerActivity activity, long duration, String currentCatalogID, String coursewareCode);
}
