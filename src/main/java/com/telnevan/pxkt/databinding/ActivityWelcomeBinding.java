package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;
import com.zhpan.bannerview.BannerViewPager;

//
// Data binding for the activity_welcome layout.
//
@SuppressWarnings("unchecked")
public abstract class ActivityWelcomeBinding extends ViewDataBinding {

	// Inflates the layout and creates the binding with the default component.
	//
	// @param inflater The inflater to use.
	// @param root The parent view (or null).
	// @param attachToRoot Whether to attach the inflated layout to root.
	// @return The binding.
	@NonNull
	public static ActivityWelcomeBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root,
			boolean attachToRoot) {
		// Delegates to the four-argument overload, so every inflate path ends in inflateInternal
		// with R.layout.activity_welcome.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	// Inflates the layout and creates the binding.
	//
	// @param inflater The inflater to use.
	// @param root The parent view (or null).
	// @param attachToRoot Whether to attach the inflated layout to root.
	// @param bindingComponent The binding component (or null).
	// @return The binding.
	@Deprecated
	@NonNull
	public static ActivityWelcomeBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root,
			boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// The result is this type only while activity_welcome's generated binding extends
		// this class.
		return inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot,
				bindingComponent);
	}

	// Inflates the layout without a parent and creates the binding with the default component.
	//
	// @param inflater The inflater to use.
	// @return The binding.
	@NonNull
	public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root element's layout params are not resolved against
		// a container.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	// Inflates the layout without a parent and creates the binding.
	//
	// @param inflater The inflater to use.
	// @param bindingComponent The binding component (or null).
	// @return The binding.
	@Deprecated
	@NonNull
	public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// A null parent and false mean nothing is attached here.
		return inflateInternal(inflater, R.layout.activity_welcome, null, false,
				bindingComponent);
	}

	// Binds to an Android `View` with the default component.
	//
	// @param view The view to bind.
	// @return The binding.
	@NonNull
	public static ActivityWelcomeBinding bind(@NonNull View view) {
		// Uses the same default component as the inflate overloads.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	// Binds to an Android `View`.
	//
	// @param view The view to bind.
	// @param bindingComponent The binding component (or null).
	// @return The binding.
	@Deprecated
	@NonNull
	public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The layout id selects the generated binding class for the given view.
		return (ActivityWelcomeBinding) bind(bindingComponent, view, R.layout.activity_welcome);
	}

	/**
	 * All eleven view fields are declared non-null and final. They are set once by the constructor
	 * and never reassigned.
	 */
	@NonNull
	public final BannerViewPager bannerView;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout pxktLayout;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout welcomeBaseview;

	@NonNull
	public final android.widget.ImageView welcomeImage;

	@NonNull
	public final android.widget.ImageView welcomeImageBottom;

	@NonNull
	public final android.widget.ImageView welcomeImageTop;

	@NonNull
	public final android.widget.TextView welcomeJoin;

	@NonNull
	public final android.widget.ImageView xzyxyIvBg;

	@NonNull
	public final android.widget.ImageView xzyxyIvBottom;

	@NonNull
	public final android.widget.ImageView xzyxyIvTop;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout xzyxyLayout;

	// Creates the binding for the given root view and its child views.
	//
	// @param _bindingComponent The binding component (or null).
	// @param _root The root view.
	// @param _localFieldCount The number of observed local fields.
	protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
			BannerViewPager bannerView, androidx.constraintlayout.widget.ConstraintLayout pxktLayout,
			androidx.constraintlayout.widget.ConstraintLayout welcomeBaseview,
			android.widget.ImageView welcomeImage, android.widget.ImageView welcomeImageBottom,
			android.widget.ImageView welcomeImageTop, android.widget.TextView welcomeJoin,
			android.widget.ImageView xzyxyIvBg, android.widget.ImageView xzyxyIvBottom,
			android.widget.ImageView xzyxyIvTop, androidx.constraintlayout.widget.ConstraintLayout xzyxyLayout) {
		// Each argument is stored as given. Several parameters share a type: seven are ImageView
		// or ConstraintLayout. A subclass that swaps two of them still compiles, but the fields
		// then point at the wrong views.
		super(_bindingComponent, _root, _localFieldCount);
		this.bannerView = bannerView;
		this.pxktLayout = pxktLayout;
		this.welcomeBaseview = welcomeBaseview;
		this.welcomeImage = welcomeImage;
		this.welcomeImageBottom = welcomeImageBottom;
		this.welcomeImageTop = welcomeImageTop;
		this.welcomeJoin = welcomeJoin;
		this.xzyxyIvBg = xzyxyIvBg;
		this.xzyxyIvBottom = xzyxyIvBottom;
		this.xzyxyIvTop = xzyxyIvTop;
		this.xzyxyLayout = xzyxyLayout;
	}

}
