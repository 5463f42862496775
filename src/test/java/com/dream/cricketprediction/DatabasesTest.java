/*
 * Checks the three Room databases through their DAOs. Continue-watching and download rows are
 * inserted, updated, read back and deleted, and the home-content cache replaces its row when the
 * same id is inserted again. Reads go through await, which keeps an observer attached so the
 * LiveData stays active and runs the main looper until the value passes a check. Writes to the
 * first two databases run on DownloadDatabase's executor and block until they finish.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.dream.cricketprediction.database.continueWatching.ContinueWatchingDatabase;
import com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel;
import com.dream.cricketprediction.database.downlaod.DownloadDatabase;
import com.dream.cricketprediction.database.homeContent.HomeContentDatabase;
import com.dream.cricketprediction.models.DownloadInfo;
import com.dream.cricketprediction.models.home_content.HomeContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import unnamed.ContinueWatchingDao;
import unnamed.DownloadDao;

@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Waits until the LiveData holds a value that passes the check, pumping the main looper. */
    static <T> T await(LiveData<T> data, java.util.function.Predicate<T> check) throws InterruptedException {
        // An empty observer is enough to make the LiveData active; without an active observer Room
        // does not run the query and getValue stays null.
        data.observeForever(value -> { });
        // Up to 200 rounds of idling plus 10 ms, about two seconds, before failing with the last
        // value seen.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.test(data.getValue())) {
                return data.getValue();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no value passed the check: " + data.getValue());
    }

    /** These two databases refuse main-thread queries, so writes go through their own executor. */
    static void offMain(Runnable work) throws Exception {
        // get() blocks until the work is done and rethrows its failure wrapped in an
        // ExecutionException, so the next step sees the write.
        DownloadDatabase.executor.submit((Callable<Void>) () -> { work.run(); return null; }).get();
    }

    @Test
    public void continueWatchingStoresUpdatesAndClearsRows() throws Exception {
        ContinueWatchingDatabase db = ContinueWatchingDatabase.getInstance(context);
        // getInstance hands back the same object on every call.
        assertTrue(db == ContinueWatchingDatabase.getInstance(context));
        ContinueWatchingDao dao = db.continueWatchingDao();
        offMain(() -> dao.insert(new ContinueWatchingModel("7", "Final", "img", 0f, 0L, "http://s/7.m3u8", "movie", "hls")));
        offMain(() -> dao.update(new ContinueWatchingModel("7", "Final", "img", 0.5f, 61000L, "http://s/7.m3u8", "movie", "hls")));
        // Position 61000 exists only after the update, and the size must be 1, so this shows the
        // update changed the inserted row instead of adding another.
        List<ContinueWatchingModel> rows = await(dao.getAll(), r -> r != null && r.size() == 1 && r.get(0).position == 61000L);
        assertEquals(0.5f, rows.get(0).progress, 0f);
        assertEquals("hls", rows.get(0).vType);
        offMain(dao::deleteAll);
        await(dao.getAll(), r -> r != null && r.isEmpty());
    }

    @Test
    public void downloadRowsTrackProgressAndGoAway() throws Exception {
        DownloadDao dao = DownloadDatabase.getInstance(context).downloadDao();
        // 3 is the value both update and delete use to find the row, so the percentage goes from 0
        // to 40 in place.
        offMain(() -> dao.insert(new DownloadInfo(3L, "match.mp4", 0)));
        offMain(() -> dao.update(new DownloadInfo(3L, "match.mp4", 40)));
        List<DownloadInfo> rows = await(dao.getAll(), r -> r != null && r.size() == 1 && r.get(0).percentage == 40);
        assertEquals("match.mp4", rows.get(0).fileName);
        offMain(() -> dao.delete(3L));
        await(dao.getAll(), r -> r != null && r.isEmpty());
    }

    @Test
    public void homeContentCacheKeepsTheNewestRow() throws Exception {
        HomeContentDatabase db = HomeContentDatabase.getInstance(context);
        LiveData<HomeContent> cached = db.getHomeContentDao().getHomeContent();
        // With a check that always passes, await only attaches the observer and runs the looper
        // once.
        DatabasesTest.await(cached, c -> true);
        assertNull(cached.getValue());
        HomeContent content = new HomeContent();
        content.homeContentId = 1;
        content.slider = "[{\"id\":\"1\"}]";
        // These inserts run on the calling thread, unlike the writes to the other two databases.
        db.getHomeContentDao().insert(content);
        // The second insert with the same id 1 adds latestMovies. The read shows slider kept,
        // latestMovies set and popularStars still null, so the whole object took the row's place.
        content.latestMovies = "[]";
        db.getHomeContentDao().insert(content);
        HomeContent read = await(cached, c -> c != null && c.latestMovies != null);
        assertEquals("[{\"id\":\"1\"}]", read.slider);
        assertNull(read.popularStars);
    }
}
