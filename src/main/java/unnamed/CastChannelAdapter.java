/*
 * RecyclerView adapter that binds a list of CastItem to card_cast rows. onCreateViewHolder
 * inflates a card and caches its image and name views in a ViewHolder, and onBindViewHolder fills
 * them for each position. The list is stored as given, not copied, so later changes to it appear
 * only after the adapter is notified.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.team.prediction.proapps.R;

import java.util.List;

/** A content item's cast: each member's picture and name. */
public class CastChannelAdapter extends RecyclerView.Adapter<CastChannelAdapter.ViewHolder> {
    private final Activity activity;
    private final List<CastItem> items;

    public CastChannelAdapter(Activity activity, List<CastItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_cast, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CastItem item = items.get(position);
        holder.name.setText(item.getName());
        // Glide loads the image URL into the recycled ImageView, showing the placeholder until the
        // image arrives.
        Glide.with(activity).load(item.getImageUrl()).placeholder(R.drawable.poster_placeholder).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // The count tracks the stored list's current size.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }
}
