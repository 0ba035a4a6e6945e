/*
 * Gives typed access to the popup_face_private layout: a ConstraintLayout root with one Button, an
 * ImageView named ivClose and three TextViews. Either inflate overload passes its root to bind,
 * and bind can also be called directly on an existing root. bind resolves all five children before
 * it builds the object. Every field is final and set only in the private constructor, so a binding
 * keeps the views found when it was created.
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

public final class PopupFacePrivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  private PopupFacePrivateBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView ivClose, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.ivClose = ivClose;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFacePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFacePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params and attached only through the
    // explicit addView. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_face_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFacePrivateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Five ids are checked in the order button, iv_close, tv_content1, tv_content2, tv_title, and
    // id is reassigned before each lookup. So a layout lacking both tv_content2 and tv_title fails
    // naming tv_content2.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupFacePrivateBinding((ConstraintLayout) rootView, button, ivClose, tvContent1,
          tvContent2, tvTitle);
    }
    // The NullPointerException carries the resource name instead of the raw id, so the message
    // shows which child of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
