/*
 * Declares the data-binding holder for the fragment_web layout, exposing a toolbar include binding
 * and the webcontent LinearLayout. Inflation and binding are delegated to ViewDataBinding:
 * inflateInternal and the static bind(component, view, layoutId) create the instance for
 * R.layout.fragment_web. The non-deprecated overloads pass DataBindingUtil.getDefaultComponent,
 * while the deprecated ones take the component explicitly.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;

public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout webcontent;

  /**
   * Protected, so instances come from the ViewDataBinding helpers. The root and local field count
   * go to the superclass before the two fields are set.
   */
  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeToolbarBinding layoutToolbar, LinearLayout webcontent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.webcontent = webcontent;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so with true the inflater attaches the view to root
    // itself.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that bind returns this type for R.layout.fragment_web.
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
