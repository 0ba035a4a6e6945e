/*
 * Declares the binding for the fragment_face_login layout: public view fields for its children, an
 * included toolbar held as its own IncludeToolbarBinding, and one bindable LoginRegisterViewModel
 * variable. The class is abstract, and its static inflate and bind methods go through
 * ViewDataBinding, which resolves the concrete binding registered for the layout ID and casts it
 * to this type. Storing the viewmodel is left to the subclass's setViewmodel, while getViewmodel
 * reads the protected field.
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
import com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel;

public abstract class FragmentFaceLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final EditText etId;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ConstraintLayout layoutResetOk;

  /**
   * Holds the binding of an included layout rather than a view, so the toolbar's own children are
   * reached through its fields.
   */
  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvResetOk;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected LoginRegisterViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding watches; the
   * views arrive already found by the subclass.
   */
  protected FragmentFaceLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Button buttonLogin, EditText etId, ImageView ivOk, ImageView ivStep,
      ConstraintLayout layoutResetOk, IncludeToolbarBinding layoutToolbar, TextView tv1,
      TextView tv2, TextView tvDes, TextView tvResetOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonLogin = buttonLogin;
    this.etId = etId;
    this.ivOk = ivOk;
    this.ivStep = ivStep;
    this.layoutResetOk = layoutResetOk;
    this.layoutToolbar = layoutToolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDes = tvDes;
    this.tvResetOk = tvResetOk;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewmodel(@Nullable LoginRegisterViewModel viewmodel);

  @Nullable
  public LoginRegisterViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, honoring attachToRoot; the explicit type
    // argument fixes the returned binding class.
    return ViewDataBinding.<FragmentFaceLoginBinding>inflateInternal(inflater, R.layout.fragment_face_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the root comes back detached.
    return ViewDataBinding.<FragmentFaceLoginBinding>inflateInternal(inflater, R.layout.fragment_face_login, null, false, component);
  }

  @NonNull
  public static FragmentFaceLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_face_login, since the layout ID decides
    // which binding class is created.
    return (FragmentFaceLoginBinding)bind(component, view, R.layout.fragment_face_login);
  }
}
