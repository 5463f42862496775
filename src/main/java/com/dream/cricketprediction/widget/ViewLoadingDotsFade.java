/*
 * Shows three dots that fade in sequence as a loading indicator. The constructor calls initDots,
 * which takes the view's background colour as the dot colour. The first onLayout sizes each dot to
 * a fifth of the view's width and starts animateDots. That method chains fade-out and fade-in
 * rounds endlessly through a listener on the last dot. onDetachedFromWindow stops the chain.
 */
package com.dream.cricketprediction.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ViewLoadingDotsFade extends LinearLayout {

    /**
     * Both arrays always hold three entries, matching the fixed loop bounds used throughout the
     * class.
     */
    public ImageView []dots;
    public ObjectAnimator[] dotAnimators;
    public Context context;
    public GradientDrawable dotDrawable = new GradientDrawable();
    public boolean animationStarted = false;

    public final void animateDots(final boolean fadeOut) {
        // Each round makes fresh animators, replacing the previous array that onDetachedFromWindow
        // later inspects.
        dotAnimators = new ObjectAnimator[3];
        for (int i = 0; i < 3; i++) {
            //Creating the ViewLoadingDotsFade alpha animations respectively
            PropertyValuesHolder fadeOutAlpha = PropertyValuesHolder.ofFloat("alpha", 0.2f);
            PropertyValuesHolder fadeInAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f);
            PropertyValuesHolder pvh = fadeOut ? fadeOutAlpha : fadeInAlpha;
            dotAnimators[i] = ObjectAnimator.ofPropertyValuesHolder(dots[i], pvh);
            dotAnimators[i].setRepeatCount(0);
            dotAnimators[i].setRepeatMode(ObjectAnimator.REVERSE);
            dotAnimators[i].setDuration(400);
            // Delays of 0, 400 and 800 ms with 400 ms durations make the dots fade one after
            // another; the third ends at 1200 ms, so a full out-and-in cycle takes 2400 ms.
            dotAnimators[i].setStartDelay(400 * i);
            dotAnimators[i].start();
        }

        // When the last dot finishes, run the opposite fade
        dotAnimators[2].addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateDots(!fadeOut);
            }
        });
    }

    public final void initDots() {
        Drawable background = getBackground();
        // A plain colour background becomes the dot colour, and any other background falls back to
        // gray; the background is then cleared so only the dots show.
        int dotColor = (background instanceof ColorDrawable) ? ((ColorDrawable)background).getColor() : Color.GRAY;
        setBackgroundColor(Color.TRANSPARENT);
        removeAllViews();
        //Creating the ViewLoadingDotsFade drawables
        dots = new ImageView[3];
        // All three ImageViews share this single drawable, so changing it later affects every dot.
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(dotColor);
        dotDrawable.setSize(200, 200);
        LayoutParams dotLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        // With zero width and weight 1 on a shared params object, the three cells split the width
        // into equal thirds.
        dotLayoutParams.weight =1;

        LinearLayout[] dotsLayout = new LinearLayout[3];
        //Creating the ViewLoadingDotsFade imageviews
        for (int i = 0; i < 3; i++) {
            dotsLayout[i] = new LinearLayout(context);
            dotsLayout[i].setGravity(Gravity.CENTER);
            dotsLayout[i].setLayoutParams(dotLayoutParams);
            dots[i] = new ImageView(context);
            dots[i].setBackgroundDrawable(dotDrawable);
            dotsLayout[i].addView(dots[i]);
            addView(dotsLayout[i]);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null until the first layout has started an animation.
        if (dotAnimators == null) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            if (dotAnimators[i].isStarted()) {
                // Listeners are removed before end(), because end() fires onAnimationEnd, which
                // would otherwise start a new round on a detached view.
                dotAnimators[i].removeAllListeners();
                dotAnimators[i].end();
                dotAnimators[i].cancel();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The flag makes sizing and starting run only on the first layout; later layouts keep the
        // dot size even if the width changes.
        if (!animationStarted) {
            animationStarted = true;
            // For example, a width of 500 gives 100 by 100 dots, each centred in a cell about 166
            // wide.
            LayoutParams params = new LayoutParams(getWidth() / 5, getWidth() / 5);
            for(int i = 0;i < 3;i++) {
                dots[i].setLayoutParams(params);
            }
            animateDots(true);
        }
    }

    public ViewLoadingDotsFade(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLoadingDotsFade(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initDots();
    }

    public ViewLoadingDotsFade(Context context) {
        this(context, null);
    }
}
