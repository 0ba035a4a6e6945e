/*
 * Gives typed access to the views of the fragment_setting layout: a Button, a toolbar include, and
 * four rows that share the ItemSetBinding layout. inflate creates the tree and forwards its root
 * to bind. bind finds each required id, wraps the includes in their own bindings, and builds the
 * holder through the private constructor. A missing view stops bind with a NullPointerException
 * naming its id, and a root that is not a LinearLayout fails the final cast.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * layoutAbout, layoutClean, layoutPrivate and layoutUpdate are four distinct ItemSetBinding
   * instances over separate subtrees, so changing one row's views leaves the others untouched.
   */
  @NonNull
  public final ItemSetBinding layoutAbout;

  @NonNull
  public final ItemSetBinding layoutClean;

  @NonNull
  public final ItemSetBinding layoutPrivate;

  @NonNull
  public final IncludeToolbarBinding layoutToolbar;

  @NonNull
  public final ItemSetBinding layoutUpdate;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ItemSetBinding layoutAbout, @NonNull ItemSetBinding layoutClean,
      @NonNull ItemSetBinding layoutPrivate, @NonNull IncludeToolbarBinding layoutToolbar,
      @NonNull ItemSetBinding layoutUpdate) {
    this.rootView = rootView;
    this.button = button;
    this.layoutAbout = layoutAbout;
    this.layoutClean = layoutClean;
    this.layoutPrivate = layoutPrivate;
    this.layoutToolbar = layoutToolbar;
    this.layoutUpdate = layoutUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root rather than
    // parent, which bind must receive to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout_about;
      View layoutAbout = rootView.findViewById(id);
      if (layoutAbout == null) {
        break missingId;
      }
      ItemSetBinding binding_layoutAbout = ItemSetBinding.bind(layoutAbout);

      id = R.id.layout_clean;
      View layoutClean = rootView.findViewById(id);
      if (layoutClean == null) {
        break missingId;
      }
      ItemSetBinding binding_layoutClean = ItemSetBinding.bind(layoutClean);

      id = R.id.layout_private;
      View layoutPrivate = rootView.findViewById(id);
      if (layoutPrivate == null) {
        break missingId;
      }
      ItemSetBinding binding_layoutPrivate = ItemSetBinding.bind(layoutPrivate);

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_layoutToolbar = IncludeToolbarBinding.bind(layoutToolbar);

      id = R.id.layout_update;
      View layoutUpdate = rootView.findViewById(id);
      if (layoutUpdate == null) {
        break missingId;
      }
      ItemSetBinding binding_layoutUpdate = ItemSetBinding.bind(layoutUpdate);

      // The root must itself be a LinearLayout, or this cast throws ClassCastException once all
      // six lookups have passed.
      return new FragmentSettingBinding((LinearLayout) rootView, button, binding_layoutAbout,
          binding_layoutClean, binding_layoutPrivate, binding_layoutToolbar, binding_layoutUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
