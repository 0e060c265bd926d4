/* Stand-in for com.fom.rapid.views.RapidConstraintLayout (a ConstraintLayout with extra styling): the plain ConstraintLayout. */
package com.fom.rapid.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RapidConstraintLayout extends ConstraintLayout {
    public RapidConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
