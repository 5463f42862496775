/*
 * Declares the storage operations on continue-watching rows: insert, update, delete every row, and
 * a LiveData list of all rows.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel;

import java.util.List;

public interface ContinueWatchingDao {
    void insert(ContinueWatchingModel model);

    void update(ContinueWatchingModel model);

    LiveData<List<ContinueWatchingModel>> getAll();

    void deleteAll();
}
