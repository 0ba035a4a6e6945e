/*
 * Inflates or binds the item_learning_duration row layout and keeps typed references to its five
 * text views under a ConstraintLayout root. Both inflate overloads funnel into bind. bind checks
 * every required ID in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first absent ID. The fields are final, so the binding reflects
 * exactly the views found at bind time.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class ItemLearningDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYear;

  private ItemLearningDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFinishTime, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvFinishTime = tvFinishTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot resolve the root's layout_ attributes against any
    // parent, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields matching layout params while still returning
    // the layout's own root.
    View root = inflater.inflate(R.layout.item_learning_duration, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningDurationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which ID an error reports. The ID is overwritten before
      // each lookup, so after a break it holds the view that was not found.
      id = R.id.tv_finish_time;
      TextView tvFinishTime = rootView.findViewById(id);
      if (tvFinishTime == null) {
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

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // All five lookups succeeded here. The cast still requires the root to be a
      // ConstraintLayout.
      return new ItemLearningDurationBinding((ConstraintLayout) rootView, tvFinishTime, tvTime,
          tvTitle, tvType, tvYear);
    }
    // For example, if only tv_type is missing, the first three lookups pass, the break happens at
    // tv_type, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
