/*
 * Binds the views of activity_script_memory_book. The static id table gives each view a slot,
 * mapBindings fills a 14-entry array from the view tree, and the constructor casts the entries
 * into the base fields and a root field. A single dirty bit is set on creation and cleared by
 * executeBindings. Nothing in the layout is observed, so field changes are never handled.
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class ActivityScriptMemoryBookBindingImpl extends ActivityScriptMemoryBookBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the layout's order; slot 0 is reserved for the root, so the array
        // needs one more entry than there are ids.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.script_entry_layout, 2);
        sViewsWithIds.put(R.id.memory_content, 3);
        sViewsWithIds.put(R.id.memory_recycler, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.empty_write_button, 6);
        sViewsWithIds.put(R.id.unlock_bar, 7);
        sViewsWithIds.put(R.id.unlock_text, 8);
        sViewsWithIds.put(R.id.input_mask, 9);
        sViewsWithIds.put(R.id.input_panel, 10);
        sViewsWithIds.put(R.id.cancel_button, 11);
        sViewsWithIds.put(R.id.save_button, 12);
        sViewsWithIds.put(R.id.memory_input, 13);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityScriptMemoryBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the 13 ids above; the count must reach past the highest slot number,
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityScriptMemoryBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameters, each taking its own
        // slot: cancelButton is bindings[11], titleBar is bindings[1] and memoryInput is
        // bindings[13].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (com.lorsario.xiangcai.view.custom.MemoryInputView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelvezo.base.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root FrameLayout is slot 0 and is not one of the base fields, so this class keeps
        // it; its tag is cleared, and setRootTag then ties the root to this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout, and hasPendingBindings reports true while it
                // is set.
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
        // Returns false for every change, because the local field count of 0 means nothing is
        // observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
