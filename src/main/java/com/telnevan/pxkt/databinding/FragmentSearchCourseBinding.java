/*
 * Plain view binding, not data binding, for the fragment_search_course layout. It holds the root
 * ConstraintLayout and nine child references, one of which is a nested
 * IncludeToolbarHeightenBinding for the included toolbar. inflate always inflates detached and
 * then attaches by hand, so bind always receives the layout root. bind looks up each required id
 * in a fixed order. The first one missing stops the search and throws NullPointerException with
 * that view's resource name, so a binding is only built when every view is found.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentSearchCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etQuery;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final IncludeToolbarHeightenBinding layoutToolbar;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSearchT;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLine;

  /**
   * Private because instances come only from bind, after every view has been checked as non-null.
   */
  private FragmentSearchCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etQuery, @NonNull ImageView ivSearch,
      @NonNull IncludeToolbarHeightenBinding layoutToolbar, @NonNull SwipeRecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvResult, @NonNull TextView tvSearchT,
      @NonNull View viewBg, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etQuery = etQuery;
    this.ivSearch = ivSearch;
    this.layoutToolbar = layoutToolbar;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvResult = tvResult;
    this.tvSearchT = tvSearchT;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML layout params on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Attaching inside inflate
    // would instead return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_search_course, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCourseBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the construction at its end.
    missingId: {
      id = R.id.et_query;
      EditText etQuery = rootView.findViewById(id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binds the included toolbar's root right away. Its own bind checks the toolbar's inner
      // views.
      IncludeToolbarHeightenBinding binding_layoutToolbar = IncludeToolbarHeightenBinding.bind(layoutToolbar);

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_search_t;
      TextView tvSearchT = rootView.findViewById(id);
      if (tvSearchT == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root throws
      // ClassCastException.
      return new FragmentSearchCourseBinding((ConstraintLayout) rootView, etQuery, ivSearch,
          binding_layoutToolbar, recyclerView, tvCancel, tvResult, tvSearchT, viewBg, viewLine);
    }
    // Example: if tv_result is absent, id still holds R.id.tv_result, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
