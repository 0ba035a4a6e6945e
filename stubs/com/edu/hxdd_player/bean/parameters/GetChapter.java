// Stand-in for the hxdd player's GetChapter (com.edu.hxdd_player.bean.parameters), not served by any registry: the members this app calls.
package com.edu.hxdd_player.bean.parameters;

import java.io.Serializable;

/**
 * What the player plays, as the server sends it (GetCosStudyUrl, read by Gson): one catalog of a
 * courseware, {@code duration} seconds long.
 */
public class GetChapter implements Serializable {
    public String businessLineCode;
    public String coursewareCode = "";
    public String catalogId = "";
    public String title;
    public long duration;
}
