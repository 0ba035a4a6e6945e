/*
 * Drives the shopping cart opened from the Courses tab's layout_car icon, with a cart seeded on
 * the server. Only the three course rows are listed; the class row k02 is not. Checking rows and
 * the select-all box updates a summary of counts, public and professional hours and total price.
 * The edit menu item turns the buy button into delete, and checkout creates an unpaid order and
 * opens the pay page. The second test checks that either button with nothing checked only raises a
 * dialog.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.databinding.FragmentShopCartBinding;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: the cart from the Courses tab's cart icon: check rows, select all, totals, delete in edit mode, checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    /**
     * This seeded user's server state holds the cart and the orders.
     */
    private static final String USER = "130102199001011234";

    /**
     * The cart is seeded before login so the cart screen's first load sees it.
     */
    private static ShopCartFragment openCart(FragmentActivity activity, String cart) {
        TestApp.state(USER).add("cart", JsonParser.parseString(cart));
        TestApp.login(activity, USER, "123456");
        Fragment courses = TestApp.tab(activity, R.id.menu_choice);
        TestApp.click(courses.requireView().findViewById(R.id.layout_car));
        return (ShopCartFragment) TestApp.current(activity);
    }

    /**
     * Joins the selection summary and the price so one assertion checks both.
     */
    private static String totals(FragmentShopCartBinding b) {
        return b.tvAll.getText() + " " + b.tvMoney.getText();
    }

    @Test
    public void checkTotalsDeleteAndCheckout() {
        // 慢病管理 is a public course (公共科目), 合理用药 and 中医适宜技术 professional ones.
        FragmentActivity activity = TestApp.start();
        ShopCartFragment cart = openCart(activity, "[{productId:c004,productType:'1'},{productId:c006,productType:'1'},"
                + "{productId:c008,productType:'1'},{productId:k02,productType:'2'}]");
        FragmentShopCartBinding b = cart.getMViewBind();
        assertEquals(3, cart.getShopCartAdapter().getData().size());
        TestApp.tapText(b.recyclerView, "慢病管理");
        // 慢病管理 alone counts as 1 public course of 3 hours at ￥50.
        assertEquals("已选择1门,共3 学时(公共课1门,3学时;专业课0门,0学时) ￥50", totals(b));
        TestApp.click(b.checkbox);
        // Select all adds the two professional courses, with 3 hours and ￥70 between them, giving
        // 3+3=6 hours and 50+70=￥120.
        assertEquals("已选择3门,共6 学时(公共课1门,3学时;专业课2门,3学时) ￥120", totals(b));
        TestApp.tapText(b.recyclerView, "慢病管理");
        // Unchecking one row also clears the select-all box.
        assertEquals(false, b.checkbox.isChecked());
        assertEquals("已选择2门,共3 学时(公共课0门,0学时;专业课2门,3学时) ￥70", totals(b));

        // performIdentifierAction runs the edit item's handler as a tap would, switching the cart
        // into edit mode.
        b.layoutToolbar.toolbar.getMenu().performIdentifierAction(R.id.menu_edit, 0);
        assertEquals("删除", b.btnBuy.getText().toString());
        // Deletes the two checked professional rows.
        TestApp.click(b.btnBuy);
        assertEquals("删除成功", TestApp.lastToast());
        assertEquals(1, cart.getShopCartAdapter().getData().size());
        assertEquals("已选择0门,共0 学时(公共课0门,0学时;专业课0门,0学时) ￥0", totals(b));
        // The server cart keeps 慢病管理 and the class row k02, hence a size of 2.
        assertEquals(2, TestApp.state(USER).getAsJsonArray("cart").size());

        // The same menu item switches the cart back to normal mode.
        b.layoutToolbar.toolbar.getMenu().performIdentifierAction(R.id.menu_edit, 0);
        TestApp.tapText(b.recyclerView, "慢病管理");
        assertEquals("去结算", b.btnBuy.getText().toString());
        TestApp.click(b.btnBuy);
        Fragment pay = TestApp.current(activity);
        assertTrue(pay instanceof WebFragment);
        JsonArray orders = TestApp.state(USER).getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The new order is the last one in the array: unpaid (state 1) and priced at the course's
        // 50.0.
        assertEquals("[\"c004\"] 1 50.0", order.get("productIds") + " " + order.get("state") + " " + order.get("money"));
        // The pay URL names the order number the server just issued.
        assertTrue(pay.requireArguments().getString("url").contains("appPay?OrderNo=" + order.get("orderNo").getAsString() + "&"));
        assertEquals(1, TestApp.state(USER).getAsJsonArray("cart").size()); // the class row stays

        TestApp.nav(activity).navigateUp();
        Fragment back = TestApp.current(activity);
        assertTrue(String.valueOf(back), back instanceof ShopCartFragment);
        // Ordering leaves the cart in its normal mode: prices shown, the button orders.
        assertEquals("去结算", ((ShopCartFragment) back).getMViewBind().btnBuy.getText().toString());
    }

    @Test
    public void nothingCheckedNeitherOrdersNorDeletes() {
        FragmentActivity activity = TestApp.start();
        // An empty orders array lets the check below expect a size of 0.
        TestApp.state(USER).add("orders", new JsonArray());
        ShopCartFragment cart = openCart(activity, "[{productId:c004,productType:'1'}]");
        FragmentShopCartBinding b = cart.getMViewBind();
        TestApp.click(b.btnBuy);
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("请选择要结算的课程"));
        assertTrue(TestApp.current(activity) instanceof ShopCartFragment);
        assertEquals(0, TestApp.state(USER).getAsJsonArray("orders").size());
        // In edit mode the same button tries to delete instead of ordering.
        b.layoutToolbar.toolbar.getMenu().performIdentifierAction(R.id.menu_edit, 0);
        TestApp.click(b.btnBuy);
        assertTrue(TestApp.dialogs().toString(), TestApp.dialogs().toString().contains("请选择要删除的课程"));
        assertEquals(1, cart.getShopCartAdapter().getData().size());
    }
}
