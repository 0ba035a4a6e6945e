package com.telnevan.pxkt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/** Shared steps of the job tests: the server stand-in, the app's start, taps, toasts and dialogs. */
public final class TestApp {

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

    /** The server stand-in, then the app from its launcher. */
    public static FragmentActivity start() {
        server();
        return (FragmentActivity) StartApp.launch();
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

    /** Logs in as the first seed user, then shows a tab (through Home: a page the pager kept while the login screen was up is not resumed when selected straight away). */
    public static Fragment loginToTab(FragmentActivity activity, int menuId) {
        login(activity, "130102199001011234", "123456");
        tab(activity, R.id.menu_main);
        return tab(activity, menuId);
    }

    /** Clicks the shown view of the activity's window (popups included) whose text is exactly this. */
    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text + " in " + StartApp.texts(activity.getWindow().getDecorView()), view);
        click(view);
    }

    private static View findText(View root, String text) {
        if (root.isShown() && root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls to refresh: calls the listener the screen gave its SwipeRefreshLayout. */
    public static void refresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = layout.getClass().getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StartApp.run(1500);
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

    /** Builds and shows the next activity the app started of this class. */
    public static <T extends Activity> T started(Class<T> type) {
        T activity = org.robolectric.Robolectric.buildActivity(type, startedIntent(type)).setup().get();
        StartApp.run(300);
        return activity;
    }

    /** Another screen covered the activity and then returned to it: its onPause, then onResume (with its fragments'). */
    public static void coveredAndBack(Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "test"));
        StartApp.run(1500);
    }
}
