/*
 * Exercises the orders screen, reached through R.id.action_to_order after logging in with orders
 * seeded into the server state. Tab 0 shows every order, tab 1 the unpaid ones (state 1), tab 2
 * the paid ones (state 2) and tab 3 those cancelled to state -2. The tests cancel and pay an
 * unpaid order, check a cancel the server refuses once the order is paid, and check that a rotated
 * screen keeps its tab's filter.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static com.telnevan.pxkt.ui.fragment.me.MeSteps.page;
import static com.telnevan.pxkt.ui.fragment.me.MeSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J25: my orders by state; an unpaid order can be paid (pay page) or cancelled (the list reloads). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderTest {

    /**
     * This seeded user's server state receives the orders.
     */
    private static final String USER = "130102199001011234";

    /** Logged in with these orders, on the orders screen (the Me grid's entry is hidden by the blanked flavour check; its action is taken). */
    static OrderFragment openOrders(FragmentActivity activity, String orders) {
        TestApp.state(USER).add("orders", JsonParser.parseString(orders));
        TestApp.login(activity, USER, "123456");
        TestApp.nav(activity).navigate(R.id.action_to_order);
        return (OrderFragment) TestApp.current(activity);
    }

    @Test
    public void tabsCancelAndPay() {
        FragmentActivity activity = TestApp.start();
        OrderFragment orders = openOrders(activity, "["
                + "{orderId:a1,orderNo:T1,productIds:[c008,c012],state:1,money:100.0,createTime:'2025-04-01 10:00:00'},"
                + "{orderId:a2,orderNo:T2,productIds:[c004],state:2,money:50.0,createTime:'2025-03-01 10:00:00'},"
                + "{orderId:a3,orderNo:T3,productIds:[c006],state:1,money:20.0,createTime:'2025-02-01 10:00:00'}]");
        String first = texts(page(orders, 1, t -> t.startsWith("T1")));
        // A row shows the order number, the first course's title with 等N门课 for the course count,
        // the time, the state, the money with two decimals, and the unpaid actions.
        assertTrue(first, first.startsWith("T1 中医适宜技术 等2门课 2025-04-01 10:00:00 待付款 ¥100.00 取消订单 去支付 T3 "));
        // The page is fetched again because the list may have been rebuilt; the tap cancels the
        // first unpaid row, T1.
        TestApp.tapText(page(orders, 1, t -> t.contains("取消订单")).requireView(), "取消订单");
        assertEquals("订单取消成功！", TestApp.lastToast());
        String unpaid = texts(page(orders, 1, t -> t.startsWith("T3 ")));
        assertTrue(unpaid, unpaid.startsWith("T3 ") && !unpaid.contains("T1"));
        // The server marks the cancelled order with state -2.
        assertEquals(-2, TestApp.state(USER).getAsJsonArray("orders").get(0).getAsJsonObject().get("state").getAsInt());
        // The cancelled T1 now shows as 已失效 on tab 3.
        assertTrue(texts(page(orders, 3, t -> t.contains("T1"))).startsWith("T1 中医适宜技术 等2门课 2025-04-01 10:00:00 已失效 ¥100.00"));
        // T3 is still unpaid, so the paid tab does not list it.
        assertFalse(texts(page(orders, 2, t -> t.contains("T2"))).contains("T3"));

        // After the cancel, only T3 still offers 去支付 on the all tab.
        Fragment all = page(orders, 0, t -> t.contains("去支付"));
        // This toast count is compared again once the pay page has been left.
        int toasts = ShadowToast.shownToastCount();
        TestApp.tapText(all.requireView(), "去支付");
        Fragment pay = TestApp.current(activity);
        assertTrue(pay instanceof WebFragment);
        // The pay page URL carries the order number T3 and the token.
        assertTrue(pay.requireArguments().getString("url").contains("appPay?OrderNo=T3&token="));
        TestApp.nav(activity).navigateUp();
        assertTrue(TestApp.current(activity) instanceof OrderFragment);
        // The cancel result is not shown again when the list comes back.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void onlyUnpaidOrdersOfferCancelAndAPaidOneIsNotCancelled() {
        FragmentActivity activity = TestApp.start();
        OrderFragment orders = openOrders(activity, "["
                + "{orderId:a1,orderNo:T1,productIds:[c008],state:1,money:50.0,createTime:'2025-04-01 10:00:00'},"
                + "{orderId:a2,orderNo:T2,productIds:[c004],state:2,money:50.0,createTime:'2025-03-01 10:00:00'}]");
        // Waits for T2 so that both rows are loaded before the exact text match.
        Fragment all = page(orders, 0, t -> t.contains("T2"));
        assertEquals("T1 中医适宜技术 等1门课 2025-04-01 10:00:00 待付款 ¥50.00 取消订单 去支付 "
                + "T2 慢病管理 等1门课 2025-03-01 10:00:00 已付款 ¥50.00", texts(all));
        // Paid on the pay page meanwhile: the server refuses the cancel and the screen says why.
        TestApp.state(USER).getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("state", 2);
        // The screen still shows T1 as unpaid, but the server now holds it as paid.
        TestApp.tapText(all.requireView(), "取消订单");
        // The refusal reason from the server is shown in a dialog, not a toast.
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("只能取消待付款的订单"));
        // The refused cancel leaves the stored state at 2.
        assertEquals(2, TestApp.state(USER).getAsJsonArray("orders").get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void aTabRestoredAfterRotationKeepsItsStateAndAnOrderWithoutCoursesShows() {
        FragmentActivity activity = TestApp.start();
        OrderFragment orders = openOrders(activity, "["
                + "{orderId:a1,orderNo:T1,productIds:[c008],state:1,money:50.0,createTime:'2025-04-01 10:00:00'},"
                + "{orderId:a2,orderNo:T2,productIds:[],state:2,money:0.0,createTime:'2025-03-01 10:00:00'}]");
        // An order with an empty productIds list still gets its own row.
        assertTrue(texts(page(orders, 0, t -> t.contains("T2"))).contains("T2 "));
        // Selects the unpaid tab so that the rotation happens on it.
        page(orders, 1, t -> t.contains("T1"));
        // recreate rebuilds the activity from its saved state, so the orders fragment must be
        // looked up again in the new activity.
        orders = (OrderFragment) TestApp.current(MeSteps.recreate(activity));
        String unpaid = texts(page(orders, 1, t -> t.contains("T1")));
        // The restored tab still filters to unpaid orders, so the paid T2 stays absent.
        assertFalse(unpaid, unpaid.contains("T2"));
    }
}
