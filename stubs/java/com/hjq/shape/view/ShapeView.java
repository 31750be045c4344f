// Stand-in for getActivity's ShapeView library (com.hjq.shape), which no registry here serves:
// ShapeView is a plain View. The app calls no shape builder on it, so it adds nothing to
// its base; its look comes from the layout's android: attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class ShapeView extends View {

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
