/*
 * Mixes ad rows into RelatedAdapter's content grid. The view type is chosen by whether the list
 * entry is null, an ad slot is created and filled when its holder is created, and binding skips
 * null entries because the slot has no card views to fill.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A grid of content cards. A null entry is a full-width row (view type 0) holding a native ad; cards are view type 1.
 */
public class MovieAdapter extends RelatedAdapter {
    public MovieAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            FrameLayout adSlot = new FrameLayout(parent.getContext());
            adSlot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The cast requires the adapter's context to be an Activity; loading happens once per
            // created holder, so a recycled ad slot keeps its first ad.
            AdManager.getInstance().loadNativeWithSequence((Activity) context, adSlot, AdManager.admobNativeId1, AdManager.fbNativeId1);
            return new CardViewHolder(adSlot);
        }
        CardViewHolder holder = card(parent);
        // Cards from card() are stretched to the full width of the grid cell.
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return holder;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        if (items.get(position) != null) {
            super.onBindViewHolder(holder, position);
        }
    }
}
