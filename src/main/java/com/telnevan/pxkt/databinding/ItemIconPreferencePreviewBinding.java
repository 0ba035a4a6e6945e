/*
 * Inflates or binds the item_icon_preference_preview layout, whose RelativeLayout root holds one
 * MyColorCircleView under iv_preview. As in the other bindings, both inflate overloads end in
 * bind, which throws a NullPointerException naming the ID if the view is absent.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.app.weight.preference.MyColorCircleView;

public final class ItemIconPreferencePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyColorCircleView ivPreview;

  private ItemIconPreferencePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull MyColorCircleView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconPreferencePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconPreferencePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_icon_preference_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconPreferencePreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path below can still read the ID that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_preview;
      MyColorCircleView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      // Unlike most sibling bindings, the root is cast to RelativeLayout, so this layout's root
      // must be that type.
      return new ItemIconPreferencePreviewBinding((RelativeLayout) rootView, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
