/*
 * Holds the views of fragment_about_us: the toolbar include, wrapped in its own
 * IncludeToolbarBinding, and two text views for tv_icp and tv_version. inflate produces the view
 * tree and bind resolves the ids in a fixed order, stopping at the first one that is absent, so
 * the constructor runs only when all three were found.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvVersion;

  private FragmentAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeToolbarBinding layoutToolbar, @NonNull TextView tvIcp,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.tvIcp = tvIcp;
    this.tvVersion = tvVersion;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped by IncludeToolbarBinding.bind, which
      // runs before tv_icp and tv_version are checked.
      IncludeToolbarBinding binding_layoutToolbar = IncludeToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_icp;
      TextView tvIcp = rootView.findViewById(id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new FragmentAboutUsBinding((ConstraintLayout) rootView, binding_layoutToolbar, tvIcp,
          tvVersion);
    }
    // With id still holding the failed lookup, getResourceName gives its package, type and entry;
    // for example, a layout without tv_version makes the message end in id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
