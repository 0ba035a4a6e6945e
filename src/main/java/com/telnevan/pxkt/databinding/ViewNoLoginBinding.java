/*
 * Binds the not-logged-in layout. inflate builds it from R.layout.view_no_login and calls bind,
 * which finds the button, image and text children by ID in that order and wraps them. The layout
 * field is the root ConstraintLayout itself, not a separate child, so getRoot() and layout return
 * the same view.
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

public final class ViewNoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tv;

  private ViewNoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layout, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btn = btn;
    this.imageView = imageView;
    this.layout = layout;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the layout parameters during inflation; the root is attached afterwards by
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static ViewNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the name of the first view not found (checked in the
    // order btn, imageView, tv) ends up in the exception message.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is needed for layout because it is the root; this cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ViewNoLoginBinding((ConstraintLayout) rootView, btn, imageView, layout, tv);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
