/*
 * Builds each row's view holder and fills it through RelatedAdapter's static helpers, so these
 * rows share that adapter's card layout. The list passed in is read directly, so changes to it
 * show only after the usual notify call.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The TV channels found by a search; a tap opens the channel's details. */
public class TvSeriesAdapter extends RecyclerView.Adapter<RelatedAdapter.CardViewHolder> {
    public final Context context;
    public final List<TvItem> items;

    public TvSeriesAdapter(Context context, List<TvItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RelatedAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RelatedAdapter.card(parent);
    }

    @Override
    public void onBindViewHolder(RelatedAdapter.CardViewHolder holder, int position) {
        TvItem channel = items.get(position);
        // The click lambda captures this position's channel, so a tap opens details of kind "tv"
        // with that channel's id.
        RelatedAdapter.bind(holder, channel.getTitle(), channel.getImageUrl(),
                v -> RelatedAdapter.openDetails(context, "tv", channel.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
