/*
 * Three static tables, filled once at class load, drive the mapping: layout id to name, tag string
 * to layout id, and binding-variable id to name. The single-root getDataBinder checks the root's
 * tag against the name before it builds a binding. The array overload serves include_recyclerview
 * alone. getLayoutId reverses the tag table, and convertBrIdToString reads the variable names.
 */
package com.telnevan.pxkt;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chad.library.BR;
import com.telnevan.pxkt.databinding.ActivityErrorBindingImpl;
import com.telnevan.pxkt.databinding.ActivityMainBindingImpl;
import com.telnevan.pxkt.databinding.ActivityWebviewBindingImpl;
import com.telnevan.pxkt.databinding.ActivityWelcomeBindingImpl;
import com.telnevan.pxkt.databinding.FragmentFaceLoginBindingImpl;
import com.telnevan.pxkt.databinding.FragmentLoginBindingImpl;
import com.telnevan.pxkt.databinding.FragmentRecyclerviewBindingImpl;
import com.telnevan.pxkt.databinding.FragmentRecyclerviewPaddingBindingImpl;
import com.telnevan.pxkt.databinding.FragmentRestPasswordBindingImpl;
import com.telnevan.pxkt.databinding.FragmentWebBindingImpl;
import com.telnevan.pxkt.databinding.IncludeRecyclerviewBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data-binding mapper, as the data-binding compiler would write it: it turns a layout id
 * into the *BindingImpl of that layout, once the root's tag ("layout/<name>_0") shows the layout
 * is in its processed form.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id to plain layout name; the single-root getDataBinder treats an id missing from here
   * as not a data-binding layout and returns null.
   */
  private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();

  /**
   * Tag string to layout id, e.g. "layout/fragment_web_0" to R.layout.fragment_web; read by
   * getLayoutId.
   */
  private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

  /**
   * Binding-variable id to its name, for convertBrIdToString.
   */
  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  static {
    layout(R.layout.activity_error, "activity_error");
    layout(R.layout.activity_main, "activity_main");
    layout(R.layout.activity_webview, "activity_webview");
    layout(R.layout.activity_welcome, "activity_welcome");
    layout(R.layout.fragment_face_login, "fragment_face_login");
    layout(R.layout.fragment_login, "fragment_login");
    layout(R.layout.fragment_recyclerview, "fragment_recyclerview");
    layout(R.layout.fragment_recyclerview_padding, "fragment_recyclerview_padding");
    layout(R.layout.fragment_rest_password, "fragment_rest_password");
    layout(R.layout.fragment_web, "fragment_web");
    layout(R.layout.include_recyclerview, "include_recyclerview");
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.viewmodel, "viewmodel");
    BR_NAMES.put(BR.vm, "vm");
  }

  /**
   * Registers a layout in both directions, so LAYOUT_NAMES and LAYOUT_IDS always hold the same set
   * of layouts.
   */
  private static void layout(int id, String name) {
    LAYOUT_NAMES.put(id, name);
    LAYOUT_IDS.put("layout/" + name + "_0", id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name = LAYOUT_NAMES.get(layoutId);
    if (name == null) {
      return null;
    }
    // Checked before the switch, so a root inflated from a different layout fails here instead of
    // reaching a binding constructor.
    checkTag(view, name);
    switch (name) {
      case "activity_error":
        return new ActivityErrorBindingImpl(component, view);
      case "activity_main":
        return new ActivityMainBindingImpl(component, view);
      case "activity_webview":
        return new ActivityWebviewBindingImpl(component, view);
      case "activity_welcome":
        return new ActivityWelcomeBindingImpl(component, view);
      case "fragment_face_login":
        return new FragmentFaceLoginBindingImpl(component, view);
      case "fragment_login":
        return new FragmentLoginBindingImpl(component, view);
      case "fragment_recyclerview":
        return new FragmentRecyclerviewBindingImpl(component, view);
      case "fragment_recyclerview_padding":
        return new FragmentRecyclerviewPaddingBindingImpl(component, view);
      case "fragment_rest_password":
        return new FragmentRestPasswordBindingImpl(component, view);
      case "fragment_web":
        return new FragmentWebBindingImpl(component, view);
      // Only include_recyclerview reaches this branch: every other registered name has its own
      // case, and unregistered ids have already returned null.
      default:
        // include_recyclerview's binding takes its roots as an array.
        return new IncludeRecyclerviewBindingImpl(component, new View[] {view});
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Any other layout, or an empty or null array, gives null; only the first root's tag is
    // checked below.
    if (views == null || views.length == 0 || layoutId != R.layout.include_recyclerview) {
      return null;
    }
    checkTag(views[0], "include_recyclerview");
    return new IncludeRecyclerviewBindingImpl(component, views);
  }

  /**
   * A missing tag throws RuntimeException. Any other value, including a non-string object, fails
   * the equals test and throws IllegalArgumentException naming the layout.
   */
  private static void checkTag(View view, String name) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags map to 0; e.g. "layout/activity_main_0" yields R.layout.activity_main,
    // but "layout/activity_main_1" yields 0.
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unregistered ids give null.
    return BR_NAMES.get(localId);
  }
}
