/*
 * Binds each ContinueWatchingModel to a card built from RelatedAdapter's card views plus a
 * progress bar. A tap starts DetailsActivity with that row's id, title, image, both type fields,
 * stream URL and saved position. The list is the caller's own and is read at bind time, and each
 * bind installs a new listener that captures that position's model.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.cricketprediction.DetailsActivity;
import com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel;
import com.dream.team.prediction.proapps.R;

import java.util.List;

/**
 * The continue-watching row: each card shows how far the user got (progress in percent); a tap resumes it in
 * DetailsActivity from the stored stream and position ("continue_watching_bool" and the row's extras).
 */
public class ContinueWatchingAdapter extends RecyclerView.Adapter<ContinueWatchingAdapter.WatchedViewHolder> {
    public final Context context;
    public final List<ContinueWatchingModel> items;

    public ContinueWatchingAdapter(Context context, List<ContinueWatchingModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public WatchedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatchedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_continue_watching, parent, false));
    }

    @Override
    public void onBindViewHolder(WatchedViewHolder holder, int position) {
        ContinueWatchingModel item = items.get(position);
        // The stored float progress is cast to int, which truncates toward zero, so 42.9 shows as
        // 42.
        holder.progress.setProgress((int) item.progress);
        RelatedAdapter.bind(holder.card, item.name, item.imageUrl, v -> {
            Intent intent = new Intent(context, DetailsActivity.class);
            // These extra keys are plain strings that the receiving activity must read under the
            // same names; renaming one here silently drops that value.
            intent.putExtra("continue_watching_bool", true);
            intent.putExtra("content_id", item.contentId);
            intent.putExtra("title", item.name);
            intent.putExtra("image_url", item.imageUrl);
            intent.putExtra("category_type", item.type);
            intent.putExtra("server_type", item.vType);
            intent.putExtra("stream_url", item.streamUrl);
            intent.putExtra("position", item.position);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class WatchedViewHolder extends RecyclerView.ViewHolder {
        public RelatedAdapter.CardViewHolder card;
        public ProgressBar progress;

        /**
         * The card holder and the progress bar share the same root view, so card_continue_watching
         * must hold the ids that CardViewHolder looks up as well as progress.
         */
        public WatchedViewHolder(View view) {
            super(view);
            card = new RelatedAdapter.CardViewHolder(view);
            progress = view.findViewById(R.id.progress);
        }
    }
}
