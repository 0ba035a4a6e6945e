/*
 * Abstract binding for the fragment_rest_password layout. It exposes final fields for these views:
 * a CountdownButton for the code, id and password EditTexts, a step image, and descriptive texts.
 * It also exposes a reset-success ConstraintLayout with its own image, text and login button, plus
 * the included toolbar binding. The layout has one @Bindable variable, a LoginRegisterViewModel.
 * getViewmodel reads it, and the subclass writes it through the abstract setViewmodel. The inflate
 * overloads go through ViewDataBinding.inflateInternal with the fragment_rest_password layout id.
 * The bind overloads wrap an existing view. The variants without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.app.weight.login.CountdownButton;
import com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel;

public abstract class FragmentRestPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CountdownButton btnCode;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ConstraintLayout layoutResetOk;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvResetOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * The layout's only data variable. It stays null until setViewmodel stores a model, and
   * getViewmodel returns it as is.
   */
  @Bindable
  protected LoginRegisterViewModel mViewmodel;

  /**
   * Receives all fifteen view references, in constructor order, from the subclass and assigns each
   * field once.
   */
  protected FragmentRestPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownButton btnCode, Button button, Button buttonLogin, EditText etId, EditText etPwd,
      ImageView ivOk, ImageView ivStep, ConstraintLayout layoutResetOk,
      IncludeToolbarBinding layoutToolbar, TextView tv1, TextView tv2, TextView tvDes,
      TextView tvPwd, TextView tvResetOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.button = button;
    this.buttonLogin = buttonLogin;
    this.etId = etId;
    this.etPwd = etPwd;
    this.ivOk = ivOk;
    this.ivStep = ivStep;
    this.layoutResetOk = layoutResetOk;
    this.layoutToolbar = layoutToolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDes = tvDes;
    this.tvPwd = tvPwd;
    this.tvResetOk = tvResetOk;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the model here. Its setVariable forwards variable id 1 to this method.
   */
  public abstract void setViewmodel(@Nullable LoginRegisterViewModel viewmodel);

  @Nullable
  public LoginRegisterViewModel getViewmodel() {
    // Returns null if no model has been set.
    return mViewmodel;
  }

  @NonNull
  public static FragmentRestPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRestPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent only supplies layout params for the inflated root.
    return ViewDataBinding.<FragmentRestPasswordBinding>inflateInternal(inflater, R.layout.fragment_rest_password, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRestPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRestPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<FragmentRestPasswordBinding>inflateInternal(inflater, R.layout.fragment_rest_password, null, false, component);
  }

  public static FragmentRestPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRestPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates the binding registered for the layout id. The cast assumes view is the
    // root of fragment_rest_password.
    return (FragmentRestPasswordBinding)bind(component, view, R.layout.fragment_rest_password);
  }
}
