/*
 * Holds typed references into the include_toolbar layout, whose root is itself the toolbar
 * container, plus the CenterTitleToolbar found beneath it. inflate builds the view tree and passes
 * its root to bind. bind checks that the toolbar exists and throws NullPointerException naming the
 * missing id if it does not.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.app.weight.toolbar.CenterTitleToolbar;

public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final CenterTitleToolbar toolbar;

  private IncludeToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutToolbar, @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while the
    // parent still supplies layout params; attachment is then done by hand. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      // The root is the container itself, so it needs no lookup and no null check; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layoutToolbar = (ConstraintLayout) rootView;

      id = com.telnevan.one.R.id.toolbar;
      CenterTitleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // layoutToolbar and rootView are the same object, so getRoot() and layoutToolbar are
      // interchangeable.
      return new IncludeToolbarBinding((ConstraintLayout) rootView, layoutToolbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
