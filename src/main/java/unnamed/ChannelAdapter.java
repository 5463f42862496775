/*
 * RecyclerView adapter for Channel entries. onCreateViewHolder inflates card_program_guide rows.
 * onBindViewHolder writes each row's time, title and status and sets a tap handler that passes
 * that row's Channel to the ChannelClickListener. The listener is optional and is set through
 * setClickListener after construction.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/** A TV channel's program guide: each program's time, title and status; a tap goes to the listener. */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    public interface ChannelClickListener {
        void onChannelClick(Channel channel);
    }

    private final List<Channel> channels;
    private final Activity activity;
    /**
     * Stays null until setClickListener is called, and taps are ignored while it is null.
     */
    private ChannelClickListener listener;

    public ChannelAdapter(List<Channel> channels, Activity activity) {
        this.channels = channels;
        this.activity = activity;
    }

    public void setClickListener(ChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_program_guide, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Channel channel = channels.get(position);
        holder.time.setText(channel.getTime());
        holder.title.setText(channel.getTitle());
        holder.status.setText(channel.getStatus());
        // The lambda captures this position's Channel, so a recycled row gets a fresh handler on
        // every bind.
        holder.itemView.setOnClickListener(view -> {
            // The listener is read at tap time, so one set after binding still receives taps.
            if (listener != null) {
                listener.onChannelClick(channel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView time, title, status;

        public ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            // The title is shown in the view whose id is name.
            title = view.findViewById(R.id.name);
            status = view.findViewById(R.id.status);
        }
    }
}
