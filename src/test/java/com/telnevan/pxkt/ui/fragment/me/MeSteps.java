package com.telnevan.pxkt.ui.fragment.me;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.telnevan.pxkt.R;
import com.telnevan.pxkt.StartApp;

import java.util.function.Predicate;

import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Steps shared by the Me tab's job tests. */
public final class MeSteps {

    private MeSteps() {}

    /** Selects a tab of a tabbed screen (fragment_tab_viewpage) and returns its page once its texts are as loaded. */
    public static Fragment page(Fragment host, int tab, Predicate<String> loaded) {
        ((TabLayout) host.requireView().findViewById(R.id.tabs)).getTabAt(tab).select();
        StartApp.run(1000);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                StartApp.until(() -> loaded.test(texts(f)));
                return f;
            }
        }
        throw new AssertionError("no page");
    }

    /** The shown texts of a screen, in layout order. */
    public static String texts(Fragment f) {
        return String.join(" ", StartApp.texts(f.requireView()));
    }

    /** The activity recreated as after a rotation (fragments restored from their saved state); returns the new one. */
    public static FragmentActivity recreate(Activity activity) {
        ActivityController<?> controller = ReflectionHelpers.getField(Shadows.shadowOf(activity), "controller");
        controller.recreate();
        StartApp.run(1500);
        return (FragmentActivity) controller.get();
    }
}
