/*
 * Fixes the size of the third-party range seek bar by overriding its size getters: both thumbs
 * report 40 by 40 and the bar reports 8, whatever the layout attributes say.
 */
package com.dream.cricketprediction.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class RangeSeekBar extends CrystalRangeSeekbar {

    public final int defaultThumbSize = 40;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public float getThumbWidth() {
        return defaultThumbSize;
    }

    @Override
    public float getThumbHeight() {
        return defaultThumbSize;
    }

    @Override
    public float getBarHeight() {
        // The bar height is a fifth of the thumb size.
        return 8;
    }
}
