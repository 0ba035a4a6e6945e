/*
 * Gives typed access to the popup_play_video layout, a ConstraintLayout root holding an ImageView
 * named ivClose and a LinearLayout named videoLayout. inflate builds the tree and can attach it to
 * a parent, then hands the root to bind. bind resolves the two children and throws on the first
 * one absent. The binding keeps them in final fields, so the references stay fixed for its
 * lifetime.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class PopupPlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view with the videoLayout id must be a LinearLayout or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout videoLayout;

  private PopupPlayVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root suitable layout params without adding it. The
    // addView that follows does the adding and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPlayVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // iv_close is looked up first and videoLayout second. Because id is overwritten before each
    // lookup, a layout missing only videoLayout produces an error naming videoLayout.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      return new PopupPlayVideoBinding((ConstraintLayout) rootView, ivClose, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
