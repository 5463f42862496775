/*
 * Stand-in for the card slider library's CardSliderViewPager (com.github.islamkhsh, not served by Maven Central): the
 * home screen's slider view. Only what the app uses: built from XML, it pages through the adapter it is given
 * (setAdapter, inherited from androidx ViewPager).
 */
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CardSliderViewPager extends ViewPager {
    public CardSliderViewPager(Context context) {
        super(context);
    }

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
