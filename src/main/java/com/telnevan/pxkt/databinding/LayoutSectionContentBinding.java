/*
 * Binds the layout_section_content layout, whose root is itself the TagFlowLayout exposed as
 * flowLayout, so bind has no child lookups. The inflate overloads create it detached, optionally
 * add it to a parent, and pass it to bind.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class LayoutSectionContentBinding implements ViewBinding {
  @NonNull
  private final TagFlowLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  private LayoutSectionContentBinding(@NonNull TagFlowLayout rootView,
      @NonNull TagFlowLayout flowLayout) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public TagFlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the TagFlowLayout root rather than parent.
    View root = inflater.inflate(R.layout.layout_section_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionContentBinding bind(@NonNull View rootView) {
    // bind calls nothing on rootView before the cast, so it checks null itself and names the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // flowLayout and the root are one object. A root that is not a TagFlowLayout throws
    // ClassCastException here.
    TagFlowLayout flowLayout = (TagFlowLayout) rootView;

    return new LayoutSectionContentBinding((TagFlowLayout) rootView, flowLayout);
  }
}
