/*
 * Concrete binding for the error screen. The public constructor has mapBindings collect the
 * layout's views into a four-slot array. The private constructor passes the two buttons to the
 * superclass, binds the included toolbar, tags the root and then marks the binding dirty. With no
 * variables or observed fields, a rebind only clears the dirty flag.
 */
package com.telnevan.pxkt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnevan.one.R;

public class ActivityErrorBindingImpl extends ActivityErrorBinding
{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Maps view ids to their slots in the bindings array, and the private constructor reads
		// those same indices; slot 0 holds the root LinearLayout.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.errorRestart, 2);
		sViewsWithIds.put(R.id.errorSendError, 3);
	}
	// views
	@Nullable
	private final com.telnevan.pxkt.databinding.IncludeToolbarBinding mboundView0;
	@NonNull
	private final android.widget.LinearLayout mboundView01;

	/**
	 * Starting at -1 sets every bit, so the binding counts as dirty before the constructor's
	 * invalidateAll narrows it to one bit.
	 */
	private long mDirtyFlags = -1L;

	public ActivityErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ActivityErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0
			, (android.widget.Button) bindings[2]
			, (android.widget.Button) bindings[3]
			);
		// If the toolbar slot is empty the field stays null instead of throwing.
		this.mboundView0 = bindings[1] != null ? com.telnevan.pxkt.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null;
		this.mboundView01 = (android.widget.LinearLayout) bindings[0];
		this.mboundView01.setTag(null);
		setRootTag(root);
		// Called last, so the first rebind is requested only after every field is assigned.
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
			// Any non-zero bit means executeBindings has not run since the last invalidateAll.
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
