/*
 * Binds each StarItem into RelatedAdapter's shared card holder, so this row reuses the card layout
 * and binding of the related-content rows. Only the click action differs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.cricketprediction.ItemMovieActivity;

import java.util.List;

/** Popular star cards; a tap opens the star's movies (ItemMovieActivity with "id", "type" "star" and "title"). */
public class StarsAdapter extends RecyclerView.Adapter<RelatedAdapter.CardViewHolder> {
    public final Context context;
    public final List<StarItem> items;

    public StarsAdapter(Context context, List<StarItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RelatedAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RelatedAdapter.card(parent);
    }

    @Override
    public void onBindViewHolder(RelatedAdapter.CardViewHolder holder, int position) {
        StarItem star = items.get(position);
        // The lambda captures the bound star rather than the position, so a tap opens the star
        // this card was bound with.
        RelatedAdapter.bind(holder, star.getTitle(), star.getImageUrl(), v -> {
            // The title is passed along with the id, so the opened screen can show a heading
            // without looking the star up.
            Intent intent = new Intent(context, ItemMovieActivity.class);
            intent.putExtra("id", star.getId());
            intent.putExtra("type", "star");
            intent.putExtra("title", star.getTitle());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
