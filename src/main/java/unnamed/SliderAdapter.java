/*
 * Turns each slide into a ViewPager page inflated from card_slide. It reuses RelatedAdapter's
 * binding, so a slide looks like a card and a tap opens details by video type and id. Each page is
 * added to the container when created and removed when destroyed, and the page view itself serves
 * as the page's key object.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/** The home slider's pages: a slide's image and title; a tap opens the slide's content. */
public class SliderAdapter extends PagerAdapter {
    public final List<ListItem> slides;
    public final Context context;

    public SliderAdapter(List<ListItem> slides, Context context) {
        this.slides = slides;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null slide list counts as zero pages instead of failing.
        return slides == null ? 0 : slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListItem slide = slides.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.card_slide, container, false);
        RelatedAdapter.bind(new RelatedAdapter.CardViewHolder(view), slide.getTitle(), slide.getImageUrl(),
                v -> RelatedAdapter.openDetails(context, slide.getVideoType(), slide.getId()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
