/*
 * RecyclerView adapter over the caller's list of DownloadInfo rows, each inflated from
 * item_active_download. The list is stored as passed, not copied, so the caller updates it and
 * then notifies the adapter for new progress to appear.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.cricketprediction.models.DownloadInfo;
import com.dream.team.prediction.proapps.R;

import java.util.List;

/** Rows of the running downloads: file name, percentage and a bar. */
public class ActiveDownloadAdapter extends RecyclerView.Adapter<ActiveDownloadAdapter.ViewHolder> {
    private final Context context;
    private final List<DownloadInfo> downloads;

    public ActiveDownloadAdapter(Context context, List<DownloadInfo> downloads) {
        this.context = context;
        this.downloads = downloads;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_active_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadInfo download = downloads.get(position);
        holder.name.setText(download.fileName);
        // The same percentage feeds the label and the bar; for example, 42 shows "42%" and sets
        // the bar's progress to 42.
        holder.percentage.setText(download.percentage + "%");
        holder.progress.setProgress(download.percentage);
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    /**
     * Looks the three views up once per inflated row, so each rebind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, percentage;
        final ProgressBar progress;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            percentage = view.findViewById(R.id.percentage);
            progress = view.findViewById(R.id.progress);
        }
    }
}
