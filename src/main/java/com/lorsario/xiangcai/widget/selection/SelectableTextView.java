package com.lorsario.xiangcai.widget.selection;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A chat bubble's text that can be acted on after a long press (see {@link SelectionController}).
 * Its tag id is the id of the message the text belongs to. Written in Java because the adapters set
 * it both as {@code tagId} and with {@code setTagId}.
 */
public class SelectableTextView extends AppCompatTextView {

    @Nullable
    private String tagId;

    public SelectableTextView(Context context) {
        super(context);
    }

    public SelectableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public String getTagId() {
        return tagId;
    }

    public void setTagId(@Nullable String tagId) {
        this.tagId = tagId;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled bubble takes its open menu with it.
        SelectionHelper.INSTANCE.clear(this);
    }
}
