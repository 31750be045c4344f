/*
 * Concrete binding for the same layout. It finds each view once by walking the inflated tree,
 * casts the views into the parent's fields, and then keeps a single dirty flag. The static table
 * maps view ids to slots in a bindings array: the two-argument constructor builds that array, and
 * the three-argument one assigns fields from it. No data is bound, so executeBindings only clears
 * the flag.
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class ActivityCustomScriptBindingImpl extends ActivityCustomScriptBinding {

    /**
     * Stays null because no included binding layouts are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot index. Slot 0 is reserved for the root, so the 13 views with ids
        // use slots 1 to 13, and the array below needs 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.nsc, 2);
        sViewsWithIds.put(R.id.cl_boy_unselected, 3);
        sViewsWithIds.put(R.id.cl_boy_selected, 4);
        sViewsWithIds.put(R.id.cl_girl_unselected, 5);
        sViewsWithIds.put(R.id.cl_girl_selected, 6);
        sViewsWithIds.put(R.id.cl_other_unselected, 7);
        sViewsWithIds.put(R.id.cl_other_selected, 8);
        sViewsWithIds.put(R.id.iv_script_bg, 9);
        sViewsWithIds.put(R.id.iv_script_bg_close, 10);
        sViewsWithIds.put(R.id.ll_add_script_bg, 11);
        sViewsWithIds.put(R.id.view_bottom, 12);
        sViewsWithIds.put(R.id.tv_next, 13);
    }

    public ActivityCustomScriptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and its children once and places each view whose id is in the
        // table at its slot. The size 14 must stay one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityCustomScriptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table, not the argument order. boySelectedLayout, the first
        // argument, takes bindings[4] because cl_boy_selected maps to 4. The 0 means no observed
        // fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.pelvezo.base.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            );
        // Clears the tag the layout put on the root. setRootTag then attaches this binding to the
        // root so it can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flags go from all ones to 1 and a rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent reads and writes from hasPendingBindings
        // and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag value counts as pending, so this stays true from construction until
     * executeBindings has run.
     */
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so running the bindings only resets the flags to 0, which makes
     * hasPendingBindings return false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
