package com.telnevan.pxkt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;
import android.content.Intent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import android.widget.TextView;
import com.google.gson.JsonObject;
import android.app.Instrumentation;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the job tests: the server stand-in, the app's start, taps, toasts and dialogs. */
public final class TestApp {

    /** A 1x1 PNG as base64: what a camera or the gallery would give as a photo. */
    public static final String PNG_BASE64 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private static PortalServer server;

    private TestApp() {}

    /** Starts the server stand-in once per test JVM and points the app at it (the pxkt.server setting). */
    public static synchronized PortalServer server() {
        if (server == null) {
            try {
                server = new PortalServer(0, PortalServer.seedPath()).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("pxkt.server", server.address());
        return server;
    }

    /** The server stand-in, then the app from its launcher, through the welcome screen's 立即进入 to the main screen. */
    public static FragmentActivity start() {
        server();
        return (FragmentActivity) StartApp.enter(StartApp.launch());
    }

    public static NavController nav(FragmentActivity activity) {
        return NavHostFragment.findNavController(activity.getSupportFragmentManager().getPrimaryNavigationFragment());
    }

    /** The fragment the navigation graph shows now. */
    public static Fragment current(FragmentActivity activity) {
        StartApp.run(300);
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Selects a bottom tab of MainFragment (R.id.menu_main, menu_choice, menu_study, menu_mine). */
    public static Fragment tab(FragmentActivity activity, int menuId) {
        Fragment main = current(activity);
        BottomNavigationView bottom = main.requireView().findViewById(R.id.mainBottom);
        bottom.setSelectedItemId(menuId);
        StartApp.run(1000);
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    public static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        StartApp.run(1500);
    }

    public static void type(Fragment f, int id, String text) {
        ((EditText) f.requireView().findViewById(id)).setText(text);
    }

    /** The text of the latest toast (the app's toasts carry a custom view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return toast.getView() == null ? null : String.join(" ", StartApp.texts(toast.getView()));
    }

    /** The texts of the dialogs shown now, one string each. */
    public static List<String> dialogs() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.add(String.join(" | ", StartApp.texts(dialog.getWindow().getDecorView())));
            }
        }
        return out;
    }

