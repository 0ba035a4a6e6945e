/*
 * Declares the binding for the fragment_login layout: public fields for its children, including a
 * CountdownButton, a CheckBox, two EditTexts, several ImageView and TextView children, and an
 * included toolbar held as IncludeToolbarBinding. A LoginRegisterViewModel is the one bindable
 * variable; the subclass stores it through setViewmodel, and getViewmodel returns the protected
 * field. The static inflate and bind methods all route through ViewDataBinding with the
 * fragment_login layout ID, using either the default DataBindingComponent or one passed to the
 * deprecated overloads.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Typed as the app's CountdownButton, so the layout must declare that class under this ID for
   * the field to be filled.
   */
  @NonNull
  public final CountdownButton btnCode;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView imageViewTop;

  @NonNull
  public final ImageView ivDd;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ConstraintLayout layoutQuickLogin;

  /**
   * Holds the included toolbar's own binding rather than a view, so its children are reached
   * through that binding.
   */
  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  /**
   * tag and viewBg are typed as plain View, so any widget class under those IDs fits.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDd;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvFindPwd;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final View viewBg;

  @Bindable
  protected LoginRegisterViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields are watched; the twenty-four
   * views arrive already found by the subclass.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownButton btnCode, Button button, CheckBox checkbox, EditText etId, EditText etPwd,
      ImageView imageViewTop, ImageView ivDd, ImageView ivFace, ImageView ivQq, ImageView ivWx,
      ConstraintLayout layoutQuickLogin, IncludeToolbarBinding layoutToolbar, View tag,
      TextView tvAgree, TextView tvChange, TextView tvDd, TextView tvFace, TextView tvFindPwd,
      TextView tvPwd, TextView tvQq, TextView tvQuickLogin, TextView tvTitle, TextView tvWx,
      View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.button = button;
    this.checkbox = checkbox;
    this.etId = etId;
    this.etPwd = etPwd;
    this.imageViewTop = imageViewTop;
    this.ivDd = ivDd;
    this.ivFace = ivFace;
    this.ivQq = ivQq;
    this.ivWx = ivWx;
    this.layoutQuickLogin = layoutQuickLogin;
    this.layoutToolbar = layoutToolbar;
    this.tag = tag;
    this.tvAgree = tvAgree;
    this.tvChange = tvChange;
    this.tvDd = tvDd;
    this.tvFace = tvFace;
    this.tvFindPwd = tvFindPwd;
    this.tvPwd = tvPwd;
    this.tvQq = tvQq;
    this.tvQuickLogin = tvQuickLogin;
    this.tvTitle = tvTitle;
    this.tvWx = tvWx;
    this.viewBg = viewBg;
  }

  public abstract void setViewmodel(@Nullable LoginRegisterViewModel viewmodel);

  @Nullable
  public LoginRegisterViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_login and binds it, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_login, since the layout ID picks the
    // binding class that is created.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
