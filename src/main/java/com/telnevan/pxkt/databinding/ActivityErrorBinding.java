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
// Data binding for the activity_error layout.
//
@SuppressWarnings("unchecked")
public abstract class ActivityErrorBinding extends ViewDataBinding {

	// Inflates the layout and creates the binding with the default component.
	//
	// @param inflater The inflater to use.
	// @param root The parent view (or null).
	// @param attachToRoot Whether to attach the inflated layout to root.
	// @return The binding.
	@NonNull
	public static ActivityErrorBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root,
			boolean attachToRoot) {
		// Delegates to the four-argument overload, so every inflate path for this class ends in
		// inflateInternal with R.layout.activity_error.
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
	public static ActivityErrorBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root,
			boolean attachToRoot,
			@Nullable Object bindingComponent) {
		// inflateInternal has a generic return type. The result is this type only while
		// activity_error's generated binding is a subclass of this class.
		return inflateInternal(inflater, R.layout.activity_error, root, attachToRoot,
				bindingComponent);
	}

	// Inflates the layout without a parent and creates the binding with the default component.
	//
	// @param inflater The inflater to use.
	// @return The binding.
	@NonNull
	public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent, the LayoutInflater cannot resolve the layout params of the layout's
		// root element against any container.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	// Inflates the layout without a parent and creates the binding.
	//
	// @param inflater The inflater to use.
	// @param bindingComponent The binding component (or null).
	// @return The binding.
	@Deprecated
	@NonNull
	public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Passes a null parent and false, so the inflated view is never attached to anything here.
		return inflateInternal(inflater, R.layout.activity_error, null, false,
				bindingComponent);
	}

	// Binds to an Android `View` with the default component.
	//
	// @param view The view to bind.
	// @return The binding.
	@NonNull
	public static ActivityErrorBinding bind(@NonNull View view) {
		// Uses the same default component as the inflate overloads, so bound and inflated
		// instances behave alike.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	// Binds to an Android `View`.
	//
	// @param view The view to bind.
	// @param bindingComponent The binding component (or null).
	// @return The binding.
	@Deprecated
	@NonNull
	public static ActivityErrorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The layout id selects which generated binding is created for the view. Passing a view
		// not inflated from activity_error does not yield this binding.
		return (ActivityErrorBinding) bind(bindingComponent, view, R.layout.activity_error);
	}

	/**
	 * Declared non-null. The generated subclass fills both buttons from the views it maps by id.
	 */
	@NonNull
	public final android.widget.Button errorRestart;

	@NonNull
	public final android.widget.Button errorSendError;

	// Creates the binding for the given root view and its child views.
	//
	// @param _bindingComponent The binding component (or null).
	// @param _root The root view.
	// @param _localFieldCount The number of observed local fields.
	// @param errorRestart The restart button.
	// @param errorSendError The send-error button.
	protected ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
			android.widget.Button errorRestart, android.widget.Button errorSendError) {
		// Java requires the base constructor to run first. The buttons are then stored as given,
		// with no null check here.
		super(_bindingComponent, _root, _localFieldCount);
		this.errorRestart = errorRestart;
		this.errorSendError = errorSendError;
	}

}
