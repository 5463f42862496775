/*
 * Robolectric tests that build two custom views, push each through a measure, layout and draw
 * pass, and then check its size, child layout and animation state. Every test goes through layOut,
 * so any view code tied to measuring, laying out or drawing has already run before the asserts.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.dream.cricketprediction.widget.RangeSeekBar;
import com.dream.cricketprediction.widget.ViewLoadingDotsFade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Width is fixed with EXACTLY while height is only capped with AT_MOST, so a measured height
     * below the cap shows the view's own choice. Drawing into a bitmap of the full size makes
     * onDraw run as well.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void rangeSeekBarIsAsTallAsItsFixedThumb() {
        RangeSeekBar bar = new RangeSeekBar(context, Robolectric.buildAttributeSet().build());
        layOut(bar, 300, 200);
        // Although it may grow to 200 px, the bar settles on 40.
        assertEquals(40, bar.getMeasuredHeight());
    }

    @Test
    public void loadingDotsLayOutThreeDotsAFifthWideFromEachConstructor() {
        // All three constructors are checked, including the ones given a null attribute set.
        ViewLoadingDotsFade[] views = {new ViewLoadingDotsFade(context), new ViewLoadingDotsFade(context, null),
                new ViewLoadingDotsFade(context, null, 0)};
        for (ViewLoadingDotsFade dots : views) {
            layOut(dots, 500, 200);
            assertEquals(3, dots.getChildCount());
            LinearLayout first = (LinearLayout) dots.getChildAt(0);
            // Laid out 500 px wide, the first dot is expected to be 500 / 5 = 100 px wide.
            assertEquals(100, first.getChildAt(0).getLayoutParams().width);
            assertTrue(dots.animationStarted);
        }
    }

    @Test
    public void loadingDotsStopWhenDetachedBeforeOrAfterTheirFirstLayout() {
        // Adding the view to a live activity's content view makes its attach and detach callbacks
        // fire.
        ViewGroup content = Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
        ViewLoadingDotsFade dots = new ViewLoadingDotsFade(context);
        content.addView(dots);
        // The remove and re-add happen before any layout, so an early detach must not stop the
        // dots from starting later.
        content.removeView(dots);
        content.addView(dots);
        layOut(dots, 500, 200);
        assertTrue(dots.dotAnimators[2].isStarted());
        content.removeView(dots);
        assertFalse(dots.dotAnimators[2].isStarted());
    }
}
