package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;

//
// Data binding for the activity_webview layout.
//
@SuppressWarnings("unchecked")
public abstract class ActivityWebviewBinding extends ViewDataBinding {

	// Inflates the layout and creates the binding with the default component.
	//
	// @param inflater The inflater to use.
	// @param root The parent view (or null).
	// @param attachToRoot Whether to attach the inflated layout to root.
	// @return The binding.
	@NonNull
	public static ActivityWebviewBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root,
			boolean attachToRoot) {
		// Delegates to the four-argument overload, so every inflate path ends in inflateInternal
		// with R.layout.activity_webview.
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
	public static ActivityWebviewBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root,
			boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// The result is this type only while activity_webview's generated binding extends
		// this class.
		return inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot,
				bindingComponent);
	}

	// Inflates the layout without a parent and creates the binding with the default component.
	//
	// @param inflater The inflater to use.
	// @return The binding.
	@NonNull
	public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// A null parent and false mean nothing is attached here.
		return inflateInternal(inflater, R.layout.activity_webview, null, false,
				bindingComponent);
	}

	// Binds to an Android `View` with the default component.
	//
	// @param view The view to bind.
	// @return The binding.
	@NonNull
	public static ActivityWebviewBinding bind(@NonNull View view) {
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
	public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The layout id selects the generated binding class for the given view.
		return (ActivityWebviewBinding) bind(bindingComponent, view, R.layout.activity_webview);
	}

	//
	// Included layouts.
	//
	@Nullable
	public final com.telnevan.pxkt.databinding.IncludeToolbarBinding layoutToolbar;

	/**
	 * Declared non-null, unlike layoutToolbar. The subclass casts this field straight from the
	 * mapped views.
	 */
	@NonNull
	public final android.widget.LinearLayout webcontent;

	// Creates the binding for the given root view and its child views.
	//
	// @param _bindingComponent The binding component (or null).
	// @param _root The root view.
	// @param _localFieldCount The number of observed local fields.
	// @param layoutToolbar The included toolbar binding (or null).
	// @param webcontent The web content container.
	protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
			@Nullable com.telnevan.pxkt.databinding.IncludeToolbarBinding layoutToolbar,
			android.widget.LinearLayout webcontent) {
		// layoutToolbar is stored as given and may be null, so callers must check it before use.
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutToolbar = layoutToolbar;
		this.webcontent = webcontent;
	}

}
