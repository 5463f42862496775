/*
 * Declares the storage operations on download rows keyed by a long download id, plus a LiveData
 * list of all rows.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.dream.cricketprediction.models.DownloadInfo;

import java.util.List;

public interface DownloadDao {
    void insert(DownloadInfo info);

    void update(DownloadInfo info);

    void delete(long downloadId);

    LiveData<List<DownloadInfo>> getAll();
}
