/*
 * Concrete binding for fragment_rest_password. mapBindings gathers sixteen views into slots given
 * by sViewsWithIds, and the constructor reorders them into the parent's parameter list. The model
 * variable arrives through setVariable or setViewmodel and is only stored. No expressions read it,
 * so executeBindings clears the dirty flag without touching any view.
 */
package com.telnevan.pxkt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;

public class FragmentRestPasswordBindingImpl extends FragmentRestPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Fifteen ids take slots 1 to 15, and slot 0 is the root ConstraintLayout. This gives the
    // array size of 16 below.
    sViewsWithIds.put(R.id.layout_toolbar, 1);
    sViewsWithIds.put(R.id.tv1, 2);
    sViewsWithIds.put(R.id.iv_step, 3);
    sViewsWithIds.put(R.id.tv2, 4);
    sViewsWithIds.put(R.id.tv_des, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.et_id, 7);
    sViewsWithIds.put(R.id.tv_pwd, 8);
    sViewsWithIds.put(R.id.et_pwd, 9);
    sViewsWithIds.put(R.id.btn_code, 10);
    sViewsWithIds.put(R.id.button, 11);
    sViewsWithIds.put(R.id.layout_reset_ok, 12);
    sViewsWithIds.put(R.id.iv_ok, 13);
    sViewsWithIds.put(R.id.tv_reset_ok, 14);
    sViewsWithIds.put(R.id.button_login, 15);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentRestPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the array by walking the tree from root. An id absent from the layout
    // leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentRestPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, btnCode comes
    // from slot 10, etPwd from slot 9 and tvTitle from slot 6. The toolbar in slot 1 is wrapped in
    // its own binding when present.
    super(bindingComponent, root, 0
        , (com.telnevan.pxkt.app.weight.login.CountdownButton) bindings[10]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[15]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[9]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , bindings[1] != null ? IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag on the root, then setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // invalidateAll uses 0x2 as its flag. Any nonzero value makes hasPendingBindings report
        // true until executeBindings runs.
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
    // Variable id 1 is the model. Any other id returns false, which tells the caller that this
    // layout does not declare that variable.
    if (1 == variableId) {
      setViewmodel((com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewmodel(@Nullable com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel Viewmodel) {
    // Only stores the model. It sets no dirty bit and requests no rebind, and executeBindings
    // reads nothing from it.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expression reads the model, so a rebind only resets the flag to 0.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
