/*
 * Binds the welcome banner item layout, whose only required child is a text view. inflate creates
 * the hierarchy and bind looks up that child, returning a binding or throwing when the child is
 * absent.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevan.pxkt.R;

public final class BannerItemwelcomeBinding implements ViewBinding
{

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView bannerText;

	private BannerItemwelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerText)
	{
		this.rootView = rootView;
		this.bannerText = bannerText;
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
	public static BannerItemwelcomeBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BannerItemwelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// attachToRoot is always false here, and the root is added afterwards only when
		// attachToParent is true, which needs a non-null parent.
		View root = inflater.inflate(R.layout.banner_itemwelcome, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static BannerItemwelcomeBinding bind(@NonNull View rootView)
	{
		int id;
		missingId: {
			// With a single lookup, any failure here reports banner_text.
			id = R.id.banner_text;
			TextView bannerText = rootView.findViewById(id);
			if (bannerText == null) {
				break missingId;
			}

			// The root view must be a ConstraintLayout or the cast throws ClassCastException.
			return new BannerItemwelcomeBinding((ConstraintLayout) rootView, bannerText);
		}
		// The resource name is only looked up when a view is missing, so the success path does no
		// string work.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
