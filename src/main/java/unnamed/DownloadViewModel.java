/*
 * Each download runs as one task on DownloadDatabase's executor and keeps its table row in step
 * with it. The row is inserted at 0, updated each time the whole percentage changes, and deleted
 * when the transfer ends, whether it succeeded or hit an IOException. The bytes are renamed to the
 * final name only after the streams close.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dream.cricketprediction.database.downlaod.DownloadDatabase;
import com.dream.cricketprediction.models.DownloadInfo;
import com.dream.team.prediction.proapps.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * The downloads the app runs itself. Each one is a row of DownloadDatabase (id, file name, percentage) while it runs,
 * and a file in the app's folder (StorageHelper.getLocalDirectory + app_name), named "<name>.temp" until it is complete;
 * DownloadActivity lists both.
 */
public class DownloadViewModel extends AndroidViewModel {
    private final DownloadDao dao;
    private final LiveData<List<DownloadInfo>> activeDownloads;

    public DownloadViewModel(Application application) {
        super(application);
        dao = DownloadDatabase.getInstance(application).downloadDao();
        activeDownloads = dao.getAll();
    }

    public LiveData<List<DownloadInfo>> getActiveDownloads() {
        return activeDownloads;
    }

    /** Downloads url into the app's folder as fileName, on DownloadDatabase's workers. */
    public void startDownload(String url, String fileName) {
        Application app = getApplication();
        File folder = new File(StorageHelper.getLocalDirectory(app) + "/" + app.getString(R.string.app_name));
        // The id is read from System.nanoTime when the task is queued, and it stays the row's key
        // through the insert, the updates and the delete.
        DownloadDatabase.executor.execute(() -> download(url, folder, fileName, System.nanoTime()));
    }

    private void download(String url, File folder, String fileName, long id) {
        DownloadInfo row = new DownloadInfo(id, fileName, 0);
        dao.insert(row);
        File temp = new File(folder, fileName + ".temp");
        try {
            folder.mkdirs();
            URLConnection connection = new URL(url).openConnection();
            // getContentLengthLong returns -1 when the server sends no length; done counts the
            // bytes written so far.
            long length = connection.getContentLengthLong(), done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Example: 4,096,000 of 8,192,000 bytes gives 409,600,000 / 8,192,000 = 50.
                    // done * 100 is computed in long, so large files do not overflow int, and an
                    // unknown length keeps the value at 0.
                    int percentage = length > 0 ? (int) (done * 100 / length) : 0;
                    // Writes to the database only when the whole percentage changes, so a file
                    // causes at most about 101 updates rather than one per 8 KB buffer.
                    if (percentage != row.percentage) {
                        row.percentage = percentage;
                        dao.update(row);
                    }
                }
            }
            // The rename runs only after both streams have closed, so the final name appears only
            // for a complete file.
            if (!temp.renameTo(new File(folder, fileName))) {
                throw new IOException("cannot rename " + temp);
            }
        } catch (IOException e) {
            // On an IOException the partial temp file is removed.
            temp.delete();
        }
        // The row is deleted after success or an IOException, so the table lists only downloads
        // still running.
        dao.delete(id);
    }
}
