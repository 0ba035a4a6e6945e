/*
 * Binds fragment_changepassword: three EditText fields, a Button, two TextViews and the toolbar
 * include inside a ConstraintLayout root. The inflate overloads build the tree and pass its root
 * to bind, which resolves each id once, turns the toolbar include into an IncludeToolbarBinding,
 * and throws a NullPointerException naming the first id it cannot find. The private constructor
 * only stores what bind found.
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

public final class FragmentChangepasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText etNewPwd1;

  @NonNull
  public final EditText etNewPwd2;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private FragmentChangepasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull EditText etNewPwd1, @NonNull EditText etNewPwd2, @NonNull EditText etOldPwd,
      @NonNull IncludeToolbarBinding layoutToolbar, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.button = button;
    this.etNewPwd1 = etNewPwd1;
    this.etNewPwd2 = etNewPwd2;
    this.etOldPwd = etOldPwd;
    this.layoutToolbar = layoutToolbar;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; the view is attached only
    // through addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_changepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangepasswordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Lookups follow alphabetical id order, so et_old_pwd comes after et_new_pwd1 and
      // et_new_pwd2; if all three are missing, et_new_pwd1 is the one reported.
      id = R.id.et_new_pwd1;
      EditText etNewPwd1 = rootView.findViewById(id);
      if (etNewPwd1 == null) {
        break missingId;
      }

      id = R.id.et_new_pwd2;
      EditText etNewPwd2 = rootView.findViewById(id);
      if (etNewPwd2 == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = rootView.findViewById(id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped before tv_title and tv_title2 are looked up, so its binding
      // is built even when a later id turns out to be missing.
      IncludeToolbarBinding binding_layoutToolbar = IncludeToolbarBinding.bind(layoutToolbar);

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

      // etNewPwd1, etNewPwd2 and etOldPwd are all EditTexts, so swapping them in this call would
      // compile and silently cross the fields.
      return new FragmentChangepasswordBinding((ConstraintLayout) rootView, button, etNewPwd1,
          etNewPwd2, etOldPwd, binding_layoutToolbar, tvTitle, tvTitle2);
    }
    // id holds whichever lookup broke out; getResourceName gives the full name, so a missing
    // tv_title2 yields a message ending in id/tv_title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
