/*
 * Covers the logged-in Me tab: the two entry grids, the training-hours panel switched by year, the
 * popup that saves a job type for a training year, and the header name that opens the profile web
 * page. The second test removes jobTypes from the server data so the popup has nothing to offer,
 * and it puts the data back afterwards.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.util.CacheUtil;
import com.telnevan.pxkt.databinding.IncludeMeTrainBinding;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: the Me tab's entries, header, training-hours panel by year, and the year / job type popup. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Test
    public void profileTrainingHoursAndJobType() {
        FragmentActivity activity = TestApp.start();
        TestApp.login(activity, "130102199001011234", "123456");
        MeFragment me = (MeFragment) TestApp.tab(activity, R.id.menu_mine);
        // Back on the main screen from the login: each entry once.
        assertEquals("我的课程 我的班级 我的收藏 我的评估 我的直播 我的证书", String.join(" ", StartApp.texts(me.getMViewBind().includeXxfw.recyclerView)));
        assertEquals("个人信息 实名认证 账号安全 设置", String.join(" ", StartApp.texts(me.getMViewBind().includeGrzx.recyclerView)));
        IncludeMeTrainBinding train = me.getMViewBind().includeTrain;
        // The blanked flavour check (FlavorUtils) hides the panel in this build; shown as the other flavour shows it.
        train.layout.setVisibility(View.VISIBLE);
        // Runs the app's queued work so the panel lays out and its data arrives before the table
        // is read.
        StartApp.run(500);
        // 2025: 30 public hours required, c001 (1 h) learned; 60 professional, none learned.
        assertEquals("公共科目 30 1 专业科目 60 0", String.join(" ", StartApp.texts(train.tableLayout)));
        // Tapping a year in the panel's list reloads the table with that year's required and
        // learned hours.
        TestApp.tapText(train.recyclerView, "2026");
        assertEquals("公共科目 24 3 专业科目 48 1", String.join(" ", StartApp.texts(train.tableLayout)));

        TestApp.click(train.tvType);
        View popup = me.getTrainPopupView();
        ((Spinner) popup.findViewById(R.id.spinner_year)).setSelection(1);
        ((Spinner) popup.findViewById(R.id.spinner_type)).setSelection(1);
        // Gives the spinners' selection callbacks time to run before the save is pressed.
        StartApp.run(500);
        TestApp.click(popup.findViewById(R.id.button_save));
        assertEquals("保存成功", TestApp.lastToast());
        // The server keeps the saved job type per year under trainJobTypes, and index 1 of the two
        // spinners gives year 2026 and type 护士 here.
        assertEquals("护士", TestApp.state("130102199001011234").getAsJsonObject("trainJobTypes")
                .getAsJsonObject("2026").get("jobTypeName").getAsString());

        TestApp.click(popup.findViewById(R.id.button_cancel));
        assertEquals("张三", me.getMViewBind().tvName.getText().toString());
        TestApp.click(me.getMViewBind().tvName);
        Fragment web = TestApp.current(activity);
        assertTrue(web instanceof WebFragment);
        String url = web.requireArguments().getString("url");
        // The token goes into the URL without its Bearer prefix and is followed by further
        // parameters.
        assertTrue(url, url.contains("appInformation?token=" + CacheUtil.INSTANCE.getTokenNoBearer() + "&"));
        assertTrue(url, url.endsWith("OrganId=66734"));
    }

    @Test
    public void saveWithNoJobTypesOfferedSaysSo() {
        // remove returns the old element, so the finally block can put it back even when an
        // assertion fails.
        JsonElement saved = TestApp.server().store.data.remove("jobTypes");
        try {
            FragmentActivity activity = TestApp.start();
            TestApp.login(activity, "130102199001011234", "123456");
            MeFragment me = (MeFragment) TestApp.tab(activity, R.id.menu_mine);
            me.getMViewBind().includeTrain.layout.setVisibility(View.VISIBLE);
            TestApp.click(me.getMViewBind().includeTrain.tvType);
            TestApp.click(me.getTrainPopupView().findViewById(R.id.button_save));
            // With no job types offered, the save is refused with a toast asking for a year and
            // job type.
            assertEquals("请选择培训年度和岗位类型", TestApp.lastToast());
        } finally {
            TestApp.server().store.data.add("jobTypes", saved);
        }
    }
}
