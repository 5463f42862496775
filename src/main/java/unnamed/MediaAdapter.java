/*
 * Shows a list of MovieItem entries as cards by reusing RelatedAdapter's static card layout and
 * binding helper instead of its ListItem binding. The listener is read when a card is tapped, not
 * when it is bound, so one set after binding still receives taps, and until one is set taps do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The movies or series found by a search; a tap goes to the listener. */
public class MediaAdapter extends RecyclerView.Adapter<RelatedAdapter.CardViewHolder> {
    /**
     * Held by reference and indexed by position, so any change to it needs a notify call before
     * the list redraws correctly.
     */
    public final List<MovieItem> items;
    public final Context context;
    public OnMediaClickListener listener;

    public interface OnMediaClickListener {
        void onMediaClick(MovieItem mediaItem);
    }

    public MediaAdapter(List<MovieItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnMediaClickListener(OnMediaClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RelatedAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RelatedAdapter.card(parent);
    }

    @Override
    public void onBindViewHolder(RelatedAdapter.CardViewHolder holder, int position) {
        MovieItem item = items.get(position);
        RelatedAdapter.bind(holder, item.getTitle(), item.getImageUrl(), v -> {
            if (listener != null) {
                listener.onMediaClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
