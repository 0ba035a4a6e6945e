/*
 * Binds the layout_fotter_loadmore layout, which is inflated straight into a required parent. The
 * parent then serves as the binding's root. inflate adds the layout's views to parent and calls
 * bind on parent. bind searches under that parent for a progress bar and a message text and throws
 * naming the first one it cannot find.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class LayoutFotterLoadmoreBinding implements ViewBinding {
  /**
   * Held as a plain View with no cast, so the parent passed to inflate, or any view given to bind,
   * is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView tvMessage;

  private LayoutFotterLoadmoreBinding(@NonNull View rootView, @NonNull ProgressBar loadingView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFotterLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added to it and then looked up beneath
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the inflated views to parent itself, so there is no separate root to
    // bind. The fields come from whichever views under parent carry these IDs.
    inflater.inflate(R.layout.layout_fotter_loadmore, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFotterLoadmoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Stops at the first lookup that returns null, so the message names loading_view before
    // tv_message when both are absent.
    missingId: {
      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LayoutFotterLoadmoreBinding(rootView, loadingView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
