/*
 * Gives typed access to the popup_study layout, whose root is itself a TagFlowLayout from the zhy
 * flowlayout library, so no child lookup is needed. bind casts the root and stores it twice, as
 * rootView and as flowLayout, so those two fields always refer to the same object. Both inflate
 * overloads go through bind.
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

public final class PopupStudyBinding implements ViewBinding {
  @NonNull
  private final TagFlowLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  private PopupStudyBinding(@NonNull TagFlowLayout rootView, @NonNull TagFlowLayout flowLayout) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public TagFlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStudyBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and produce a binding whose
    // fields are null, despite their non-null annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TagFlowLayout or a subclass; any other view fails this cast with
    // ClassCastException.
    TagFlowLayout flowLayout = (TagFlowLayout) rootView;

    return new PopupStudyBinding((TagFlowLayout) rootView, flowLayout);
  }
}
