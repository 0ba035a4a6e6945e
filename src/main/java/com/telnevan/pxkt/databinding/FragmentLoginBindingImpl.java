/*
 * A data-binding class for the login screen. mapBindings walks the inflated layout and fills 25
 * slots, the static table says which view ID goes into which slot, and the private constructor
 * casts each slot into the parent's typed fields. The toolbar slot holds an included layout, so it
 * is wrapped in its own binding. The one variable, viewmodel, is only stored, and executeBindings
 * writes nothing to the views; it just clears the dirty bits.
 */
package com.telnevan.pxkt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chad.library.BR;
import com.telnevan.pxkt.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 24 in layout order; slot 0 is the root ConstraintLayout, found by its tag.
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the root of the include, later wrapped as IncludeToolbarBinding rather than cast
    // to a view.
    sViewsWithIds.put(R.id.layout_toolbar, 1);
    sViewsWithIds.put(R.id.imageView_top, 2);
    sViewsWithIds.put(R.id.view_bg, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.et_id, 5);
    sViewsWithIds.put(R.id.tv_pwd, 6);
    sViewsWithIds.put(R.id.et_pwd, 7);
    sViewsWithIds.put(R.id.btn_code, 8);
    sViewsWithIds.put(R.id.tv_change, 9);
    sViewsWithIds.put(R.id.tv_find_pwd, 10);
    sViewsWithIds.put(R.id.button, 11);
    sViewsWithIds.put(R.id.checkbox, 12);
    sViewsWithIds.put(R.id.tv_agree, 13);
    sViewsWithIds.put(R.id.tag, 14);
    sViewsWithIds.put(R.id.layout_quick_login, 15);
    sViewsWithIds.put(R.id.tv_quick_login, 16);
    sViewsWithIds.put(R.id.iv_wx, 17);
    sViewsWithIds.put(R.id.tv_wx, 18);
    sViewsWithIds.put(R.id.iv_qq, 19);
    sViewsWithIds.put(R.id.tv_qq, 20);
    sViewsWithIds.put(R.id.iv_dd, 21);
    sViewsWithIds.put(R.id.tv_dd, 22);
    sViewsWithIds.put(R.id.iv_face, 23);
    sViewsWithIds.put(R.id.tv_face, 24);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 25 slots hold the root plus the 24 mapped IDs; an ID that is absent from the layout leaves
    // its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's declared field order, not slot order, so each cast index
    // must match the ID table above. Swapping two indexes would put a view into the wrong field or
    // make the cast fail.
    super(bindingComponent, root, 0
        , (com.telnevan.pxkt.app.weight.login.CountdownButton) bindings[8]
        , (android.widget.Button) bindings[11]
        , (android.widget.CheckBox) bindings[12]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , bindings[1] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[18]
        , (android.view.View) bindings[3]
        );
    // Slot 0 is the root. Its tag is cleared after mapBindings has matched it, and setRootTag then
    // ties the root view to this binding.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single bit, so hasPendingBindings reports true until the next executeBindings
        // clears it. setViewmodel leaves the flags alone, so assigning a viewmodel schedules no
        // rebind.
        mDirtyFlags = 0x2L;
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
    // Accepts only the viewmodel id and casts the value. Any other id returns false, so the caller
    // knows the value was not taken; a value of another type would fail the cast.
    if (BR.viewmodel == variableId) {
      setViewmodel((com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewmodel(@Nullable com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel Viewmodel) {
    // Only stores the reference: no view of fragment_login reads the viewmodel.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing reads the viewmodel, so binding only clears the flags.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
