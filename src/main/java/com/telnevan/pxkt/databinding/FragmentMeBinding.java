/*
 * Gives typed access to the "me" screen: a header image and two texts, a scroll view, a
 * swipe-to-refresh layout and four included sections. Three of the sections share one include
 * binding type and one has its own. bind looks up every ID in a fixed order and wraps each
 * included root in its binding as it goes. On the first missing ID it leaves the labelled block
 * and throws a NullPointerException naming that ID.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

/**
 * View binding for R.layout.fragment_me (written as the view-binding generator would write it).
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three fields share IncludeMeFunctionBinding, so the same binding type is applied under three
   * different include IDs; only the root each one receives differs.
   */
  @NonNull
  public final IncludeMeFunctionBinding includeDdfw;

  @NonNull
  public final IncludeMeFunctionBinding includeGrzx;

  @NonNull
  public final IncludeMeTrainBinding includeTrain;

  @NonNull
  public final IncludeMeFunctionBinding includeXxfw;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMeFunctionBinding includeDdfw, @NonNull IncludeMeFunctionBinding includeGrzx,
      @NonNull IncludeMeTrainBinding includeTrain, @NonNull IncludeMeFunctionBinding includeXxfw,
      @NonNull ImageView ivHead, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.includeDdfw = includeDdfw;
    this.includeGrzx = includeGrzx;
    this.includeTrain = includeTrain;
    this.includeXxfw = includeXxfw;
    this.ivHead = ivHead;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the root handed to bind is this layout's own. A true attachToParent
    // then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, so whichever check breaks leaves the missing view's ID for the
    // message below.
    missingId: {
      id = R.id.include_ddfw;
      View includeDdfw = rootView.findViewById(id);
      if (includeDdfw == null) {
        break missingId;
      }
      // Included sections are wrapped as soon as they are found, so an ID missing later in the
      // order is reported only after the earlier includes have already been bound.
      IncludeMeFunctionBinding binding_includeDdfw = IncludeMeFunctionBinding.bind(includeDdfw);

      id = R.id.include_grzx;
      View includeGrzx = rootView.findViewById(id);
      if (includeGrzx == null) {
        break missingId;
      }
      IncludeMeFunctionBinding binding_includeGrzx = IncludeMeFunctionBinding.bind(includeGrzx);

      id = R.id.include_train;
      View includeTrain = rootView.findViewById(id);
      if (includeTrain == null) {
        break missingId;
      }
      // include_train is the only section with its own binding type.
      IncludeMeTrainBinding binding_includeTrain = IncludeMeTrainBinding.bind(includeTrain);

      id = R.id.include_xxfw;
      View includeXxfw = rootView.findViewById(id);
      if (includeXxfw == null) {
        break missingId;
      }
      IncludeMeFunctionBinding binding_includeXxfw = IncludeMeFunctionBinding.bind(includeXxfw);

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Because three includes share a type,
      // swapping two of them would still compile but put each section under the wrong field.
      return new FragmentMeBinding((ConstraintLayout) rootView, binding_includeDdfw, binding_includeGrzx, binding_includeTrain, binding_includeXxfw, ivHead, nestedScrollView, swipeRefresh, tvDes, tvName);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // com.telnevan.pxkt:id/tv_name, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
