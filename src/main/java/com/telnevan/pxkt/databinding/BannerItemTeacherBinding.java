/*
 * Binds the teacher banner item layout to its image, avatar, tag container and two text views.
 * inflate creates the hierarchy and hands its root to bind. bind checks the five child ids one
 * after another and builds the binding only when all are found; otherwise it throws with the
 * resource name of the first absent view.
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
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class BannerItemTeacherBinding implements ViewBinding
{

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final ImageView imageViewHead;

	@NonNull
	public final ConstraintLayout tagLayout;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvName;

	private BannerItemTeacherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageViewHead, @NonNull ConstraintLayout tagLayout, @NonNull TextView tvContent, @NonNull TextView tvName)
	{
		this.rootView = rootView;
		this.imageView = imageView;
		this.imageViewHead = imageViewHead;
		this.tagLayout = tagLayout;
		this.tvContent = tvContent;
		this.tvName = tvName;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return rootView;
	}
	//
	// Inflating
	//
	@NonNull
	public static BannerItemTeacherBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BannerItemTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// Inflating against the parent gives the root the parent's layout parameters. The explicit
		// addView means parent must be non-null whenever attachToParent is true.
		View root = inflater.inflate(R.layout.banner_item_teacher, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static BannerItemTeacherBinding bind(@NonNull View rootView)
	{
		int id;
		missingId: {
			// Lookups run in this fixed order, so if several views are missing, only the earliest
			// is reported; for example, imageView is reported before tv_name.
			id = R.id.imageView;
			ImageView imageView = rootView.findViewById(id);
			if (imageView == null) {
				break missingId;
			}

			id = R.id.imageView_head;
			ImageView imageViewHead = rootView.findViewById(id);
			if (imageViewHead == null) {
				break missingId;
			}

			id = R.id.tag_layout;
			// The layout must give tag_layout a ConstraintLayout type. findViewById infers the
			// type from this variable and is not checked here, so a different view type fails with
			// ClassCastException.
			ConstraintLayout tagLayout = rootView.findViewById(id);
			if (tagLayout == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = rootView.findViewById(id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_name;
			TextView tvName = rootView.findViewById(id);
			if (tvName == null) {
				break missingId;
			}

			// rootView is cast, so the layout's top-level element must be a ConstraintLayout.
			return new BannerItemTeacherBinding((ConstraintLayout) rootView, imageView,
					imageViewHead, tagLayout, tvContent, tvName);
		}
		// id still holds the failed lookup, so the message names that view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
