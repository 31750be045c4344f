/*
 * Maps the inflated tree of a layout with 31 view ids into the fields of FragmentMineBinding,
 * using the same slot-table and dirty-flag scheme as ActivityScriptTalkMemberBindingImpl. Unlike
 * that class, it keeps no root field. Slot 0 goes to the superclass as its MySmartRefreshLayout
 * argument, so the root is one of the views the superclass exposes. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock, and
 * executeBindings updates no view.
 */
package com.lorsario.xiangcai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null since no slot is filled from an included layout.
        sIncludes = null;
        // Slots 1 to 31, one per view id; for example R.id.rcv gets 24 and reaches the superclass
        // cast as RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.iv_head_img, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.iv_check_in, 5);
        sViewsWithIds.put(R.id.ll_user_info, 6);
        sViewsWithIds.put(R.id.tv_user_id, 7);
        sViewsWithIds.put(R.id.tv_chat_num_title, 8);
        sViewsWithIds.put(R.id.tv_chat_num, 9);
        sViewsWithIds.put(R.id.tv_like_script_title, 10);
        sViewsWithIds.put(R.id.tv_like_script, 11);
        sViewsWithIds.put(R.id.tv_slogan, 12);
        sViewsWithIds.put(R.id.tv_edit_info, 13);
        sViewsWithIds.put(R.id.view_member_center, 14);
        sViewsWithIds.put(R.id.view_center, 15);
        sViewsWithIds.put(R.id.cl_invite_friends, 16);
        sViewsWithIds.put(R.id.tv_share_title, 17);
        sViewsWithIds.put(R.id.view_share_rules, 18);
        sViewsWithIds.put(R.id.tv_invite_title, 19);
        sViewsWithIds.put(R.id.tv_friend_num, 20);
        sViewsWithIds.put(R.id.view_invite_friends, 21);
        sViewsWithIds.put(R.id.cl_diamond_detail, 22);
        sViewsWithIds.put(R.id.tv_coin_num, 23);
        sViewsWithIds.put(R.id.rcv, 24);
        sViewsWithIds.put(R.id.scrollView, 25);
        sViewsWithIds.put(R.id.iv_tab_bg, 26);
        sViewsWithIds.put(R.id.tv_script_title, 27);
        sViewsWithIds.put(R.id.ll_script_count, 28);
        sViewsWithIds.put(R.id.tv_tag_name, 29);
        sViewsWithIds.put(R.id.iv_setting, 30);
        sViewsWithIds.put(R.id.iv_member_entry, 31);
    }

    public FragmentMineBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 32 slots: 0 for the root plus 31 from the table, whose largest value is 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 is cast to MySmartRefreshLayout, so the root view must be that type or
        // construction throws ClassCastException. The other 31 slots are passed once each, in the
        // superclass's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[22]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (com.lorsario.xiangcai.widget.TopCropImageView) bindings[3]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (com.hjq.shape.view.ShapeView) bindings[26]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.lorsario.xiangcai.widget.MySmartRefreshLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (com.lorsario.xiangcai.widget.PaddingDrawableTextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeView) bindings[1]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[21]
            , (com.lorsario.xiangcai.widget.MemberCardView) bindings[14]
            , (android.view.View) bindings[18]
            );
        // Clears the tag on refreshLayout before setRootTag records this binding on root.
        refreshLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, lowers mDirtyFlags from all ones to 0x1, then schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as due; 0x1 is the single bit used.
                mDirtyFlags = 0x1L;
        }
        // The scheduled pass ends in executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every id and returns true without keeping the value; no field exists to hold
        // one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 local fields passed to super, no observable is watched.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag and nothing else, as no view has a bound expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
