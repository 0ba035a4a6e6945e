/*
 * Binds the fragment_study_course layout: four instances of the course-select include, a sort bar
 * with its view, and a swipe-refresh list. bind looks up each id in turn and wraps each include it
 * finds in IncludeCourseSelectBinding. It constructs the holder only when all eight views exist;
 * otherwise it throws NullPointerException naming the first missing id. inflate simply inflates
 * the layout and hands the root to bind.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentStudyCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * layout1 through layout4 are four distinct nested bindings of the same include layout, one for
   * each include position.
   */
  @NonNull
  public final IncludeCourseSelectBinding layout1;

  @NonNull
  public final IncludeCourseSelectBinding layout2;

  @NonNull
  public final IncludeCourseSelectBinding layout3;

  @NonNull
  public final IncludeCourseSelectBinding layout4;

  /**
   * Typed as ConstraintLayout, so the view under layout_sort must be one, or the implicit cast on
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final View viewSort;

  private FragmentStudyCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCourseSelectBinding layout1, @NonNull IncludeCourseSelectBinding layout2,
      @NonNull IncludeCourseSelectBinding layout3, @NonNull IncludeCourseSelectBinding layout4,
      @NonNull ConstraintLayout layoutSort, @NonNull SwipeRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View viewSort) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.viewSort = viewSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_course, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout1;
      View layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }
      IncludeCourseSelectBinding binding_layout1 = IncludeCourseSelectBinding.bind(layout1);

      id = R.id.layout2;
      View layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }
      IncludeCourseSelectBinding binding_layout2 = IncludeCourseSelectBinding.bind(layout2);

      id = R.id.layout3;
      View layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }
      IncludeCourseSelectBinding binding_layout3 = IncludeCourseSelectBinding.bind(layout3);

      // Unlike every other id in this class, this one is read from com.telnevan.one.R. The lookup
      // succeeds only if that value matches the id set on the fourth include.
      id = com.telnevan.one.R.id.layout4;
      View layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }
      IncludeCourseSelectBinding binding_layout4 = IncludeCourseSelectBinding.bind(layout4);

      id = R.id.layout_sort;
      ConstraintLayout layoutSort = rootView.findViewById(id);
      if (layoutSort == null) {
        break missingId;
      }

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

      id = R.id.view_sort;
      View viewSort = rootView.findViewById(id);
      if (viewSort == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentStudyCourseBinding((ConstraintLayout) rootView, binding_layout1,
          binding_layout2, binding_layout3, binding_layout4, layoutSort, recyclerView, swipeRefresh,
          viewSort);
    }
    // For a missing layout4, id still holds the value read from the other resource class, and
    // getResourceName resolves it through this view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
