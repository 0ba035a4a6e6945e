/*
 * Holds typed references to the views of the logout layout. inflate inflates without attaching,
 * optionally adds the root to the parent, and hands it to bind, which looks up each required view
 * by ID in turn. The first ID that is not found jumps out of the labelled block and ends in a
 * NullPointerException naming that resource, so a binding is built only when all five views exist.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

/**
 * View binding for R.layout.fragment_logout (written as the view-binding generator would write it).
 */
public final class FragmentLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvXy;

  @NonNull
  public final LinearLayout webcontent;

  private FragmentLogoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull IncludeToolbarBinding layoutToolbar, @NonNull TextView tvLogout,
      @NonNull TextView tvXy, @NonNull LinearLayout webcontent) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.layoutToolbar = layoutToolbar;
    this.tvLogout = tvLogout;
    this.tvXy = tvXy;
    this.webcontent = webcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards means bind always
    // receives the layout's own root rather than the parent. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing; for
    // example, a layout lacking tv_xy reports that ID.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar ID points at the include's root, so it is wrapped in IncludeToolbarBinding
      // instead of being stored as a plain view.
      IncludeToolbarBinding binding_layoutToolbar = IncludeToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      TextView tvXy = rootView.findViewById(id);
      if (tvXy == null) {
        break missingId;
      }

      id = R.id.webcontent;
      LinearLayout webcontent = rootView.findViewById(id);
      if (webcontent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLogoutBinding((LinearLayout) rootView, checkbox, binding_layoutToolbar, tvLogout, tvXy, webcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
