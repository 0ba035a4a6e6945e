/*
 * Inflates or binds the item_class_list_3 row layout and keeps typed references to its three image
 * views, its text view, its line view and its ConstraintLayout root. Both inflate overloads end in
 * bind, and bind can also be called on a view inflated elsewhere. Each required ID is looked up
 * once, so later code reads the public final fields instead of searching the view tree again. A
 * missing ID stops construction with a NullPointerException that names it.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class ItemClassList3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSt;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * looking up a child by ID.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View viewLine;

  private ItemClassList3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDown,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSt, @NonNull ConstraintLayout layout,
      @NonNull TextView tv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivPlay = ivPlay;
    this.ivSt = ivSt;
    this.layout = layout;
    this.tv = tv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassList3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching happens
    // separately below, so the returned view is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_class_list_3, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassList3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_st;
      ImageView ivSt = rootView.findViewById(id);
      if (ivSt == null) {
        break missingId;
      }

      // No lookup happens here: the root itself becomes layout, and a root that is not a
      // ConstraintLayout fails with a ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemClassList3Binding((ConstraintLayout) rootView, ivDown, ivPlay, ivSt, layout, tv,
          viewLine);
    }
    // Turns the numeric ID left by the break into its resource name for the message. If both tv
    // and view_line are missing, tv is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
