// Stand-in for getActivity's ShapeView library (com.hjq.shape), which no registry here serves:
// ShapeConstraintLayout is a plain ConstraintLayout. The app calls no shape builder on it, so it adds nothing to
// its base; its look comes from the layout's android: attributes.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
