package com.telnevan.pxkt.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.TestApp;
import com.telnevan.pxkt.app.AppGlobalKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.PortalServer;

/** J15: a home card's button puts its course into the user's cart on the server, then shows it as joined, also after the home page reloads. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    @Test
    public void cardButtonAddsTheCourseToTheCart() {
        PortalServer server = TestApp.server();
        FragmentActivity activity = TestApp.start();
        TestApp.login(activity, "130102199202022345", "abc123");
        View home = TestApp.tab(activity, R.id.menu_main).requireView();
        RecyclerView cards = home.findViewById(R.id.include_class_public).findViewById(R.id.recyclerView);
        Button button = TestApp.row(cards, 1).findViewById(R.id.button);
        assertEquals("加入购物车", button.getText().toString());
        Long event = AppGlobalKt.getAppViewModel().getAddShopCart().getValue();

        TestApp.click(button);
        assertEquals("加入购物车成功", TestApp.lastToast());
        assertNotEquals(event, AppGlobalKt.getAppViewModel().getAddShopCart().getValue());
        JsonArray cart = server.store.state(server.store.findUser("130102199202022345")).getAsJsonArray("cart");
        assertEquals("[{\"productId\":\"c004\",\"productType\":\"1\",\"check\":false}]", cart.toString());
        // The cart event reloads the home page; the server now marks the course as joined.
        button = TestApp.row(cards, 1).findViewById(R.id.button);
        assertEquals("已加入购物车", button.getText().toString());
        TestApp.click(button);
        assertEquals(1, cart.size());
    }
}
