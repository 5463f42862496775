/*
 * Gives screens the continue-watching rows as LiveData. Inserts, updates and clearing are queued
 * on one background thread.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dream.cricketprediction.database.continueWatching.ContinueWatchingDatabase;
import com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The continue-watching rows of ContinueWatchingDatabase. Its DAO refuses main-thread queries, so writes run on a
 * background thread; the rows are read as LiveData.
 */
public class HistoryViewModel extends AndroidViewModel {
    /**
     * Static, so all instances share this one thread, and writes run one at a time in the order
     * submitted. An insert queued after clearHistory therefore runs after the delete.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ContinueWatchingDao dao;

    public HistoryViewModel(Application application) {
        super(application);
        dao = ContinueWatchingDatabase.getInstance(application).continueWatchingDao();
    }

    /**
     * Returned as the DAO gives it, without going through the executor.
     */
    public LiveData<List<ContinueWatchingModel>> getAllHistory() {
        return dao.getAll();
    }

    public void insert(ContinueWatchingModel model) {
        executor.execute(() -> dao.insert(model));
    }

    public void update(ContinueWatchingModel model) {
        executor.execute(() -> dao.update(model));
    }

    public void clearHistory() {
        executor.execute(dao::deleteAll);
    }
}
