package unnamed;

import android.view.View;

/** The cards' entry animation: a fade in, rising from below with style 2, staggered by position (-1: no delay). */
public class ItemAnimation {
    public static void animate(View view, int position, int style) {
        view.setAlpha(0f);
        view.setTranslationY(style == 2 ? view.getResources().getDisplayMetrics().density * 40 : 0);
        view.animate().alpha(1f).translationY(0).setStartDelay(position < 0 ? 0 : position * 100L).setDuration(300).start();
    }
}
