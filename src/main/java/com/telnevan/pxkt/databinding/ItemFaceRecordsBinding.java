/*
 * Inflates or binds the item_face_records layout and keeps typed references to its two buttons, a
 * FlexboxLayout from the Google flexbox library, and five text views under a ConstraintLayout
 * root. Callers either inflate through one of the two overloads or hand an existing view to bind.
 * bind looks up all eight child IDs in declaration order and builds the binding only if every one
 * is found. The first absent ID is reported in a NullPointerException. The resulting fields are
 * final and refer to views inside the bound root.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ItemFaceRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFace;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final FlexboxLayout flowLayout;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideo;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null.
   */
  private ItemFaceRecordsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFace,
      @NonNull Button btnVideo, @NonNull FlexboxLayout flowLayout, @NonNull TextView tvFace,
      @NonNull TextView tvState, @NonNull TextView tvStateText, @NonNull TextView tvTitle,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnVideo = btnVideo;
    this.flowLayout = flowLayout;
    this.tvFace = tvFace;
    this.tvState = tvState;
    this.tvStateText = tvStateText;
    this.tvTitle = tvTitle;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from, so the root's
    // layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is always the layout root
    // and can be passed straight to bind.
    View root = inflater.inflate(R.layout.item_face_records, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceRecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_face;
      Button btnFace = rootView.findViewById(id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      // The assignment casts to FlexboxLayout. A view with this ID that is not a FlexboxLayout or
      // a subclass of it throws a ClassCastException instead of a missing-view error.
      id = R.id.flowLayout;
      FlexboxLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.tv_face;
      TextView tvFace = rootView.findViewById(id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_text;
      TextView tvStateText = rootView.findViewById(id);
      if (tvStateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. It runs only after all eight
      // children have been found.
      return new ItemFaceRecordsBinding((ConstraintLayout) rootView, btnFace, btnVideo, flowLayout,
          tvFace, tvState, tvStateText, tvTitle, tvVideo);
    }
    // The ID reported is the one held when the loop broke. For example, if tv_state and tv_video
    // are both absent, tv_state is named, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
