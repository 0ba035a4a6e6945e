/*
 * Concrete binding for fragment_recyclerview_padding. mapBindings gathers the toolbar, refresh
 * layout and list into an array indexed by sViewsWithIds, and the constructor passes them to the
 * abstract parent. With no variables or observed fields, the dirty flag only tracks a requested
 * rebind. executeBindings clears that flag and does nothing else.
 */
package com.telnevan.pxkt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;

public class FragmentRecyclerviewPaddingBindingImpl extends FragmentRecyclerviewPaddingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 hold the listed views and slot 0 holds the root, which gives the count of 4 in
    // the constructor.
    sViewsWithIds.put(R.id.layout_toolbar, 1);
    sViewsWithIds.put(R.id.swipeRefresh, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentRecyclerviewPaddingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The third argument to mapBindings is the array length and must cover the highest slot used,
    // which is 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentRecyclerviewPaddingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The included toolbar's root view in slot 1 is turned into its own binding. Slots 3 and 2 are
    // cast to the list and the refresh layout, in the order the parent constructor expects.
    super(bindingComponent, root, 0
        , bindings[1] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
        , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the layout tag from the root so the root can be associated with this binding through
    // setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks everything dirty with the single flag 0x1 before requestRebind schedules
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound here, so resetting the flag to 0 is what makes hasPendingBindings
        // return false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
