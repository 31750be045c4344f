// Stand-in for getActivity's ShapeView library (com.hjq.shape), which no registry here serves:
// ShapeTextView is a plain AppCompatTextView. The app calls no shape builder on it, so it adds nothing to
// its base; its look comes from the layout's android: attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
