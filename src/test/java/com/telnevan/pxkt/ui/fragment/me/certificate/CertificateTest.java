/*
 * Checks the certificate screen of the "我的" tab. Three finished-course records are seeded into the
 * user's server state before login, so the screen's first load sees them. The test then opens
 * "我的证书" and compares the joined text of two pages of the resulting fragment: hours per year, and
 * the finished courses behind them.
 */
package com.telnevan.pxkt.ui.fragment.me.certificate;

import static com.telnevan.pxkt.ui.fragment.me.MeSteps.page;
import static com.telnevan.pxkt.ui.fragment.me.MeSteps.texts;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J28: hours certificates by year and the finished courses behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CertificateTest {

    @Test
    public void certificatesByYearAndHours() {
        FragmentActivity activity = TestApp.start();
        TestApp.state("130102199001011234").add("learned", JsonParser.parseString("["
                + "{productId:c001,finishedTime:'2025-05-01 20:00:00'},{productId:c004,finishedTime:'2026-02-01 20:00:00'},"
                + "{productId:c006,finishedTime:'2026-03-01 20:00:00'}]"));
        TestApp.login(activity, "130102199001011234", "123456");
        TestApp.tapText(TestApp.tab(activity, R.id.menu_mine).requireView(), "我的证书");
        // Worked check for the yearly row: 2025 holds c001 (1 public hour), so total 1 and
        // professional 0. 2026 holds c004 (3 public) and c006 (1 medical), so public 3, total 4
        // and professional 1.
        Fragment certificates = TestApp.current(activity);
        // Per year: public hours, year, total, professional hours.
        assertEquals("查看证书 1 2025 1 0 查看证书 3 2026 4 1", texts(page(certificates, 0, t -> t.contains("2026"))));
        // Each page is found by page() with a predicate on a text it must contain, and rows keep
        // finish-time order.
        assertEquals("完成时间：2025-05-01 20:00:00 学时：1 健康中国战略解读 课程类型：公共科目 年份：2025 "
                + "完成时间：2026-02-01 20:00:00 学时：3 慢病管理 课程类型：公共科目 年份：2026 "
                + "完成时间：2026-03-01 20:00:00 学时：1 合理用药 课程类型：医学 年份：2026", texts(page(certificates, 1, t -> t.contains("合理用药"))));
    }
}
