/*
 * Shows finished downloads in a RecyclerView, one row per DownloadedFile in the list the caller
 * passes in. Each bind puts the name in one text view and the size and date in another. It also
 * wires the row's button to the listener set through setOnFileDeleteListener. The adapter does not
 * delete anything itself: removing the file and updating the list are left to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/** Rows of the finished downloads: name, size and date, and a delete button handed to the listener. */
public class DownloadedFileAdapter extends RecyclerView.Adapter<DownloadedFileAdapter.ViewHolder> {
    public interface OnFileDeleteListener {
        void onDeleteRequested(DownloadedFile file);
    }

    private final Context context;
    private final List<DownloadedFile> files;
    /**
     * Stays null until setOnFileDeleteListener is called; until then a tap on delete does nothing.
     */
    private OnFileDeleteListener listener;

    public DownloadedFileAdapter(Context context, List<DownloadedFile> files) {
        this.context = context;
        // Keeps the caller's list itself, so changes to it appear only after the caller notifies
        // the adapter.
        this.files = files;
    }

    public void setOnFileDeleteListener(OnFileDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_downloaded_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadedFile file = files.get(position);
        holder.name.setText(file.getName());
        // Builds text such as "<size> · <date>": the size is formatted from bytes, and the time
        // goes through the device's short date format.
        holder.details.setText(Formatter.formatShortFileSize(context, file.getSize()) + " · "
                + DateFormat.getDateFormat(context).format(file.getLastModified()));
        // The click lambda captures this position's file, so when a recycled row is bound again
        // its old listener is replaced and a tap reports the new file.
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteRequested(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Looks up the row's three views once, when the row is inflated, so later binds only set text
     * and click listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, details;
        final Button delete;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            details = view.findViewById(R.id.details);
            delete = view.findViewById(R.id.delete);
        }
    }
}
