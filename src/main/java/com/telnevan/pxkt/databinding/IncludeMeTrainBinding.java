/*
 * Binds the include_me_train layout: a ConstraintLayout root, also exposed as layout, that holds a
 * selector image, a divider view, a swipe-capable list, a table and eight text views. inflate
 * builds the tree and passes it to bind, which searches twelve IDs one by one in a fixed order,
 * with the root cast placed between the first and second. The first lookup that returns null
 * leaves the labelled block, and the shared error path names that ID. Later IDs are not searched,
 * so fixing one missing view can reveal the next.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class IncludeMeTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView tvLine11;

  @NonNull
  public final TextView tvLine12;

  @NonNull
  public final TextView tvLine13;

  @NonNull
  public final TextView tvLine21;

  @NonNull
  public final TextView tvLine22;

  @NonNull
  public final TextView tvLine23;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYear;

  /**
   * The constructor takes the views in the same order that bind finds them, so the six tvLine
   * arguments line up with the IDs tv_line1_1 through tv_line2_3.
   */
  private IncludeMeTrainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ConstraintLayout layout, @NonNull View line,
      @NonNull SwipeRecyclerView recyclerView, @NonNull TableLayout tableLayout,
      @NonNull TextView tvLine11, @NonNull TextView tvLine12, @NonNull TextView tvLine13,
      @NonNull TextView tvLine21, @NonNull TextView tvLine22, @NonNull TextView tvLine23,
      @NonNull TextView tvType, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.layout = layout;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tableLayout = tableLayout;
    this.tvLine11 = tvLine11;
    this.tvLine12 = tvLine12;
    this.tvLine13 = tvLine13;
    this.tvLine21 = tvLine21;
    this.tvLine22 = tvLine22;
    this.tvLine23 = tvLine23;
    this.tvType = tvType;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMeTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMeTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.include_me_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMeTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // layout is the root cast, so it can never be reported missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.line;
      // line is kept as a plain View, so a view of any type under that ID is accepted.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      // A view under tableLayout that is not a TableLayout fails with a ClassCastException at this
      // assignment rather than through the missing-view path.
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      // The six tv_line IDs are checked in the order 1_1, 1_2, 1_3, 2_1, 2_2, 2_3.
      id = R.id.tv_line1_1;
      TextView tvLine11 = rootView.findViewById(id);
      if (tvLine11 == null) {
        break missingId;
      }

      id = R.id.tv_line1_2;
      TextView tvLine12 = rootView.findViewById(id);
      if (tvLine12 == null) {
        break missingId;
      }

      id = R.id.tv_line1_3;
      TextView tvLine13 = rootView.findViewById(id);
      if (tvLine13 == null) {
        break missingId;
      }

      id = R.id.tv_line2_1;
      TextView tvLine21 = rootView.findViewById(id);
      if (tvLine21 == null) {
        break missingId;
      }

      id = R.id.tv_line2_2;
      TextView tvLine22 = rootView.findViewById(id);
      if (tvLine22 == null) {
        break missingId;
      }

      id = R.id.tv_line2_3;
      TextView tvLine23 = rootView.findViewById(id);
      if (tvLine23 == null) {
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

      return new IncludeMeTrainBinding((ConstraintLayout) rootView, ivSelect, layout, line,
          recyclerView, tableLayout, tvLine11, tvLine12, tvLine13, tvLine21, tvLine22, tvLine23,
          tvType, tvYear);
    }
    // For example, if only tv_type is absent, ten lookups succeed first and the message names
    // tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