    /** Agrees to the privacy terms if the first-run dialog is up. */
    public static void agreeIfAsked(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View agree = dialog.isShowing() ? dialog.findViewById(R.id.tv_btn) : null;
            if (agree != null) {
                click(agree);
            }
        }
    }

    /** From the Me tab's header to the login screen, then a password login; returns the screen after it. */
    public static Fragment login(FragmentActivity activity, String id, String password) {
        Fragment me = tab(activity, R.id.menu_mine);
        click(me.requireView().findViewById(R.id.tv_name));
        agreeIfAsked(activity);
        Fragment login = current(activity);
        assertNotNull(login);
        type(login, R.id.et_id, id);
        type(login, R.id.et_pwd, password);
        ((CheckBox) login.requireView().findViewById(R.id.checkbox)).setChecked(true);
        click(login.requireView().findViewById(R.id.button));
        StartApp.run(1500);
        return current(activity);
    }

    /** Pulls the layout down to refresh: the spinner shows and the layout's listener runs, as after the gesture. */
    public static void refresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StartApp.run(1500);
    }

    /** Scrolls the list to its last row as a swipe does (a list that loads more at its end does so). */
    public static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        StartApp.run(1500);
    }

    /** The row at position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        StartApp.run(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the back arrow of the toolbar (R.id.toolbar) under root. */
    public static void toolbarBack(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** The first WebView under root, or null. */
    public static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Points the app at an address where nothing listens (its requests fail); server() points it back. */
    public static void offline() {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("pxkt.server", "http://localhost:" + closed.getLocalPort());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the Activity the app asked to start last (Robolectric only records the Intent) and lets it run. */
    public static Activity started() {
        Intent intent = null;
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = i.getComponent() != null ? i : intent;
        }
        assertNotNull("no activity started", intent);
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            StartApp.run(1500);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the button with this text in the dialog shown now. */
    public static void clickInDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View v = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
            if (v != null) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no dialog button " + text + " in " + dialogs());
    }


    /** Clicks the shown text, or its nearest ancestor that takes clicks (a list row). */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" in " + StartApp.texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The popup (XPopup) shown last over the activity's content, or null. */
    public static View popup(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof com.lxj.xpopup.core.BasePopupView) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    public static View withText(View root, String text) {
        if (root.isShown() && root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A seed user's own state on the server stand-in (cart, collections, orders ...), for tests to seed. */
    public static JsonObject state(String userName) {
        PortalServer s = server();
        return s.store.state(s.store.findUser(userName));
    }

    private static View find(View root, String text) {
        View exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    private static View find(View root, String text, boolean exact) {
        if (root.isShown() && root instanceof TextView) {
            String shown = ((TextView) root).getText().toString().trim();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view under root showing text (else containing it), or its nearest clickable parent (a list row); a list is scrolled to it. */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        for (int i = 0; view == null && root instanceof RecyclerView && i < ((RecyclerView) root).getAdapter().getItemCount(); i++) {
            ((RecyclerView) root).scrollToPosition(i);
            StartApp.run(200);
            view = find(root, text);
        }
        assertNotNull("no text " + text + " in " + StartApp.texts(root), view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** From the Me tab's header to the login screen, agreeing to the first-run terms if asked. */
    public static Fragment loginScreen(FragmentActivity activity) {
        click(tab(activity, R.id.menu_mine).requireView().findViewById(R.id.tv_name));
        agreeIfAsked(activity);
        return current(activity);
    }

    /** Logs in, then opens an entry of the Me tab (e.g. "账号安全", "设置") by its title. */
    public static Fragment meEntry(FragmentActivity activity, String id, String password, String title) {
        login(activity, id, password);
        clickText(tab(activity, R.id.menu_mine).requireView(), title);
        return current(activity);
    }

    /** Taps the button with this text in the dialog shown now. */
    public static void clickDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View v = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (v != null) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no dialog button " + text + " in " + dialogs());
    }

    /** The user was in another app or screen (camera, DingTalk) and comes back: the activity pauses and resumes. */
    public static void comeBack(FragmentActivity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onPostResume");
        StartApp.run(1500);
    }

    /** The SMS code the server stand-in last sent to this phone. */
    public static String smsCode(String phone) {
        return server().store.smsCode(phone);
    }

    /** Logs in as the first seed user, then shows a tab (through Home: a page the pager kept while the login screen was up is not resumed when selected straight away). */
    public static Fragment loginToTab(FragmentActivity activity, int menuId) {
        login(activity, "130102199001011234", "123456");
        tab(activity, R.id.menu_main);
        return tab(activity, menuId);
    }

    /** The next Intent the app started (Robolectric only records them) for this activity class, or for this action. */
    public static android.content.Intent startedIntent(Object classOrAction) {
        String name = classOrAction instanceof Class ? ((Class<?>) classOrAction).getName() : (String) classOrAction;
        android.content.Intent intent;
        do {
            intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !name.equals(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName()));
        assertNotNull("not started: " + name, intent);
        return intent;
    }

    /** Another screen covered the activity and then returned to it: its onPause, then onResume (with its fragments'). */
    public static void coveredAndBack(Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "test"));
        StartApp.run(1500);
    }

    /** Clicks the shown view of the activity's window (popups included) whose text is exactly this. */
    public static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text + " in " + StartApp.texts(activity.getWindow().getDecorView()), view);
        click(view);
    }

    /** Builds and shows the next activity the app started of this class. */
    public static <T extends Activity> T started(Class<T> type) {
        T activity = org.robolectric.Robolectric.buildActivity(type, startedIntent(type)).setup().get();
        StartApp.run(300);
        return activity;
    }
}
