/*
 * Gives typed access to the item_study_course layout: three buttons, a flex layout, an image and
 * five text views under a ConstraintLayout root. A caller gets an instance from an inflate
 * overload, which inflates the layout and passes its root to bind, or calls bind directly on a
 * root it has already inflated. bind finds the ten children by ID in a fixed order. It either
 * builds the binding from all of them or throws with the name of the first ID it could not find.
 * The private constructor sets every field once, and they are final, so a binding keeps the same
 * views for its whole life.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ItemStudyCourseBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, kept as a ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonExam;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final FlexboxLayout flowLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvD;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so the only caller is bind, and bind reaches it only after every lookup has returned
   * a view.
   */
  private ItemStudyCourseBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button buttonExam, @NonNull Button buttonUpload,
      @NonNull FlexboxLayout flowLayout, @NonNull ImageView imageView, @NonNull TextView tvD,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.button = button;
    this.buttonExam = buttonExam;
    this.buttonUpload = buttonUpload;
    this.flowLayout = flowLayout;
    this.imageView = imageView;
    this.tvD = tvD;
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
  public static ItemStudyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container exists to turn the root's layout attributes into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching. That way parent only
    // supplies layout params, and the returned view is the layout's own root rather than parent.
    // The addView below does the actual attaching.
    View root = inflater.inflate(R.layout.item_study_course, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyCourseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of this labelled
    // block to the throw below, so the message names the first view that is missing. If all ten
    // are found, the return inside the block exits first.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_exam;
      Button buttonExam = rootView.findViewById(id);
      if (buttonExam == null) {
        break missingId;
      }

      id = R.id.button_upload;
      Button buttonUpload = rootView.findViewById(id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlexboxLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_d;
      TextView tvD = rootView.findViewById(id);
      if (tvD == null) {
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

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout, even when
      // all ten IDs were found beneath it.
      return new ItemStudyCourseBinding((ConstraintLayout) rootView, button, buttonExam,
          buttonUpload, flowLayout, imageView, tvD, tvTime, tvTitle, tvType, tvYear);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
