/*
 * Abstract binding for the fragment_recyclerview_padding layout. Like the plain list layout, it
 * exposes an included toolbar binding, a SwipeRecyclerView and a SwipeRefreshLayout as final
 * fields. Its static inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * and its bind overloads wrap a view that is already inflated. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. The
 * concrete subclass locates the views and hands them to the protected constructor.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnevan.pxkt.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentRecyclerviewPaddingBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores each view reference once. _localFieldCount is the number of observable fields the
   * subclass tracks, and the subclass passes 0.
   */
  protected FragmentRecyclerviewPaddingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeToolbarBinding layoutToolbar, SwipeRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentRecyclerviewPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component. When attachToParent is false, the parent only supplies
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerviewPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecyclerviewPaddingBinding>inflateInternal(inflater, R.layout.fragment_recyclerview_padding, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRecyclerviewPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerviewPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the layout params on the XML root are not applied. The
    // caller must attach the returned root.
    return ViewDataBinding.<FragmentRecyclerviewPaddingBinding>inflateInternal(inflater, R.layout.fragment_recyclerview_padding, null, false, component);
  }

  public static FragmentRecyclerviewPaddingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecyclerviewPaddingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding class from the layout id. The cast requires that view
    // came from fragment_recyclerview_padding.
    return (FragmentRecyclerviewPaddingBinding)bind(component, view, R.layout.fragment_recyclerview_padding);
  }
}
