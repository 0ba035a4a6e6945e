/*
 * Binds fragment_accountsecurity, a ConstraintLayout with one plain background view, a toolbar
 * include and six rows that share the IncludeMeSetBinding type. bind walks the ids in alphabetical
 * order: each row is found as a View, wrapped and kept, and the first id that findViewById cannot
 * resolve ends the walk with a NullPointerException naming it. Only when every lookup succeeds are
 * the nine references passed to the private constructor, which just stores them.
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

public final class FragmentAccountsecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind checks no widget class for bg2; any view carrying that id
   * satisfies it.
   */
  @NonNull
  public final View bg2;

  /**
   * Each of the six row fields is bound from a different include root found under its own id.
   */
  @NonNull
  public final IncludeMeSetBinding layoutDingding;

  @NonNull
  public final IncludeMeSetBinding layoutLogout;

  @NonNull
  public final IncludeMeSetBinding layoutPhone;

  @NonNull
  public final IncludeMeSetBinding layoutPwd;

  @NonNull
  public final IncludeMeSetBinding layoutQq;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final IncludeMeSetBinding layoutWechat;

  private FragmentAccountsecurityBinding(@NonNull ConstraintLayout rootView, @NonNull View bg2,
      @NonNull IncludeMeSetBinding layoutDingding, @NonNull IncludeMeSetBinding layoutLogout,
      @NonNull IncludeMeSetBinding layoutPhone, @NonNull IncludeMeSetBinding layoutPwd,
      @NonNull IncludeMeSetBinding layoutQq, @NonNull IncludeToolbarBinding layoutToolbar,
      @NonNull IncludeMeSetBinding layoutWechat) {
    this.rootView = rootView;
    this.bg2 = bg2;
    this.layoutDingding = layoutDingding;
    this.layoutLogout = layoutLogout;
    this.layoutPhone = layoutPhone;
    this.layoutPwd = layoutPwd;
    this.layoutQq = layoutQq;
    this.layoutToolbar = layoutToolbar;
    this.layoutWechat = layoutWechat;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accountsecurity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsecurityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg2;
      View bg2 = rootView.findViewById(id);
      if (bg2 == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing: with
      // both layout_phone and layout_qq absent, the message names layout_phone.
      id = R.id.layout_dingding;
      View layoutDingding = rootView.findViewById(id);
      if (layoutDingding == null) {
        break missingId;
      }
      IncludeMeSetBinding binding_layoutDingding = IncludeMeSetBinding.bind(layoutDingding);

      id = R.id.layout_logout;
      View layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }
      IncludeMeSetBinding binding_layoutLogout = IncludeMeSetBinding.bind(layoutLogout);

      id = R.id.layout_phone;
      View layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }
      IncludeMeSetBinding binding_layoutPhone = IncludeMeSetBinding.bind(layoutPhone);

      id = R.id.layout_pwd;
      View layoutPwd = rootView.findViewById(id);
      if (layoutPwd == null) {
        break missingId;
      }
      IncludeMeSetBinding binding_layoutPwd = IncludeMeSetBinding.bind(layoutPwd);

      id = R.id.layout_qq;
      View layoutQq = rootView.findViewById(id);
      if (layoutQq == null) {
        break missingId;
      }
      IncludeMeSetBinding binding_layoutQq = IncludeMeSetBinding.bind(layoutQq);

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar include uses IncludeToolbarBinding rather than the row type, though it is
      // found the same way.
      IncludeToolbarBinding binding_layoutToolbar = IncludeToolbarBinding.bind(layoutToolbar);

      id = R.id.layout_wechat;
      View layoutWechat = rootView.findViewById(id);
      if (layoutWechat == null) {
        break missingId;
      }
      IncludeMeSetBinding binding_layoutWechat = IncludeMeSetBinding.bind(layoutWechat);

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all eight lookups have passed.
      return new FragmentAccountsecurityBinding((ConstraintLayout) rootView, bg2,
          binding_layoutDingding, binding_layoutLogout, binding_layoutPhone, binding_layoutPwd,
          binding_layoutQq, binding_layoutToolbar, binding_layoutWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
