package com.telnevan.pxkt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    /** A 1x1 PNG as base64: what a camera or the gallery would give as a photo. */
    public static final String PNG_BASE64 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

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

    /** Taps the shown view with this text, or its nearest parent that takes taps. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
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

    private static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
}
