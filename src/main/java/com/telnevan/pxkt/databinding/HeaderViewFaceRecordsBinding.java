/*
 * Wraps the header_view_face_records layout, whose root ConstraintLayout is the only view it
 * exposes. inflate builds the view tree and hands it to bind, which checks for null and casts the
 * root.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class HeaderViewFaceRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HeaderViewFaceRecordsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewFaceRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewFaceRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params for the root, and attaching
    // happens in the explicit addView below. If attachToParent is true with a null parent, that
    // addView throws.
    View root = inflater.inflate(R.layout.header_view_face_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewFaceRecordsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderViewFaceRecordsBinding((ConstraintLayout) rootView);
  }
}
