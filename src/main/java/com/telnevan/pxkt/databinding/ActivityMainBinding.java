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
// Data binding for the activity_main layout.
//
@SuppressWarnings("unchecked")
public abstract class ActivityMainBinding extends ViewDataBinding {

	// Inflates the layout and creates the binding with the default component.
	//
	// @param inflater The inflater to use.
	// @param root The parent view (or null).
	// @param attachToRoot Whether to attach the inflated layout to root.
	// @return The binding.
	@NonNull
	public static ActivityMainBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root,
			boolean attachToRoot) {
		// Delegates to the four-argument overload, so every inflate path ends in inflateInternal
		// with R.layout.activity_main.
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
	public static ActivityMainBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root,
			boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// inflateInternal has a generic return type. The result is this type only while
		// activity_main's generated binding extends this class.
		return inflateInternal(inflater, R.layout.activity_main, root, attachToRoot,
				bindingComponent);
	}

	// Inflates the layout without a parent and creates the binding with the default component.
	//
	// @param inflater The inflater to use.
	// @return The binding.
	@NonNull
	public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root element's layout params are not resolved against
		// any container.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	// Inflates the layout without a parent and creates the binding.
	//
	// @param inflater The inflater to use.
	// @param bindingComponent The binding component (or null).
	// @return The binding.
	@Deprecated
	@NonNull
	public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// A null parent and false mean the inflated view is never attached here.
		return inflateInternal(inflater, R.layout.activity_main, null, false,
				bindingComponent);
	}

	// Binds to an Android `View` with the default component.
	//
	// @param view The view to bind.
	// @return The binding.
	@NonNull
	public static ActivityMainBinding bind(@NonNull View view) {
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
	public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The layout id selects the generated binding class for the given view.
		return (ActivityMainBinding) bind(bindingComponent, view, R.layout.activity_main);
	}

	// Creates the binding for the given root view.
	//
	// @param _bindingComponent The binding component (or null).
	// @param _root The root view.
	// @param _localFieldCount The number of observed local fields.
	protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		// No view fields are declared. This layout exposes only its root, through the base class.
		super(_bindingComponent, _root, _localFieldCount);
	}

}
