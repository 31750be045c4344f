/*
 * Abstract binding for R.layout.view_memory_input. It holds eight typed views and exposes the
 * counter TextView under two names. Its four inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, and the result is cast to this type.
 */
package com.lorsario.xiangcai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsario.xiangcai.R;

public abstract class ViewMemoryInputBinding extends ViewDataBinding {

    public final com.hjq.shape.layout.ShapeConstraintLayout clInput;
    public final androidx.appcompat.widget.AppCompatEditText etContent;
    public final android.widget.ImageView ivRoleAvatar;
    public final android.widget.ImageView ivUserAvatar;
    public final com.hjq.shape.layout.ShapeLinearLayout llRole;
    public final android.widget.LinearLayout llTags;
    public final com.hjq.shape.layout.ShapeLinearLayout llUser;
    public final android.widget.TextView tvCounter;
    /** tvCounter under the name MemoryInputView reads. */
    public final android.widget.TextView counterText;

    /**
     * Assigns each view as passed; counterText receives the same TextView as tvCounter, so the two
     * final fields always refer to one object.
     */
    public ViewMemoryInputBinding(Object _bindingComponent, View _root,
            int _localFieldCount, com.hjq.shape.layout.ShapeConstraintLayout clInput,
            androidx.appcompat.widget.AppCompatEditText etContent,
            android.widget.ImageView ivRoleAvatar, android.widget.ImageView ivUserAvatar,
            com.hjq.shape.layout.ShapeLinearLayout llRole, android.widget.LinearLayout llTags,
            com.hjq.shape.layout.ShapeLinearLayout llUser, android.widget.TextView tvCounter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clInput = clInput;
        this.etContent = etContent;
        this.ivRoleAvatar = ivRoleAvatar;
        this.ivUserAvatar = ivUserAvatar;
        this.llRole = llRole;
        this.llTags = llTags;
        this.llUser = llUser;
        this.tvCounter = tvCounter;
        this.counterText = tvCounter;
    }

    /**
     * Uses the default DataBindingComponent and no parent, through the two-argument overload.
     */
    public static ViewMemoryInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument overload, but with the default DataBindingComponent.
     */
    public static ViewMemoryInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewMemoryInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot go through to the inflater: with a non-null root and false, root
        // only supplies layout params and the view is not added to it.
        return (ViewMemoryInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_memory_input, root, attachToRoot, bindingComponent);
    }
    public static ViewMemoryInputBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ViewMemoryInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_memory_input, null, false, bindingComponent);
    }

}
