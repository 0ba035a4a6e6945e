/*
 * Binds the fragment_tab_viewpage layout: a not-logged-in include, a toolbar include, a TabLayout
 * and a ViewPager2. inflate produces the tree and bind fills the fields, resolving each include
 * into its own nested binding. Construction succeeds only when all four views are found and the
 * root is a ConstraintLayout; a missing view throws NullPointerException naming its id.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telnevan.pxkt.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTabViewpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the layout_no_login include; bind requires it to exist, so it is present
   * in every instance together with the toolbar, tabs and pager.
   */
  @NonNull
  public final ViewNoLoginBinding layoutNoLogin;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentTabViewpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewNoLoginBinding layoutNoLogin, @NonNull IncludeToolbarBinding layoutToolbar,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.layoutNoLogin = layoutNoLogin;
    this.layoutToolbar = layoutToolbar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout's root, which bind casts. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_tab_viewpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabViewpageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_no_login;
      View layoutNoLogin = rootView.findViewById(id);
      if (layoutNoLogin == null) {
        break missingId;
      }
      ViewNoLoginBinding binding_layoutNoLogin = ViewNoLoginBinding.bind(layoutNoLogin);

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_layoutToolbar = IncludeToolbarBinding.bind(layoutToolbar);

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTabViewpageBinding((ConstraintLayout) rootView, binding_layoutNoLogin,
          binding_layoutToolbar, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
