// Stand-in for getActivity's ShapeView library (com.hjq.shape), which no registry here serves:
// ShapeFrameLayout is a plain FrameLayout. The app calls no shape builder on it, so it adds nothing to
// its base; its look comes from the layout's android: attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class ShapeFrameLayout extends FrameLayout {

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
