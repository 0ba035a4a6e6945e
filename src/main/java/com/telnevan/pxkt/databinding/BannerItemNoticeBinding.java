/*
 * Binds the banner notice item layout to its views without data binding expressions. inflate
 * creates the view hierarchy and bind finds each required child by id. Callers get either a fully
 * populated binding or a NullPointerException naming the first missing view.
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

public final class BannerItemNoticeBinding implements ViewBinding
{

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView imageView;

	@NonNull
	public final View red;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvTitle;

	private BannerItemNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull View red, @NonNull TextView tvContent, @NonNull TextView tvTitle)
	{
		this.rootView = rootView;
		this.imageView = imageView;
		this.red = red;
		this.tvContent = tvContent;
		this.tvTitle = tvTitle;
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
	public static BannerItemNoticeBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BannerItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// The parent is passed only so the root gets matching layout parameters. Attaching happens
		// separately, so attachToParent with a null parent throws NullPointerException at addView.
		View root = inflater.inflate(R.layout.banner_item_notice, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static BannerItemNoticeBinding bind(@NonNull View rootView)
	{
		// id always holds the id being looked up, so after a break it names the view that was not
		// found.
		int id;
		missingId: {
			id = R.id.imageView;
			ImageView imageView = rootView.findViewById(id);
			if (imageView == null) {
				break missingId;
			}

			id = R.id.red;
			View red = rootView.findViewById(id);
			if (red == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = rootView.findViewById(id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root view is not a ConstraintLayout.
			return new BannerItemNoticeBinding((ConstraintLayout) rootView, imageView, red,
					tvContent, tvTitle);
		}
		// getResourceName gives the full "package:type/entry" name; for example, a missing red
		// view yields a message ending in ":id/red".
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
