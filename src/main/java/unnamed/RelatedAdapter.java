package unnamed;

import android.app.Activity;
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

/** Related movies or series: each one's image and title; a tap opens its details ("vType" and "id", as search does). */
public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.ViewHolder> {
    private final Activity activity;
    private final List<ListItem> items;

    public RelatedAdapter(Activity activity, List<ListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_related, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = items.get(position);
        holder.name.setText(item.getTitle());
        Glide.with(activity).load(item.getImageUrl()).placeholder(R.drawable.poster_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(view -> activity.startActivity(new Intent(activity, DetailsActivity.class)
                .putExtra("vType", item.getContentType()).putExtra("id", item.getId())));
    }

    @Override
    public int getItemCount() {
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
