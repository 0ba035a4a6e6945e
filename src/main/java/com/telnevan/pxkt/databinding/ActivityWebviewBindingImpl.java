/*
 * Concrete binding for the web view screen. mapBindings fills a three-slot array using the id
 * table; slot 1 becomes the optional included toolbar binding and slot 2 the content container.
 * Both go to the superclass before the root is tagged and a rebind is requested, and dirty state
 * works as in the other screen bindings.
 */
package com.telnevan.pxkt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding
{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// These slot numbers must match the indices read in the private constructor. Adding a view
		// means updating both places and the array size of 3 given to mapBindings.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.layout_toolbar, 1);
		sViewsWithIds.put(R.id.webcontent, 2);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout mboundView0;

	/**
	 * All bits are set until invalidateAll narrows the value to 0x1.
	 */
	private long mDirtyFlags = -1L;

	public ActivityWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// A missing toolbar view gives a null layoutToolbar rather than an exception.
		super(bindingComponent, root, 0
			, bindings[1] != null ? com.telnevan.pxkt.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
			, (android.widget.LinearLayout) bindings[2]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		synchronized(this)
		{
			mDirtyFlags = 0;
		}
	}
}
