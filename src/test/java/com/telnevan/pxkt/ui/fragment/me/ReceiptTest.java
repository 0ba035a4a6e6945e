/*
 * Opens the receipt screen through R.id.action_to_receipt after seeding four orders and one
 * invoice record. Tab 0 lists paid orders still to invoice, so T1 (unpaid), T5 (already invoiced)
 * and T6 (money 0) are left out and only T2 shows. Tab 1 lists the records. A rotation on tab 1
 * must restore it, and 开具发票 opens the invoicing page for the order.
 */
package com.telnevan.pxkt.ui.fragment.me;

import static com.telnevan.pxkt.ui.fragment.me.MeSteps.page;
import static com.telnevan.pxkt.ui.fragment.me.MeSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.ui.fragment.web.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J26: paid orders still to invoice (→ invoicing page) and the invoice records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReceiptTest {

    @Test
    public void ordersToInvoiceAndRecords() {
        FragmentActivity activity = TestApp.start();
        TestApp.state("130102199001011234").add("orders", JsonParser.parseString("["
                + "{orderId:a1,orderNo:T1,productIds:[c008],state:1,money:50.0,createTime:'2025-04-01 10:00:00'},"
                + "{orderId:a2,orderNo:T2,productIds:[c004],state:2,money:50.0,createTime:'2025-03-01 10:00:00'},"
                + "{orderId:a5,orderNo:T5,productIds:[c002],state:2,money:20.0,createTime:'2025-03-02 10:00:00'},"
                + "{orderId:a6,orderNo:T6,productIds:[c001],state:2,money:0.0,createTime:'2025-03-03 10:00:00'}]"));
        TestApp.state("130102199001011234").add("receipts", JsonParser.parseString(
                "[{orderNo:T5,type:'电子普通发票',titleType:'个人',state:'已开具',addTime:'2025-03-05 10:00:00'}]"));
        TestApp.login(activity, "130102199001011234", "123456");
        // The Me grid's entry is hidden by the blanked flavour check; its action is taken.
        TestApp.nav(activity).navigate(R.id.action_to_receipt);
        Fragment receipts = TestApp.current(activity);
        Fragment toInvoice = page(receipts, 0, t -> t.contains("T2"));
        assertEquals("T2 慢病管理 等1门课 2025-03-01 10:00:00 已付款 ¥50.00 开具发票", texts(toInvoice));
        // A record shows the order number, time, type, title type and state, and the money of its
        // order, here T5's ¥20.00.
        assertEquals("T5 2025-03-05 10:00:00 电子普通发票 个人 已开具 ¥20.00", texts(page(receipts, 1, t -> t.contains("T5"))));
        // Rotated on the records tab: the tab restored keeps to the records.
        activity = MeSteps.recreate(activity);
        // The screen is looked up again because recreate replaced the activity and its fragments.
        receipts = TestApp.current(activity);
        assertEquals("T5 2025-03-05 10:00:00 电子普通发票 个人 已开具 ¥20.00", texts(page(receipts, 1, t -> t.contains("T5"))));

        // Back on tab 0, the row's 开具发票 button opens invoicing.
        TestApp.tapText(page(receipts, 0, t -> t.contains("开具发票")).requireView(), "开具发票");
        Fragment web = TestApp.current(activity);
        assertTrue(web instanceof WebFragment);
        assertEquals("申请开票", web.requireArguments().getString("title"));
        // Both the OrderId and the OrderNo go into the URL, here a2 and T2.
        assertTrue(web.requireArguments().getString("url").contains("appInvoicing?OrderId=a2&OrderNo=T2&token="));
    }
}
