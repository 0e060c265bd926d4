/* Stand-in for com.fom.rapid.views.RapidRelativeLayout (a RelativeLayout with extra styling): the plain RelativeLayout. */
package com.fom.rapid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RapidRelativeLayout extends RelativeLayout {
    public RapidRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
