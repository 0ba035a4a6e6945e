/*
 * Binds a layout whose root is itself a Flow helper, so there are no child lookups. bind casts the
 * given view and exposes it both as the root and as the flow field, while inflate builds the view
 * tree and delegates to bind.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class ViewFlowBinding implements ViewBinding {
  @NonNull
  private final Flow rootView;

  @NonNull
  public final Flow flow;

  private ViewFlowBinding(@NonNull Flow rootView, @NonNull Flow flow) {
    this.rootView = rootView;
    this.flow = flow;
  }

  @Override
  @NonNull
  public Flow getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, a true attachToParent with a null parent fails at addView, since the
   * root is attached only after inflation.
   */
  @NonNull
  public static ViewFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flow and rootView are the same object; a root of any other type fails here with
    // ClassCastException.
    Flow flow = (Flow) rootView;

    return new ViewFlowBinding((Flow) rootView, flow);
  }
}
