/*
 * Robolectric tests of the home screen, run against the shared local server whose base URL is read
 * once into BASE. Before each test, the home-content and continue-watching caches are emptied and
 * the app settings are fetched. After each test, both Room singletons are closed and reset.
 * home(...) launches MainActivity, waits for its own settings answer, then sets the API URL and
 * attaches a fresh HomeFragment, so a test can aim Home at the server or at an unreachable port to
 * exercise the cache. nextStarted, refresh and settle let tests follow started screens, trigger a
 * refresh and wait out background work.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dream.cricketprediction.database.continueWatching.ContinueWatchingDatabase;
import com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel;
import com.dream.cricketprediction.database.homeContent.HomeContentDatabase;
import com.dream.team.prediction.proapps.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.OkHttpClient;

import unnamed.AdManager;
import unnamed.ApiClient;
import unnamed.HistoryViewModel;
import unnamed.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Base URL of the shared test server, used to build the image and video URLs of saved
     * continue-watching rows.
     */
    private static final String BASE = SharedServer.base();
    /**
     * The activity last launched by home(...) or by a test; nextStarted reads the intents it
     * started.
     */
    private MainActivity main;

    /** A fresh cache, and the settings fetch the app runs at start, which points ApiClient at the local server. */
    @Before
    public void fetchSettings() throws InterruptedException {
        settings();
    }

    /** Later tests get new databases, unseen by this test's screens, which stay open. */
    @After
    public void closeDatabases() {
        // A null instance means that database was never opened during this test, so there is
        // nothing to close.
        for (RoomDatabase db : new RoomDatabase[]{HomeContentDatabase.instance, ContinueWatchingDatabase.instance}) {
            if (db != null) {
                db.close();
            }
        }
        // Closing alone would leave the closed databases in the static fields, so both are nulled
        // as well.
        HomeContentDatabase.instance = null;
        ContinueWatchingDatabase.instance = null;
    }

    /**
     * Static and package-visible so MainActivityTest's setup can run the same reset.
     */
    static void settings() throws InterruptedException {
        // The home cache is cleared on the test thread, while the continue-watching database is
        // cleared on a separate thread that is joined before going on, so both are empty before
        // any screen reads them.
        HomeContentDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        Thread clear = new Thread(ContinueWatchingDatabase.getInstance(RuntimeEnvironment.getApplication())::clearAllTables);
        clear.start();
        clear.join();
        // A one-element array lets the callback lambda set a flag that the waiting loop can read.
        boolean[] done = {false};
        // A bare Activity is built only to give fetchAppSettings a context; the callback marks the
        // fetch as answered.
        AdManager.getInstance().fetchAppSettings(Robolectric.buildActivity(Activity.class).setup().get(), () -> done[0] = true);
        SignInTest.waitFor(() -> done[0]);
    }

    /** Home in MainActivity (after the settings fetch MainActivity starts), past its one-second wait before the fetch. */
    private HomeFragment home() throws InterruptedException {
        // Keeps whatever URL the settings fetch set, and leaves the cache as it is.
        return home(AppConfig.apiServerUrl, false);
    }

    /**
     * Waits for the answer to MainActivity's own settings fetch, which sets the API URL again, and with emptyCache for
     * MainActivity's own Home to have cached its rows, then empties that cache.
     */
    private HomeFragment home(String apiServerUrl, boolean emptyCache) throws InterruptedException {
        // Removing the stored response first makes its return a sign that this launch's own
        // settings fetch has answered, not an earlier one.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0);
        prefs.edit().remove("response").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInTest.waitFor(() -> prefs.contains("response"));
        // The launch's own Home is allowed to write its one cached row before the table is
        // emptied, so that late write cannot refill the cache after the clear.
        if (emptyCache) {
            HomeContentDatabase db = HomeContentDatabase.getInstance(main);
            SignInTest.waitFor(() -> db.query("SELECT * FROM home_content_table", null).getCount() == 1);
            db.clearAllTables();
        }
        // Set after the wait, so the URL a test passes is the one the new HomeFragment uses.
        AppConfig.apiServerUrl = apiServerUrl;
        HomeFragment home = new HomeFragment();
        // commitNow attaches the fragment before returning, so its views exist before the looper
        // is advanced.
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /**
     * Reads the name label of the row's first laid-out item, so the row must already have at least
     * one child.
     */
    private static String firstTitle(RecyclerView row) {
        return ((TextView) row.getChildAt(0).findViewById(R.id.name)).getText().toString();
    }

    /**
     * Drains TermsActivity intents so that the first other started screen is returned; returns
     * null once no intent is queued.
     */
    private Intent nextStarted() {
        Intent intent;
        while ((intent = shadowOf(main).getNextStartedActivity()) != null
                && intent.getComponent().getClassName().equals(TermsActivity.class.getName())) {
        }
        return intent;
    }

    @Test
    public void homeShowsTheServersRowsThenTheCachedOnesWhenTheServerIsDown() throws Exception {
        // The real server URL is kept so the finally block can restore it for later tests.
        String server = AppConfig.apiServerUrl;
        try {
            // Nothing listens on port 1 of localhost, so the calls fail. With the cache also
            // emptied, Home has no rows and shows coordinatorLayout instead.
            HomeFragment offline = home("http://127.0.0.1:1/", true);
            SignInTest.waitFor(() -> offline.coordinatorLayout.getVisibility() == View.VISIBLE);
            assertFalse(offline.swipe.isRefreshing());

            // Against the real server, the expected counts are the server's: 8 movies, 8 TV, 8
            // series, 3 sections and 3 slider pages.
            HomeFragment online = home(server, false);
            SignInTest.waitFor(() -> online.movieList.size() == 8 && online.sectionList.size() == 3);
            assertEquals(8, online.tvList.size());
            assertEquals(8, online.tvSeriesList.size());
            assertEquals(View.VISIBLE, online.rlt_movie.getVisibility());
            assertEquals("The Long Innings", firstTitle(online.recyclerView));
            assertEquals("Cricket One", firstTitle(online.recyclerViewTv));
            assertEquals(3, online.sliderViewPager.getAdapter().getCount());

            // Back on the dead port, but with the cache left by the online run, Home shows the
            // cached rows and hides coordinatorLayout.
            HomeFragment cached = home("http://127.0.0.1:1/", false);
            SignInTest.waitFor(() -> cached.movieList.size() == 8 && !cached.swipe.isRefreshing());
            assertEquals("Drama", cached.sectionList.get(0).getTitle());
            assertEquals(View.GONE, cached.coordinatorLayout.getVisibility());
            assertEquals(View.VISIBLE, cached.nestedScrollView.getVisibility());
        } finally {
            AppConfig.apiServerUrl = server;
        }
    }

    /** Pulls to refresh, as the swipe gesture does. */
    private static void refresh(HomeFragment home) throws Exception {
        // mListener is SwipeRefreshLayout's private listener field. Reading it by reflection calls
        // the fragment's refresh handler directly, without a touch gesture, and ties the test to
        // that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipe)).onRefresh();
    }

    /** Waits until no content-server call is running and the answers' cache writes have reached the screens. */
    private static void settle() throws InterruptedException {
        // Retrofit's call factory is cast to the OkHttpClient, whose dispatcher counts the calls
        // in flight.
        OkHttpClient contentServer = (OkHttpClient) ApiClient.getClient().callFactory();
        SignInTest.waitFor(() -> contentServer.dispatcher().runningCallsCount() == 0);
        // Zero running calls does not mean the answers have reached the cache, so the fixed 300 ms
        // gives the background writes time before the main looper runs their observers.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullToRefreshClearsTheRowsAndFetchesThemAgain() throws Exception {
        HomeFragment home = home();
        SignInTest.waitFor(() -> home.movieList.size() == 8);
        // Counts full data-set changes on the horizontal adapter; the refresh must fire exactly
        // one before any new answer arrives.
        int[] changes = {0};
        home.relatedAdapterHorizontal.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        refresh(home);
        // The clear and its notification happen synchronously inside onRefresh, so they are
        // checked before the server answers.
        assertEquals(0, home.movieList.size());
        assertEquals(1, changes[0]);
        SignInTest.waitFor(() -> home.movieList.size() == 8 && home.tvSeriesList.size() == 8);
        assertFalse(home.swipe.isRefreshing());
    }

    @Test
    public void aRefreshThatFailsShowsTheRowsItHadAgain() throws Exception {
        String server = AppConfig.apiServerUrl;
        HomeFragment home = home();
        SignInTest.waitFor(() -> home.movieList.size() == 8);
        // Settling first keeps the first load's late cache writes from landing during the failed
        // refresh.
        settle();
        try {
            // Only calls made after this point use the dead port; the refresh below is the first
            // of them.
            AppConfig.apiServerUrl = "http://127.0.0.1:1/";
            refresh(home);
            settle();
            // The 8 rows loaded earlier are shown again after the refresh fails.
            assertEquals(8, home.movieList.size());
            assertEquals(View.VISIBLE, home.nestedScrollView.getVisibility());
        } finally {
            AppConfig.apiServerUrl = server;
        }
    }

    @Test
    public void rowsThatNewDataLeavesEmptyAreHidden() throws Exception {
        HomeFragment home = home();
        SignInTest.waitFor(() -> home.movieList.size() == 8 && home.rlt_stars.getVisibility() == View.VISIBLE);
        // Empties two lists of the held data and repopulates directly, without a server call, to
        // check that each row's visibility follows its own list.
        home.homeData.getPopularStars().clear();
        home.homeData.getMovies().clear();
        home.populateViews();
        assertEquals(View.GONE, home.rlt_stars.getVisibility());
        assertEquals(View.GONE, home.rlt_movie.getVisibility());
        assertEquals(View.VISIBLE, home.rlt_tv_series.getVisibility());
    }

    @Test
    public void aRebuiltHomeLeavesNoObserverOnItsOldView() throws Exception {
        HomeFragment first = home();
        SignInTest.waitFor(() -> first.movieList.size() == 8);
        settle();
        // Replacing the first Home with a second one detaches the first Home's views.
        HomeFragment second = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, second).commitNow();
        // The first Home's list is emptied, so any refill would reveal an observer still bound to
        // its old view.
        first.movieList.clear();
        // Writing the same data through the second Home's view model fires the cache observers,
        // and the continue-watching insert does the same for that row.
        second.homeContentViewModel.insert(first.homeData);
        new HistoryViewModel(main.getApplication()).insert(
                new ContinueWatchingModel("105", "Night Match", BASE + "/img.png", 40f, 61000L, BASE + "/v.m3u8", "movie", "hls"));
        SignInTest.waitFor(() -> second.movieList.size() == 8 && second.continueWatchingLayout.getVisibility() == View.VISIBLE);
        settle();
        // The old Home's list stays empty, so its observers no longer fire on cache changes.
        assertEquals(0, first.movieList.size());
    }

    @Test
    public void moreOpensTheMatchingListAndAnItemItsDetails() throws Exception {
        HomeFragment home = home();
        SignInTest.waitFor(() -> home.movieList.size() == 8);
        // Each row holds the more button, the list screen and title it must open, the row's
        // recycler, and the vType and id that its first item passes to the details screen.
        Object[][] rows = {{home.moreMovieBtn, ItemMovieActivity.class, "Movies", home.recyclerView, "movie", "101"},
                {home.moreTvBtn, ItemTVActivity.class, "Live TV", home.recyclerViewTv, "tv", "301"},
                {home.moreSeriesBtn, ItemSeriesActivity.class, "TV Series", home.recyclerViewTvSeries, "tvseries", "201"}};
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            Intent more = nextStarted();
            assertEquals(((Class<?>) row[1]).getName(), more.getComponent().getClassName());
            assertEquals(row[2], more.getStringExtra("title"));
            ((RecyclerView) row[3]).getChildAt(0).performClick();
            Intent details = nextStarted();
            assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(row[4], details.getStringExtra("vType"));
            assertEquals(row[5], details.getStringExtra("id"));
        }
    }

    @Test
    public void continueWatchingShowsTheSavedRowsResumesOneAndClears() throws Exception {
        // This launch only provides an Application for the view model; home() below launches the
        // activity the test checks.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The saved row carries position 61000 ms, which the resume intent must pass on unchanged.
        new HistoryViewModel(main.getApplication()).insert(
                new ContinueWatchingModel("105", "Night Match", BASE + "/img.png", 40f, 61000L, BASE + "/v.m3u8", "movie", "hls"));
        HomeFragment home = home();
        SignInTest.waitFor(() -> home.continueWatchingLayout.getVisibility() == View.VISIBLE
                && home.recyclerViewContinueWatching.getChildCount() == 1);
        home.recyclerViewContinueWatching.getChildAt(0).performClick();
        Intent resume = nextStarted();
        // Tapping the continue-watching item resumes it; the intent carries the saved id,
        // category, server type and position.
        assertTrue(resume.getBooleanExtra("continue_watching_bool", false));
        assertEquals("105", resume.getStringExtra("content_id"));
        assertEquals("movie", resume.getStringExtra("category_type"));
        assertEquals("hls", resume.getStringExtra("server_type"));
        assertEquals(61000L, resume.getLongExtra("position", 0));
        // The clear button empties the saved rows, after which the whole row is hidden.
        home.clearContBtn.performClick();
        SignInTest.waitFor(() -> home.continueWatchingLayout.getVisibility() == View.GONE);
    }
}
