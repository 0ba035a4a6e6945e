/*
 * Concrete binding for fragment_face_login that finds its views in one pass and tracks pending
 * work with dirty flags. The public constructor calls mapBindings to walk the tree into a 13-slot
 * array, where slot 0 is the root and slots 1 to 12 follow the sViewsWithIds table. The private
 * constructor then hands the slots to the parent constructor in its parameter order. Setting the
 * viewmodel only stores it: no flag is raised, and executeBindings writes nothing to the views.
 */
package com.telnevan.pxkt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnevan.pxkt.R;

public class FragmentFaceLoginBindingImpl extends FragmentFaceLoginBinding  {

    /**
     * No included layouts are declared here, so the toolbar is located by its ID in sViewsWithIds
     * and wrapped separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slot numbers must match the indexes
        // read in the private constructor, e.g. R.id.button maps to 8 and bindings[8] becomes the
        // button field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.iv_step, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.tv_des, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.et_id, 7);
        sViewsWithIds.put(R.id.button, 8);
        sViewsWithIds.put(R.id.layout_reset_ok, 9);
        sViewsWithIds.put(R.id.iv_ok, 10);
        sViewsWithIds.put(R.id.tv_reset_ok, 11);
        sViewsWithIds.put(R.id.button_login, 12);
    }
    /**
     * The root ConstraintLayout from slot 0, not exposed as a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFaceLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the twelve IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFaceLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is watched. The toolbar slot holds the
        // include's root view, which is wrapped with IncludeToolbarBinding.bind, or passed as null
        // when mapBindings found nothing for it.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (bindings[1] != null) ? com.telnevan.pxkt.databinding.IncludeToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view so it can later be retrieved from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the one flag bit in use; any nonzero value makes hasPendingBindings
                // report true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later rather than running it now.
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
        // Returns false for any other variable id so the caller knows the value was not accepted.
        boolean variableSet = true;
        // 1 is the id of the "viewmodel" binding variable
        if (1 == variableId) {
            setViewmodel((com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.telnevan.pxkt.ui.fragment.login.viewmodel.LoginRegisterViewModel Viewmodel) {
        // Stores the viewmodel without setting a dirty flag or requesting a rebind, unlike
        // invalidateAll.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags only, since there are no binding expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the initializer runs after the parent constructor returns and is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
