package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/**
 * A content item's download links in the download dialog: each one's label, resolution and size. A tap on an in-app
 * link starts its download into the app's folder (DownloadViewModel); other links open outside the app.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    private final Activity activity;
    private final List<ListItem> items;
    private final DownloadViewModel downloadViewModel;

    /** inDialog: shown in the download dialog, the one place the screen lists them. */
    public DownloadAdapter(Activity activity, List<ListItem> items, boolean inDialog, DownloadViewModel downloadViewModel) {
        this.activity = activity;
        this.items = items;
        this.downloadViewModel = downloadViewModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = items.get(position);
        bind(activity, downloadViewModel, holder, item.getTitle(), item.getResolution(), item.getFileSize(),
                item.isInAppDownload(), item.getStreamUrl());
    }

    /** One link's row, also for a season's links (EpisodeAdapter). */
    static void bind(Activity activity, DownloadViewModel downloadViewModel, ViewHolder holder, String label,
                     String resolution, String size, boolean inApp, String url) {
        holder.name.setText(label);
        holder.resolution.setText(resolution);
        holder.size.setText(size);
        holder.itemView.setOnClickListener(view -> {
            if (inApp) {
                downloadViewModel.startDownload(url, Uri.parse(url).getLastPathSegment());
                Toast.makeText(activity, R.string.downloading, Toast.LENGTH_SHORT).show();
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, resolution, size;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            resolution = view.findViewById(R.id.resolution);
            size = view.findViewById(R.id.size);
        }
    }
}
