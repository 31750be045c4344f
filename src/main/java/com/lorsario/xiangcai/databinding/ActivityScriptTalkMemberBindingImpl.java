/*
 * Turns an inflated view tree into typed fields. The static table gives each view id a slot, and
 * the two-argument constructor fills a 48-slot array through mapBindings. The array constructor
 * then casts those slots into the superclass and keeps the root FrameLayout here. Nothing is
 * data-bound, so the rebind cycle only tracks a flag: invalidateAll sets mDirtyFlags and schedules
 * a pass, executeBindings clears it without touching a view, and hasPendingBindings reports it,
 * each under synchronized(this).
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class ActivityScriptTalkMemberBindingImpl extends ActivityScriptTalkMemberBinding  {

    /**
     * Null because no slot is filled from an included layout with its own binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings; slot 0 is left out because the root takes it. For
     * example R.id.et_content maps to 16, and bindings[16] is cast to AppCompatEditText in the
     * call to super.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_script_bg, 1);
        sViewsWithIds.put(R.id.view_dark_mode_bg, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.cl_script_detail, 4);
        sViewsWithIds.put(R.id.iv_img, 5);
        sViewsWithIds.put(R.id.ll_script_role_name, 6);
        sViewsWithIds.put(R.id.tv_script_role_name, 7);
        sViewsWithIds.put(R.id.tv_chat_num, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.cl_script_talk, 10);
        sViewsWithIds.put(R.id.view_input_bootom, 11);
        sViewsWithIds.put(R.id.rcv, 12);
        sViewsWithIds.put(R.id.cl_input, 13);
        sViewsWithIds.put(R.id.input_bg, 14);
        sViewsWithIds.put(R.id.input_dark_mode_bg, 15);
        sViewsWithIds.put(R.id.et_content, 16);
        sViewsWithIds.put(R.id.view_input_right_split, 17);
        sViewsWithIds.put(R.id.iv_bracket, 18);
        sViewsWithIds.put(R.id.iv_tip, 19);
        sViewsWithIds.put(R.id.iv_add, 20);
        sViewsWithIds.put(R.id.iv_send, 21);
        sViewsWithIds.put(R.id.cl_introduction_entrance, 22);
        sViewsWithIds.put(R.id.ll_rewrite, 23);
        sViewsWithIds.put(R.id.view_rewrite, 24);
        sViewsWithIds.put(R.id.iv_rewrite_close, 25);
        sViewsWithIds.put(R.id.et_rewrite, 26);
        sViewsWithIds.put(R.id.iv_rewrite_send, 27);
        sViewsWithIds.put(R.id.ll_bottom, 28);
        sViewsWithIds.put(R.id.ll_content_1, 29);
        sViewsWithIds.put(R.id.iv_tip_copy_1, 30);
        sViewsWithIds.put(R.id.tv_tip_content_1, 31);
        sViewsWithIds.put(R.id.iv_tip_detail_1, 32);
        sViewsWithIds.put(R.id.ll_content_2, 33);
        sViewsWithIds.put(R.id.iv_tip_copy_2, 34);
        sViewsWithIds.put(R.id.tv_tip_content_2, 35);
        sViewsWithIds.put(R.id.iv_tip_detail_2, 36);
        sViewsWithIds.put(R.id.ll_content_3, 37);
        sViewsWithIds.put(R.id.iv_tip_copy_3, 38);
        sViewsWithIds.put(R.id.tv_tip_content_3, 39);
        sViewsWithIds.put(R.id.iv_tip_detail_3, 40);
        sViewsWithIds.put(R.id.ll_pag_tip, 41);
        sViewsWithIds.put(R.id.pag_tip1, 42);
        sViewsWithIds.put(R.id.pag_tip2, 43);
        sViewsWithIds.put(R.id.pag_tip3, 44);
        sViewsWithIds.put(R.id.mask_content, 45);
        sViewsWithIds.put(R.id.rightDrawer, 46);
        sViewsWithIds.put(R.id.pag_update_success, 47);
    }
    // views
    public final FrameLayout rootFrame;

    public ActivityScriptTalkMemberBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 48 is the array length: one slot for the root plus the largest table slot, 47, so every
        // listed id has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    public ActivityScriptTalkMemberBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes each of slots 1 to 47 once, in the superclass's parameter order rather than slot
        // order, with 0 local fields because nothing observable is tracked. If the view at an id
        // is not of the cast type, construction fails with ClassCastException; a slot mapBindings
        // never filled arrives as null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[22]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[26]
            , (com.hjq.shape.view.ShapeView) bindings[14]
            , (com.hjq.shape.view.ShapeView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.lorsario.xiangcai.widget.TopCropImageView) bindings[5]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[28]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[29]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[33]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.view.View) bindings[45]
            , (org.libpag.PAGImageView) bindings[42]
            , (org.libpag.PAGImageView) bindings[43]
            , (org.libpag.PAGImageView) bindings[44]
            , (org.libpag.PAGImageView) bindings[47]
            , (com.lorsario.xiangcai.widget.FadeTopRecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (com.lorsario.xiangcai.widget.SlideInDrawerView) bindings[46]
            , (com.pelvezo.base.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (com.hjq.shape.view.ShapeView) bindings[2]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[24]
            );
        // Slot 0, the root, stays in this class rather than going to the superclass.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag now that mapping is done.
        this.rootFrame.setTag(null);
        // Ties this binding to the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Called last, once every field is assigned; it also replaces the all-ones initial value
        // of mDirtyFlags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough because hasPendingBindings only tests for nonzero.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from invalidateAll until the next executeBindings, and also during
            // construction before invalidateAll, while the all-ones initial value is still in
            // place.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports any variable id as set but stores nothing, since this class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields no observable is registered, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag: the views are held by reference, so there is no expression to
        // evaluate or view to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
