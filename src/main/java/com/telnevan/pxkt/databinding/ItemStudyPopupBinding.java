/*
 * Binds the item_study_popup layout, whose root is itself the one TextView exposed as tvTag, so
 * bind has no child lookups that could fail.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class ItemStudyPopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private ItemStudyPopupBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPopupBinding bind(@NonNull View rootView) {
    // bind makes no findViewById call that would fail first on null, so it checks here and names
    // the argument in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // tvTag and the root are the same object. A root that is not a TextView fails this cast with
    // ClassCastException.
    TextView tvTag = (TextView) rootView;

    return new ItemStudyPopupBinding((TextView) rootView, tvTag);
  }
}
