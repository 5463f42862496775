package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/**
 * A content item's servers by label. A tap tells the listener the server's stream and the pick; in "movie" mode (the
 * server dialog) the listener is then told the selection is done, which closes the dialog; "tv" lists stay open.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {
    public interface ServerClickListener {
        void onServerClick(View view, ListItem item, int position, ServerViewHolder holder);

        void onClearSelection();

        void onServerUrl(String url);
    }

    private final Activity activity;
    private final List<ListItem> items;
    private final String mode;
    private ServerClickListener listener;

    public ServerAdapter(Activity activity, List<ListItem> items, String mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    public void setServerClickListener(ServerClickListener listener) {
        this.listener = listener;
    }

    /** Paints the previously picked server's label back in the normal colour. */
    public void resetSelection(ServerViewHolder previous, int position) {
        if (previous != null && previous.getAdapterPosition() != position) {
            previous.title.setTextColor(activity.getResources().getColor(R.color.grey_60));
        }
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        ListItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onServerUrl(item.getStreamUrl());
                listener.onServerClick(view, item, holder.getAdapterPosition(), holder);
                if ("movie".equals(mode)) {
                    listener.onClearSelection();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ServerViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.name);
        }
    }
}
