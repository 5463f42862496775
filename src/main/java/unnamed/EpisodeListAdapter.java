/*
 * A RecyclerView adapter that binds episodes to rows showing title, season and a poster loaded
 * with Picasso. The playing row is tracked in both selectedPosition and playingHolder[0];
 * onBindViewHolder and the click listener both update them, so a recycled row loses a stale
 * "Playing" label. A tap first goes through AdManager's interstitial. Only in its onFinished
 * callback does the adapter update the hosting DetailsActivity, notify the listener or queue the
 * item on a cast device, and restyle the row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dream.cricketprediction.DetailsActivity;
import com.dream.team.prediction.proapps.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter<EpisodeListAdapter.EpisodeViewHolder> {

    public Activity activity;
    public List<Episode> episodes = new ArrayList<>();
    public OnEpisodeClickListener listener;
    public EpisodeViewHolder lastClickedHolder;

    /**
     * A single-element array holding the holder currently styled as playing; it is cleared when
     * that holder is rebound to another position.
     */
    public final EpisodeViewHolder[] playingHolder = {null};
    /** The position of the playing episode, or -1 before any tap. */
    public int selectedPosition = -1;

    public EpisodeListAdapter(Activity activity, List<Episode> episodes) {
        this.episodes = episodes;
        this.activity = activity;
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_episode_item_vertical, parent, false);

        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {

        Episode episode = episodes.get(position);

        // set data to views
        holder.title.setText(episode.getTitle());
        holder.season.setText("Season: " + episode.getSeasonName());

        // The "dark" flag is read from the "push" preferences on every bind; only light mode sets
        // the three texts to black.
        boolean darkMode = activity.getSharedPreferences("push", Context.MODE_PRIVATE)
                .getBoolean("dark", false);

        if (!darkMode) {
            holder.title.setTextColor(activity.getResources().getColor(R.color.black));
            holder.season.setTextColor(activity.getResources().getColor(R.color.black));
            holder.publishDate.setTextColor(activity.getResources().getColor(R.color.black));
        }

        Picasso.get()
                .load(episode.getImageUrl())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.poster);

        // A recycled row shows "Playing" only while it holds the playing episode.
        if (position == selectedPosition) {
            holder.title.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.playStatus.setText("Playing");
            holder.playStatus.setVisibility(View.VISIBLE);
            playingHolder[0] = holder;
        } else if (holder.playStatus.getVisibility() == View.VISIBLE) {
            resetHolder(holder, position);
            if (playingHolder[0] == holder) {
                playingHolder[0] = null;
            }
        }

        // Each bind installs a new listener that captures this row's episode, position and holder.
        holder.parentLayout.setOnClickListener(new ClickListener(this, episode, position, holder));

    }

    /**
     * The static accessors give ClickListener access to adapter state.
     */
    public static Activity getActivity(EpisodeListAdapter episodeListAdapter) {
        return episodeListAdapter.activity;
    }

    public static OnEpisodeClickListener getListener(EpisodeListAdapter episodeListAdapter) {
        return episodeListAdapter.listener;
    }

    public static void resetHolderOnClick(EpisodeListAdapter episodeListAdapter, EpisodeViewHolder viewHolder, int position) {
        episodeListAdapter.resetHolder(viewHolder, position);

    }

    /**
     * A null holder is ignored, so an absent playing row can be passed safely; otherwise the title
     * turns grey_20 and the status label is hidden.
     */
    public final void resetHolder(EpisodeViewHolder viewHolder, int position) {
        if (viewHolder != null)
        {
            viewHolder.title.setTextColor(activity.getResources().getColor(R.color.grey_20));
            viewHolder.playStatus.setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * When the listener is null, taps still show the interstitial and restyle rows but notify no
     * one.
     */
    public void setListener(OnEpisodeClickListener listener) {
        this.listener = listener;
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView title, season, publishDate, playStatus;
        public MaterialRippleLayout parentLayout;
        public ImageView poster;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            playStatus = itemView.findViewById(R.id.play_status_tv);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            poster = itemView.findViewById(R.id.image);
            season = itemView.findViewById(R.id.season_name);
            publishDate = itemView.findViewById(R.id.publish_date);
        }
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(String type, View view, Episode episode, int index, EpisodeViewHolder viewHolder);
    }

    private static class ClickListener implements View.OnClickListener {

        private final EpisodeListAdapter adapter;
        private final Episode episode;
        private final int position;
        private final EpisodeViewHolder holder;

        ClickListener(EpisodeListAdapter adapter, Episode episode, int position, EpisodeViewHolder holder) {
            this.adapter = adapter;
            this.episode = episode;
            this.position = position;
            this.holder = holder;

        }

        @Override
        public void onClick(final View view) {

            // Nothing happens until the interstitial flow calls onFinished;
            // AdManager.innerClickCount is passed through to it.
            AdManager.getInstance().showInterstitial(getActivity(adapter), new AdManager.PendingCallback() {
                @Override
                public void onFinished() {
                    ((DetailsActivity) getActivity(adapter)).hideDetailsPanel();

                    ((DetailsActivity) getActivity(adapter)).showSeriesLayout();

                    ((DetailsActivity) getActivity(adapter)).setStreamInfo(episode.getStreamUrl(), episode.getSeasonName(), episode.getTitle());

                    // If the activity is not casting, the listener gets "embed" when the server
                    // type equals "embed" ignoring case, and "normal" otherwise; while casting,
                    // the media is queued on the cast device instead.
                    if (!((DetailsActivity) getActivity(adapter)).isCasting()) {

                        if (episode.getServerType().equalsIgnoreCase("embed")) {
                            if (getListener(adapter) != null) {
                                getListener(adapter).onEpisodeClick("embed", view, episode, position, adapter.lastClickedHolder);
                            }
                        } else {
                            if (getListener(adapter) != null) {
                                getListener(adapter).onEpisodeClick("normal", view,episode, position, adapter.lastClickedHolder);
                            }
                        }
                    } else {
                        ((DetailsActivity) getActivity(adapter)).queueOnCastDevice(getActivity(adapter), holder.parentLayout, ((DetailsActivity) getActivity(adapter)).buildMediaInfo());
                    }

                    // The previously playing row is cleared before this one is styled. Storing
                    // selectedPosition lets onBindViewHolder restore the style when this position
                    // is rebound.
                    resetHolderOnClick(adapter, adapter.playingHolder[0], position);
                    // Set playing style
                    holder.title.setTextColor(getActivity(adapter).getResources().getColor(R.color.colorPrimary));

                    holder.playStatus.setText("Playing");
                    holder.playStatus.setVisibility(View.VISIBLE);

                    adapter.playingHolder[0] = holder;
                    adapter.selectedPosition = position;
                }
            }, AdManager.innerClickCount);
        }
    }



}
