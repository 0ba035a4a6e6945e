/*
 * Binds the include_toolbar_heighten layout the same way as the plain toolbar binding. Its
 * ConstraintLayout root doubles as layoutToolbar, and the CenterTitleToolbar is found by id under
 * it. Callers use inflate to create the tree or bind to wrap one that already exists. Either path
 * throws NullPointerException at once if the toolbar id is absent.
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

public final class IncludeToolbarHeightenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final CenterTitleToolbar toolbar;

  private IncludeToolbarHeightenBinding(@NonNull ConstraintLayout rootView,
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
  public static IncludeToolbarHeightenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarHeightenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate returning the layout root that bind expects, while the parent still
    // decides the root's layout params; with attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.include_toolbar_heighten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarHeightenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      ConstraintLayout layoutToolbar = (ConstraintLayout) rootView;

      id = com.telnevan.one.R.id.toolbar;
      // findViewById searches the root and all its descendants, so the toolbar may sit at any
      // depth under the container.
      CenterTitleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new IncludeToolbarHeightenBinding((ConstraintLayout) rootView, layoutToolbar, toolbar);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
