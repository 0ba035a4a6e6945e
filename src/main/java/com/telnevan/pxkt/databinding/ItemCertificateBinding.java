/*
 * Wraps the item_certificate layout, exposing its button, eight text views, a centre container and
 * a top view as final fields. bind looks each one up by id in a fixed order and stops at the first
 * one that is absent. The exception therefore names only the earliest missing view in that order,
 * not every missing one. inflate only builds the tree; bind resolves every reference, and callers
 * also use it when the view already exists.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class ItemCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvGgkxs;

  @NonNull
  public final TextView tvGgkxsD;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZxs;

  @NonNull
  public final TextView tvZxsD;

  @NonNull
  public final TextView tvZykxs;

  @NonNull
  public final TextView tvZykxsD;

  @NonNull
  public final ConstraintLayout viewCenter;

  @NonNull
  public final View viewTop;

  private ItemCertificateBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView tvGgkxs, @NonNull TextView tvGgkxsD, @NonNull TextView tvTitle,
      @NonNull TextView tvZxs, @NonNull TextView tvZxsD, @NonNull TextView tvZykxs,
      @NonNull TextView tvZykxsD, @NonNull ConstraintLayout viewCenter, @NonNull View viewTop) {
    this.rootView = rootView;
    this.button = button;
    this.tvGgkxs = tvGgkxs;
    this.tvGgkxsD = tvGgkxsD;
    this.tvTitle = tvTitle;
    this.tvZxs = tvZxs;
    this.tvZxsD = tvZxsD;
    this.tvZykxs = tvZykxs;
    this.tvZykxsD = tvZykxsD;
    this.viewCenter = viewCenter;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root, with the parent used only to set its
    // layout params; when attachToParent is true the root is added explicitly, and parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertificateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      // Lookups run in field order, and each sets id first, so a failed lookup leaves id pointing
      // at the view that could not be found.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_ggkxs;
      TextView tvGgkxs = rootView.findViewById(id);
      if (tvGgkxs == null) {
        break missingId;
      }

      id = R.id.tv_ggkxs_d;
      TextView tvGgkxsD = rootView.findViewById(id);
      if (tvGgkxsD == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if tv_zxs is absent, the four lookups above succeed, this one sets id to
      // R.id.tv_zxs, and the break leads to a message ending in id/tv_zxs.
      id = R.id.tv_zxs;
      TextView tvZxs = rootView.findViewById(id);
      if (tvZxs == null) {
        break missingId;
      }

      id = R.id.tv_zxs_d;
      TextView tvZxsD = rootView.findViewById(id);
      if (tvZxsD == null) {
        break missingId;
      }

      id = R.id.tv_zykxs;
      TextView tvZykxs = rootView.findViewById(id);
      if (tvZykxs == null) {
        break missingId;
      }

      id = R.id.tv_zykxs_d;
      TextView tvZykxsD = rootView.findViewById(id);
      if (tvZykxsD == null) {
        break missingId;
      }

      // A nested ConstraintLayout found by id, distinct from the root even though both share that
      // type.
      id = R.id.view_center;
      ConstraintLayout viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException, only after all ten lookups have passed.
      return new ItemCertificateBinding((ConstraintLayout) rootView, button, tvGgkxs, tvGgkxsD,
          tvTitle, tvZxs, tvZxsD, tvZykxs, tvZykxsD, viewCenter, viewTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
