/*
 * Holds direct references to the views of the fragment_selecttion_course layout, so callers reach
 * them through typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every required id once, wraps the three included
 * blocks in IncludeCourseSelectBinding, and passes everything to the private constructor. bind can
 * also be called on a tree inflated elsewhere. Every failure, whether a missing view or a wrong
 * root type, surfaces inside bind, and the fields never change after construction.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Each public field is non-null for the life of the binding, because bind refuses to construct an
 * instance while any lookup has returned null.
 */
public final class FragmentSelecttionCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etQuery;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout layoutCar;

  /**
   * layoutCredit, layoutPrice and layoutTime are three separate nested bindings of the same
   * include layout, so they expose identical child fields, each over its own subtree.
   */
  @NonNull
  public final IncludeCourseSelectBinding layoutCredit;

  @NonNull
  public final IncludeCourseSelectBinding layoutPrice;

  @NonNull
  public final IncludeCourseSelectBinding layoutTime;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View tagKecs;

  @NonNull
  public final View tagYxjj;

  @NonNull
  public final TextView tvKecs;

  @NonNull
  public final TextView tvS1;

  @NonNull
  public final TextView tvS2;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSearchT;

  @NonNull
  public final TextView tvYxjj;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLs;

  @NonNull
  public final View viewSort;

  /**
   * Private, so only bind can create instances, which guarantees that every argument was checked
   * for null first.
   */
  private FragmentSelecttionCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etQuery, @NonNull ImageView ivCar, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout layoutCar, @NonNull IncludeCourseSelectBinding layoutCredit,
      @NonNull IncludeCourseSelectBinding layoutPrice, @NonNull IncludeCourseSelectBinding layoutTime,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull View tagKecs, @NonNull View tagYxjj, @NonNull TextView tvKecs,
      @NonNull TextView tvS1, @NonNull TextView tvS2, @NonNull TextView tvScreen,
      @NonNull TextView tvSearchT, @NonNull TextView tvYxjj, @NonNull View viewBg,
      @NonNull View viewLine, @NonNull View viewLs, @NonNull View viewSort) {
    this.rootView = rootView;
    this.etQuery = etQuery;
    this.ivCar = ivCar;
    this.ivSearch = ivSearch;
    this.layoutCar = layoutCar;
    this.layoutCredit = layoutCredit;
    this.layoutPrice = layoutPrice;
    this.layoutTime = layoutTime;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tagKecs = tagKecs;
    this.tagYxjj = tagYxjj;
    this.tvKecs = tvKecs;
    this.tvS1 = tvS1;
    this.tvS2 = tvS2;
    this.tvScreen = tvScreen;
    this.tvSearchT = tvSearchT;
    this.tvYxjj = tvYxjj;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
    this.viewLs = viewLs;
    this.viewSort = viewSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelecttionCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelecttionCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so the returned view is always the layout's own root and
    // never parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_selecttion_course, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelecttionCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_query;
      EditText etQuery = rootView.findViewById(id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_car;
      RelativeLayout layoutCar = rootView.findViewById(id);
      if (layoutCar == null) {
        break missingId;
      }

      // The view found under layout_credit is handed to IncludeCourseSelectBinding.bind, which
      // binds the included layout's children starting from that view.
      id = R.id.layout_credit;
      View layoutCredit = rootView.findViewById(id);
      if (layoutCredit == null) {
        break missingId;
      }
      IncludeCourseSelectBinding binding_layoutCredit = IncludeCourseSelectBinding.bind(layoutCredit);

      id = R.id.layout_price;
      View layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }
      IncludeCourseSelectBinding binding_layoutPrice = IncludeCourseSelectBinding.bind(layoutPrice);

      id = R.id.layout_time;
      View layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }
      IncludeCourseSelectBinding binding_layoutTime = IncludeCourseSelectBinding.bind(layoutTime);

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tag_kecs;
      View tagKecs = rootView.findViewById(id);
      if (tagKecs == null) {
        break missingId;
      }

      id = R.id.tag_yxjj;
      View tagYxjj = rootView.findViewById(id);
      if (tagYxjj == null) {
        break missingId;
      }

      id = R.id.tv_kecs;
      TextView tvKecs = rootView.findViewById(id);
      if (tvKecs == null) {
        break missingId;
      }

      id = R.id.tv_s1;
      TextView tvS1 = rootView.findViewById(id);
      if (tvS1 == null) {
        break missingId;
      }

      id = R.id.tv_s2;
      TextView tvS2 = rootView.findViewById(id);
      if (tvS2 == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = rootView.findViewById(id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_search_t;
      TextView tvSearchT = rootView.findViewById(id);
      if (tvSearchT == null) {
        break missingId;
      }

      id = R.id.tv_yxjj;
      TextView tvYxjj = rootView.findViewById(id);
      if (tvYxjj == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_ls;
      View viewLs = rootView.findViewById(id);
      if (viewLs == null) {
        break missingId;
      }

      id = R.id.view_sort;
      View viewSort = rootView.findViewById(id);
      if (viewSort == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout. Any other root type
      // fails here with ClassCastException, but only after all twenty-one lookups have succeeded.
      return new FragmentSelecttionCourseBinding((ConstraintLayout) rootView, etQuery, ivCar,
          ivSearch, layoutCar, binding_layoutCredit, binding_layoutPrice, binding_layoutTime,
          recyclerView, swipeRefresh, tagKecs, tagYxjj, tvKecs, tvS1, tvS2, tvScreen, tvSearchT,
          tvYxjj, viewBg, viewLine, viewLs, viewSort);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
