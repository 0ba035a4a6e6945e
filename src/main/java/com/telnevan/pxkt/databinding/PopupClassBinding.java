/*
 * Gives typed access to the popup_class layout: a ConstraintLayout root holding two Buttons, an
 * ImageView and a SwipeRecyclerView from the yanzhenjie library. A binding comes from inflate,
 * which inflates the layout and can attach it, or from bind when the root already exists. In both
 * cases bind does the lookups. The four children are found once and kept in final public fields,
 * so callers reach them without calling findViewById again.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class PopupClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view with the recyclerView id must be a SwipeRecyclerView or a subclass, or the assignment
   * in bind fails with ClassCastException before its null check.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  private PopupClassBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnReset, @NonNull ImageView ivClose,
      @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is not attached by the inflater. The
    // explicit addView handles attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClassBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Children are checked in the order btn_ok, btn_reset, iv_close, recyclerView, and the first
    // null one ends the search. So a layout missing both buttons reports only btn_ok.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupClassBinding((ConstraintLayout) rootView, btnOk, btnReset, ivClose,
          recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the child rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
