/*
 * Abstract holder for four views, one ImageView and three TextViews, which a subclass supplies
 * once they are mapped.
 */
package com.lorsario.xiangcai.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMemoryTipBinding extends ViewDataBinding {

    public final android.widget.ImageView ivLogo;
    public final TextView tvDesc;
    public final TextView tvSort;
    public final TextView tvTitle;

    /**
     * Stores the views exactly as passed; the local field count goes straight to ViewDataBinding.
     */
    public ItemMemoryTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivLogo
        , TextView tvDesc
        , TextView tvSort
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.tvDesc = tvDesc;
        this.tvSort = tvSort;
        this.tvTitle = tvTitle;
    }

}
