/*
 * Binds fragment_bind_phone: two CountdownButtons, a Button, four EditTexts, four TextViews and
 * the toolbar include inside a ConstraintLayout root. The inflate overloads build the tree and
 * pass its root to bind, which checks each id in turn, wraps only the toolbar include in a nested
 * binding, and throws a NullPointerException naming the first id it cannot find.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.app.weight.login.CountdownButton;

public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountdownButton btnCode;

  /**
   * Fields ending in 2 are separate views with their own ids, such as btn_code2; bind checks each
   * one apart from its unnumbered partner.
   */
  @NonNull
  public final CountdownButton btnCode2;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etId2;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwd2;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvPwd2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private FragmentBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownButton btnCode, @NonNull CountdownButton btnCode2, @NonNull Button button,
      @NonNull EditText etId, @NonNull EditText etId2, @NonNull EditText etPwd,
      @NonNull EditText etPwd2, @NonNull IncludeToolbarBinding layoutToolbar,
      @NonNull TextView tvPwd, @NonNull TextView tvPwd2, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnCode2 = btnCode2;
    this.button = button;
    this.etId = etId;
    this.etId2 = etId2;
    this.etPwd = etPwd;
    this.etPwd2 = etPwd2;
    this.layoutToolbar = layoutToolbar;
    this.tvPwd = tvPwd;
    this.tvPwd2 = tvPwd2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_code;
      // findViewById is generic, so its result is cast to CountdownButton at this assignment; a
      // view under btn_code of another class throws ClassCastException here, not the missing-view
      // error.
      CountdownButton btnCode = rootView.findViewById(id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_code2;
      CountdownButton btnCode2 = rootView.findViewById(id);
      if (btnCode2 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = rootView.findViewById(id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_id2;
      EditText etId2 = rootView.findViewById(id);
      if (etId2 == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd2;
      EditText etPwd2 = rootView.findViewById(id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Only layout_toolbar becomes a nested binding; the other eleven ids are stored as the views
      // findViewById returns.
      IncludeToolbarBinding binding_layoutToolbar = IncludeToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_pwd2;
      TextView tvPwd2 = rootView.findViewById(id);
      if (tvPwd2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Thirteen arguments must follow the constructor's parameter order; several share a type,
      // such as the four EditTexts, so a swap would compile and put the wrong view in a field.
      return new FragmentBindPhoneBinding((ConstraintLayout) rootView, btnCode, btnCode2, button,
          etId, etId2, etPwd, etPwd2, binding_layoutToolbar, tvPwd, tvPwd2, tvTitle, tvTitle2);
    }
    // With everything present except et_pwd2 and tv_title, bind stops at et_pwd2, as it is checked
    // first, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
