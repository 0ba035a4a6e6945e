/*
 * Holds typed references to the fragment_home layout: a top image, a divider view, a nested scroll
 * view, a swipe-to-refresh container and five included sections. bind looks up each child in
 * order. For an included section it first finds the include's root view by ID and then binds that
 * view with the section's own binding class, so the holder exposes nested bindings rather than raw
 * views. Any missing child ends the lookup with a NullPointerException naming its ID, and the root
 * is cast to FrameLayout.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewTop;

  /**
   * includeClassProfessional and includeClassPublic share the IncludeClassBinding type, so the
   * same included layout appears twice under different IDs.
   */
  @NonNull
  public final IncludeClassBinding includeClassProfessional;

  @NonNull
  public final IncludeClassBinding includeClassPublic;

  @NonNull
  public final IncludeHomeFunctionBinding includeFunction;

  @NonNull
  public final IncludeNoticeBinding includeNotice;

  /**
   * Reuses IncludeNoticeBinding, the same type as includeNotice, for a second section under its
   * own ID.
   */
  @NonNull
  public final IncludeNoticeBinding includeTeachers;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewTop,
      @NonNull IncludeClassBinding includeClassProfessional,
      @NonNull IncludeClassBinding includeClassPublic,
      @NonNull IncludeHomeFunctionBinding includeFunction,
      @NonNull IncludeNoticeBinding includeNotice, @NonNull IncludeNoticeBinding includeTeachers,
      @NonNull View line, @NonNull NestedScrollView nestedScrollView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.imageViewTop = imageViewTop;
    this.includeClassProfessional = includeClassProfessional;
    this.includeClassPublic = includeClassPublic;
    this.includeFunction = includeFunction;
    this.includeNotice = includeNotice;
    this.includeTeachers = includeTeachers;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built for it; attaching is done next with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the error message can name whichever child was absent.
    int id;
    // Every failed lookup breaks out of this block to the shared throw below.
    missingId: {
      id = R.id.imageView_top;
      ImageView imageViewTop = rootView.findViewById(id);
      if (imageViewTop == null) {
        break missingId;
      }

      id = R.id.include_class_professional;
      // An include is found as a plain View, because its type depends on the root element of the
      // included layout.
      View includeClassProfessional = rootView.findViewById(id);
      if (includeClassProfessional == null) {
        break missingId;
      }
      // The included view is bound at once, so the holder stores IncludeClassBinding and callers
      // reach the section's children through it.
      IncludeClassBinding binding_includeClassProfessional = IncludeClassBinding.bind(includeClassProfessional);

      id = R.id.include_class_public;
      View includeClassPublic = rootView.findViewById(id);
      if (includeClassPublic == null) {
        break missingId;
      }
      IncludeClassBinding binding_includeClassPublic = IncludeClassBinding.bind(includeClassPublic);

      id = R.id.include_function;
      View includeFunction = rootView.findViewById(id);
      if (includeFunction == null) {
        break missingId;
      }
      IncludeHomeFunctionBinding binding_includeFunction = IncludeHomeFunctionBinding.bind(includeFunction);

      id = R.id.include_notice;
      View includeNotice = rootView.findViewById(id);
      if (includeNotice == null) {
        break missingId;
      }
      IncludeNoticeBinding binding_includeNotice = IncludeNoticeBinding.bind(includeNotice);

      id = R.id.include_teachers;
      View includeTeachers = rootView.findViewById(id);
      if (includeTeachers == null) {
        break missingId;
      }
      IncludeNoticeBinding binding_includeTeachers = IncludeNoticeBinding.bind(includeTeachers);

      id = R.id.line;
      // Typed as View, so any widget class under this ID satisfies the check.
      View line = rootView.findViewById(id);
      if (line == null) {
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

      // The cast assumes the root is a FrameLayout; a different root type throws
      // ClassCastException after all lookups succeed.
      return new FragmentHomeBinding((FrameLayout) rootView, imageViewTop,
          binding_includeClassProfessional, binding_includeClassPublic, binding_includeFunction,
          binding_includeNotice, binding_includeTeachers, line, nestedScrollView, swipeRefresh);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
