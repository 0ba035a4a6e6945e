/*
 * Binds the item_class_list_2 layout with the same field set as the list-1 item binding: three
 * image views, a text view, a plain View, and layout, which is the root ConstraintLayout itself.
 * inflate builds the tree, optionally attaches it, and passes the root to bind. bind checks each
 * id in field order and throws NullPointerException naming the first absent one. It returns a
 * binding only when all five lookups succeed.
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

public final class ItemClassList2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSt;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View viewLine;

  private ItemClassList2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDown,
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
  public static ItemClassList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root, which bind needs, and the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_class_list_2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassList2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      // Setting id before each search lets the shared error path report whichever view was
      // missing.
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

      // No lookup happens here: layout is the root itself, so id keeps its previous value, and a
      // root of another type throws ClassCastException.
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

      return new ItemClassList2Binding((ConstraintLayout) rootView, ivDown, ivPlay, ivSt, layout, tv,
          viewLine);
    }
    // Example: if iv_st is missing, iv_down and iv_play succeed first, id stays R.id.iv_st, and
    // the message ends in id/iv_st.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
