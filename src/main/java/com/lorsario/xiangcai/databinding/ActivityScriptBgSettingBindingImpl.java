/*
 * Fills ActivityScriptBgSettingBinding from the inflated view tree. The static table numbers each
 * id, mapBindings places each view at its number with the root at 0, and the constructor hands the
 * slots to the base class by position. The only rebinding state is a one-bit dirty flag, set by
 * invalidateAll and cleared by executeBindings, because the layout binds no variables.
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class ActivityScriptBgSettingBindingImpl extends ActivityScriptBgSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbers 1 to 11 follow the layout's ids; they differ from the order of the base
        // constructor's parameters, which go by field name.
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.iv_default_bg, 2);
        sViewsWithIds.put(R.id.default_selected_frame, 3);
        sViewsWithIds.put(R.id.default_selected_tag, 4);
        sViewsWithIds.put(R.id.iv_custom_bg, 5);
        sViewsWithIds.put(R.id.fl_add_bg, 6);
        sViewsWithIds.put(R.id.custom_selected_frame, 7);
        sViewsWithIds.put(R.id.custom_selected_tag, 8);
        sViewsWithIds.put(R.id.iv_preview, 9);
        sViewsWithIds.put(R.id.iv_replace, 10);
        sViewsWithIds.put(R.id.tv_save, 11);
    }

    public ActivityScriptBgSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots: the root plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityScriptBgSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot by number, not by position: clContent takes bindings[1],
        // clRoot takes the root at bindings[0], customSelectedFrame takes bindings[7], and
        // ivDefaultBg takes bindings[2]. Swapping two indexes of the same type still compiles but
        // wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The root is held as clRoot, so there is no separate root field here; its tag is cleared,
        // and setRootTag then ties the root view to this binding.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does; hasPendingBindings then reports false until
            // invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
