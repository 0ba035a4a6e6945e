/*
 * Inflates or binds the item_live_plan layout and keeps typed references to a button and eight
 * text views under a ConstraintLayout root. Every construction path goes through bind, which
 * checks the nine child IDs in declaration order. It returns a binding with all fields set, or
 * throws a NullPointerException naming the first ID it could not find. The fields are final, so
 * one binding per inflated view can be held and reused.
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

public final class ItemLivePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTS;

  @NonNull
  public final TextView tvTT;

  @NonNull
  public final TextView tvTTime;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemLivePlanBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView tvDuration, @NonNull TextView tvState, @NonNull TextView tvTS,
      @NonNull TextView tvTT, @NonNull TextView tvTTime, @NonNull TextView tvTeacher,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.tvDuration = tvDuration;
    this.tvState = tvState;
    this.tvTS = tvTS;
    this.tvTT = tvTT;
    this.tvTTime = tvTTime;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. The parent argument only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_live_plan, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePlanBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The field names tvTS, tvTT and tvTTime come from the IDs tv_t_s, tv_t_t and tv_t_time.
      // Each lookup replaces id first, so a break here leaves tv_t_s in id.
      id = R.id.tv_t_s;
      TextView tvTS = rootView.findViewById(id);
      if (tvTS == null) {
        break missingId;
      }

      id = R.id.tv_t_t;
      TextView tvTT = rootView.findViewById(id);
      if (tvTT == null) {
        break missingId;
      }

      id = R.id.tv_t_time;
      TextView tvTTime = rootView.findViewById(id);
      if (tvTTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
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

      // Runs only after all nine lookups return non-null. The root must still be a
      // ConstraintLayout for this cast to succeed.
      return new ItemLivePlanBinding((ConstraintLayout) rootView, button, tvDuration, tvState, tvTS,
          tvTT, tvTTime, tvTeacher, tvTime, tvTitle);
    }
    // getResourceName maps the leftover numeric ID to its name. For example, if tv_teacher is the
    // only missing view, the first six checks pass and the message ends with the tv_teacher
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
