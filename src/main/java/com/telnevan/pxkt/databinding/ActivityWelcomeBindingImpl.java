/*
 * A data-binding class for the welcome screen that only looks up views. setVariable stores
 * nothing, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings just sets
 * and clears one bit. The static table maps each view ID to its slot in the array that mapBindings
 * fills, and the private constructor casts those slots into the typed fields of the parent class.
 */
package com.telnevan.pxkt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 10 in layout order. Slot 0 is the root, welcomeBaseview, found by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pxkt_layout, 1);
    sViewsWithIds.put(R.id.welcome_image_top, 2);
    sViewsWithIds.put(R.id.welcome_image, 3);
    sViewsWithIds.put(R.id.banner_view, 4);
    sViewsWithIds.put(R.id.welcome_join, 5);
    sViewsWithIds.put(R.id.welcome_image_bottom, 6);
    sViewsWithIds.put(R.id.xzyxy_layout, 7);
    sViewsWithIds.put(R.id.xzyxy_iv_top, 8);
    sViewsWithIds.put(R.id.xzyxy_iv_bg, 9);
    sViewsWithIds.put(R.id.xzyxy_iv_bottom, 10);
  }

  public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the slot count: the root at slot 0 plus the ten mapped IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the number of observable fields watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (com.zhpan.bannerview.BannerViewPager) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        );
    // Clears the root's tag after mapBindings has used it to find slot 0; setRootTag then ties the
    // root view to this binding.
    this.welcomeBaseview.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the binding as pending until executeBindings clears it, which is all
        // that method does here.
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
    // Reports any variable as accepted yet stores nothing, since this binding has no variables to
    // update.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
