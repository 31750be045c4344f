/*
 * Concrete binding for activity_script_custom_image_show. One tree walk fills a ten-slot array,
 * the constructor casts each slot into the parent's view fields, and a dirty flag records a
 * pending rebind. There are no variables or observed fields, so executeBindings has nothing to
 * apply beyond clearing the flag.
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class ActivityScriptCustomImageShowBindingImpl extends ActivityScriptCustomImageShowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 and the nine views with ids take slots 1 to 9, which gives the
        // size of 10 passed to mapBindings.
        sViewsWithIds.put(R.id.cl_main_bottom, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.ll_progress, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
        sViewsWithIds.put(R.id.tv_next2, 9);
    }

    public ActivityScriptCustomImageShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, which the three-argument constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityScriptCustomImageShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides the casts. closeImage reads bindings[3] because iv_close maps to 3,
        // while titleText, the last argument, reads bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lorsario.xiangcai.widget.ProgressCircleBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.lorsario.xiangcai.widget.horizontalrefreshlayout.HorizontalRefreshLayout) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Drops the root tag left by the layout, then setRootTag links this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after the fields are assigned, because requestRebind can lead to executeBindings
        // running on this instance.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
