/*
 * Gives typed access to the views of the layout_section_header layout, a LinearLayout root with
 * two TextViews. Callers get a binding either from an inflate overload or by passing an existing
 * root to bind, and both paths end in bind. bind looks up each child by id once and keeps the
 * results in final fields. Because bind throws rather than build a partial object, a binding never
 * holds a null child.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class LayoutSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtClear;

  @NonNull
  public final TextView txtHeader;

  private LayoutSectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView txtClear,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.txtClear = txtClear;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that the root gets layout params that suit it.
    // Attaching is done separately below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Lookups run in field order, and id always holds the id just tried, so the error names the
    // first missing child. For example, if txt_clear exists but txt_header does not, the message
    // names txt_header.
    missingId: {
      id = R.id.txt_clear;
      TextView txtClear = rootView.findViewById(id);
      if (txtClear == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = rootView.findViewById(id);
      if (txtHeader == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout, and a root of any other type fails here
      // with ClassCastException.
      return new LayoutSectionHeaderBinding((LinearLayout) rootView, txtClear, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
