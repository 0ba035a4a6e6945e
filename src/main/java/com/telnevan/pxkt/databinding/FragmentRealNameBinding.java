/*
 * Gives typed access to the real-name screen: a button, an ID image with name and ID texts, two
 * ConstraintLayout sections and an included toolbar. inflate hands the layout's root to bind,
 * which finds the seven views in a fixed order and wraps the toolbar include in
 * IncludeToolbarBinding. bind throws a NullPointerException naming the first ID that is missing.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

/**
 * View binding for R.layout.fragment_real_name (written as the view-binding generator would write it).
 */
public final class FragmentRealNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView ivId;

  /**
   * layoutAlready and layoutDo share a type, so only their IDs keep them apart, both in bind and
   * in the constructor call.
   */
  @NonNull
  public final ConstraintLayout layoutAlready;

  @NonNull
  public final ConstraintLayout layoutDo;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private FragmentRealNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView ivId, @NonNull ConstraintLayout layoutAlready,
      @NonNull ConstraintLayout layoutDo, @NonNull IncludeToolbarBinding layoutToolbar,
      @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.button = button;
    this.ivId = ivId;
    this.layoutAlready = layoutAlready;
    this.layoutDo = layoutDo;
    this.layoutToolbar = layoutToolbar;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the layout's own root as the result of inflate. Attaching happens afterwards
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealNameBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out with id still set to the view it was
    // looking for.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_id;
      ImageView ivId = rootView.findViewById(id);
      if (ivId == null) {
        break missingId;
      }

      id = R.id.layout_already;
      ConstraintLayout layoutAlready = rootView.findViewById(id);
      if (layoutAlready == null) {
        break missingId;
      }

      id = R.id.layout_do;
      ConstraintLayout layoutDo = rootView.findViewById(id);
      if (layoutDo == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar ID names the include's root, which is wrapped instead of stored directly.
      IncludeToolbarBinding binding_layoutToolbar = IncludeToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout. The two section layouts must be passed in
      // constructor order, layoutAlready before layoutDo, or they would swap without any compile
      // error.
      return new FragmentRealNameBinding((ConstraintLayout) rootView, button, ivId, layoutAlready, layoutDo, binding_layoutToolbar, tvId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
