/*
 * Stand-in for the CrystalRangeSeekbar library's two-thumb range bar, which no registry here serves.
 * Only what RangeSeekBar uses: the three View constructors and the overridable thumb and bar sizes,
 * which this view measures and draws with (a bar and two round thumbs at the range's ends).
 */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected float getThumbWidth() {
        return 60;
    }

    protected float getThumbHeight() {
        return 60;
    }

    protected float getBarHeight() {
        return 12;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.max(getThumbHeight(), getBarHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft() + getThumbWidth() / 2;
        float right = getWidth() - getPaddingRight() - getThumbWidth() / 2;
        paint.setColor(Color.GRAY);
        canvas.drawRect(left, centerY - getBarHeight() / 2, right, centerY + getBarHeight() / 2, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(left, centerY, getThumbWidth() / 2, paint);
        canvas.drawCircle(right, centerY, getThumbWidth() / 2, paint);
    }
}
