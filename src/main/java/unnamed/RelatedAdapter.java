/*
 * The static helpers card and bind build and fill the card view, and MediaAdapter and MovieAdapter
 * reuse them. This adapter applies them to ListItem entries and routes each tap through the
 * overridable onClick, which opens the details screen with the item's video type and id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.cricketprediction.DetailsActivity;
import com.dream.team.prediction.proapps.R;

import java.util.List;

/** A row of content cards (image and title); a tap opens the item's details: DetailsActivity with "vType" and "id". */
public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.CardViewHolder> {
    public final Context context;
    /**
     * Subclasses read this list directly; MovieAdapter keeps null entries in it for ad rows and
     * skips this class's binding for those entries.
     */
    public final List<ListItem> items;

    public RelatedAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    public static void openDetails(Context context, String vType, String id) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("vType", vType);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void bind(CardViewHolder holder, String title, String imageUrl, View.OnClickListener onClick) {
        holder.name.setText(title);
        // Glide ties the request to the image view, so a recycled card's earlier load is replaced
        // by this one.
        Glide.with(holder.image).load(imageUrl).into(holder.image);
        holder.itemView.setOnClickListener(onClick);
    }

    public static CardViewHolder card(ViewGroup parent) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false));
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return card(parent);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        ListItem item = items.get(position);
        bind(holder, item.getTitle(), item.getImageUrl(), v -> onClick(item));
    }

    /**
     * Public and overridable, so a subclass can change what a tap does without changing the
     * binding.
     */
    public void onClick(ListItem item) {
        openDetails(context, item.getVideoType(), item.getId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        /**
         * Both views are looked up once per holder from the card_item layout.
         */
        public TextView name;

        public CardViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }
}
