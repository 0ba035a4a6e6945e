/*
 * Inflates or binds the item_live layout and keeps typed references to a button, six text views
 * and an inner ConstraintLayout under a ConstraintLayout root. Callers use either inflate
 * overload, or call bind on a view inflated elsewhere. bind resolves all eight child IDs in
 * declaration order and throws a NullPointerException naming the first missing one. Only when
 * every lookup succeeds does the private constructor run, so all public fields are non-null.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class ItemLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * A child ConstraintLayout found by its own ID, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout viewCenter;

  private ItemLiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvPlan, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewCenter) {
    this.rootView = rootView;
    this.button = button;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvPlan = tvPlan;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to add the root
    // to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater, so the value bound is always the layout
    // root.
    View root = inflater.inflate(R.layout.item_live, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The assignment casts to Button. A view with this ID of an unrelated class throws a
      // ClassCastException instead of being reported as missing.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = rootView.findViewById(id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_center;
      // Looked up like the other children, so a view_center that is not a ConstraintLayout fails
      // the cast.
      ConstraintLayout viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // The root cast is separate from viewCenter. Both the root and this child must be
      // ConstraintLayouts.
      return new ItemLiveBinding((ConstraintLayout) rootView, button, tv1, tv2, tv3, tvPlan, tvTime,
          tvTitle, viewCenter);
    }
    // If tv2 and tv_plan are both missing, tv2 is named, because the block stops at the first
    // absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
