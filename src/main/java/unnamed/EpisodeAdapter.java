package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/**
 * A season's download links: each one's label, resolution and size. A tap on an in-app link starts its download into
 * the app's folder (DownloadViewModel); other links open outside the app.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {
    private final Activity activity;
    private final List<DownloadItem> items;
    private final DownloadViewModel downloadViewModel;

    public EpisodeAdapter(Activity activity, List<DownloadItem> items, DownloadViewModel downloadViewModel) {
        this.activity = activity;
        this.items = items;
        this.downloadViewModel = downloadViewModel;
    }

    @Override
    public DownloadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_download, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadAdapter.ViewHolder holder, int position) {
        DownloadItem item = items.get(position);
        DownloadAdapter.bind(activity, downloadViewModel, holder, item.getLabel(), item.getResolution(), item.getFileSize(),
                item.isInAppDownload(), item.getDownloadUrl());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
