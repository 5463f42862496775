/*
 * Exercises the browsing screens against the shared local server: the paged movie, series and TV
 * lists, the movie filters, search, the drawer sections, the VPN guard and the premium check in
 * the live TV adapter. Each test first loads the app settings through HomeTest, starts screens
 * with string extras and polls with SignInTest.waitFor until the server's answers have filled the
 * views. Some tests change shared static state such as AppConfig.apiServerUrl,
 * AdManager.adShowStatus or the saved login, either until they set it back or for the rest of the
 * run.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dream.team.prediction.proapps.R;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import unnamed.AdManager;
import unnamed.ListItem;
import unnamed.LiveTvAdapter;
import unnamed.NewsFragment;
import unnamed.PointsFragment;
import unnamed.ScheduleFragment;
import unnamed.SeriesFragment;
import unnamed.SessionManager;
import unnamed.SubscriptionDetails;
import unnamed.VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private static final String BASE = SharedServer.base();

    @Before
    public void fetchSettings() throws InterruptedException {
        // Settings are loaded before any screen starts, so every test begins from the same
        // configuration.
        HomeTest.settings();
    }

    /**
     * Extras come as key and value pairs: extras[0] is a key, extras[1] its value, and so on. An
     * odd count makes the last key read past the array and throw. setup() takes the screen through
     * create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /**
     * Reads the row'th child view, which is the row'th row on screen, not an adapter position.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    /** Reaches the end of the list as a fling does, and waits for the page's answer. */
    private static void nextPage(Activity screen) throws InterruptedException {
        RecyclerView list = list(screen);
        // The large scroll puts the list at its end, and the one-pixel smooth scroll then fires a
        // scroll callback the way the last step of a fling does. The assertion right after shows
        // the page load has started by then.
        list.scrollBy(0, 100000);
        list.smoothScrollBy(0, 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.item_progress_bar).getVisibility());
        // The load is over once the progress bar is gone again, whether the page came back or
        // failed.
        SignInTest.waitFor(() -> screen.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE);
    }

    @Test
    public void eachListPagesThroughTheServersItems() throws InterruptedException {
        // rows after pages 1 and 2 (a movie or series page holds a full-width ad row before its 7th item)
        Object[][] lists = {{ItemMovieActivity.class, 9, 15}, {ItemSeriesActivity.class, 9, 10}, {ItemTVActivity.class, 8, 10}};
        // For movies, 9 rows after page 1 are 8 items plus the ad row, and 6 more items give 15.
        // Series reach 10 and TV 10 after page 2. The second nextPage must leave each count as it
        // was, since no further page adds rows.
        for (Object[] each : lists) {
            Activity screen = start((Class<? extends Activity>) each[0], "title", "List");
            SignInTest.waitFor(() -> list(screen).getAdapter().getItemCount() == (int) each[1]);
            nextPage(screen);
            assertEquals(each[2], list(screen).getAdapter().getItemCount());
            nextPage(screen);
            assertEquals(each[2], list(screen).getAdapter().getItemCount());
            // The layout with id coordinator_lyt stays hidden while the list has rows.
            assertEquals(View.GONE, screen.findViewById(R.id.coordinator_lyt).getVisibility());
        }
        ItemMovieActivity movies = start(ItemMovieActivity.class, "title", "Movies");
        SignInTest.waitFor(() -> movies.items.size() == 9);
        nextPage(movies);
        assertEquals("101", movies.items.get(0).getId());
        // Slot 6 is the ad row and holds null, so page 1's items sit at 0 to 5 and at 7 and 8, and
        // page 2 starts at index 9 with id 109.
        assertNull(movies.items.get(6));
        assertEquals("109", movies.items.get(9).getId());
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextScroll() throws InterruptedException {
        Object[][] lists = {{ItemMovieActivity.class, 9, 15}, {ItemSeriesActivity.class, 9, 10}};
        for (Object[] each : lists) {
            Activity screen = start((Class<? extends Activity>) each[0], "title", "List");
            SignInTest.waitFor(() -> list(screen).getAdapter().getItemCount() == (int) each[1]);
            // The API address is pointed at port 1 on loopback so the page request fails. It is
            // put back before the next scroll so the retry reaches the local server.
            String server = AppConfig.apiServerUrl;
            AppConfig.apiServerUrl = "http://127.0.0.1:1/";
            nextPage(screen);
            AppConfig.apiServerUrl = server;
            // A failed page adds no rows, and the next scroll asks for that page again, so the
            // count then matches a normal second page.
            assertEquals(each[1], list(screen).getAdapter().getItemCount());
            nextPage(screen);
            assertEquals(each[2], list(screen).getAdapter().getItemCount());
        }
    }

    @Test
    public void theBottomReachedWhileARefreshLoadsAsksForNoOtherPage() throws Exception {
        ItemMovieActivity movies = start(ItemMovieActivity.class, "title", "Movies");
        SignInTest.waitFor(() -> movies.items.size() == 9);
        // The refresh listener is a private field of SwipeRefreshLayout, so reflection reads
        // mListener and calls it as a pull-to-refresh would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(movies.swipeRefresh)).onRefresh();
        // The bottom is reached while the refresh is still running; page staying at 1 shows that
        // no second page was requested.
        list(movies).smoothScrollBy(0, 1);
        assertEquals(1, movies.page);
        // Afterwards the list holds exactly page 1's 9 rows, not a refreshed page plus another
        // one.
        SignInTest.waitFor(() -> movies.items.size() == 9 && !movies.swipeRefresh.isRefreshing());
    }

    @Test
    public void theMovieListFiltersByGenreCountryOrStar() throws InterruptedException {
        // Each case gives the filter type, its id and the movie ids expected in order. Joining the
        // ids with commas checks order and membership in one comparison, once the shimmer has
        // gone.
        String[][] cases = {{"genre", "2", "102,105,108,111,114"}, {"country", "1", "101,102,107,108,113,114"},
                {"star", "3", "103,106,109,112"}};
        for (String[] each : cases) {
            ItemMovieActivity movies = start(ItemMovieActivity.class, "id", each[1], "type", each[0], "title", "x");
            SignInTest.waitFor(() -> movies.shimmerLayout.getVisibility() == View.GONE);
            StringJoiner ids = new StringJoiner(",");
            movies.items.forEach(item -> ids.add(item.getId()));
            assertEquals(each[2], ids.toString());
        }
    }

    @Test
    public void aVpnBlocksEachList() {
        ConnectivityManager cm = (ConnectivityManager) Robolectric.buildActivity(Activity.class).get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Type 17 is ConnectivityManager.TYPE_VPN. A connected network of that type makes a VPN
        // look active to every screen started after this.
        shadowOf(cm).setNetworkInfo(17, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 17, 0, true,
                NetworkInfo.State.CONNECTED));
        for (Class<? extends Activity> screen : Arrays.asList(ItemMovieActivity.class, ItemSeriesActivity.class, ItemTVActivity.class)) {
            Activity blocked = start(screen, "title", "List");
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("VPN detected", shadowOf(alert).getTitle().toString());
            // No adapter is set, because the screen stops before loading its list once the alert
            // is up.
            assertNull(list(blocked).getAdapter());
            // The alert's button ends the screen; after the looper runs, the blocked screen
            // reports it is finishing.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(blocked.isFinishing());
        }
    }

    @Test
    public void searchShowsTheMatchesOrTheEmptyState() throws InterruptedException {
        SearchActivity search = start(SearchActivity.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("over", true);
        // Submitting the query starts SearchResultActivity. The intent it sent is used here to
        // build that screen.
        Intent query = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), query.getComponent().getClassName());
        SearchResultActivity found = Robolectric.buildActivity(SearchResultActivity.class, query).setup().get();
        // The rows are laid out, so the child counts are the rows on screen: two movies and one
        // series match "over".
        SignInTest.waitFor(() -> found.movieRecycler.getChildCount() == 2 && found.tvSeriesRecycler.getChildCount() == 1);
        assertEquals("Last Over", title(found.movieRecycler, 0));
        assertEquals("Cover Drive", title(found.tvSeriesRecycler, 0));
        // No live channel matches, so its section is hidden. The empty state stays hidden because
        // other sections have rows.
        assertEquals(View.GONE, found.tvLayout.getVisibility());
        assertEquals(View.GONE, found.coordinatorLayout.getVisibility());
        found.tvSeriesRecycler.getChildAt(0).performClick();
        Intent details = shadowOf(found).getNextStartedActivity();
        // A series row opens details as vType "tvseries" with that series' id.
        assertEquals("tvseries", details.getStringExtra("vType"));
        assertEquals("209", details.getStringExtra("id"));

        // Nothing matches "zzz", so every section hides and the empty-state layout shows.
        SearchResultActivity none = start(SearchResultActivity.class, "q", "zzz");
        SignInTest.waitFor(() -> none.coordinatorLayout.getVisibility() == View.VISIBLE);
        for (View section : new View[]{none.movieLayout, none.tvLayout, none.tvSeriesLayout}) {
            assertEquals(View.GONE, section.getVisibility());
        }
    }

    @Test
    public void eachDrawerSectionShowsItsItems() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        // Each entry gives the fragment, the title of its first row and its row count. commitNow
        // puts each fragment in place at once, so its view exists before the list is read.
        Object[][] sections = {{new SeriesFragment(), "Stumps Diaries", 2}, {new PointsFragment(), "League Table: Round 1", 2},
                {new ScheduleFragment(), "Final Preview", 2}, {new NewsFragment(), "Morning Headlines", 2},
                {new VideosFragment(), "The Long Innings", 3}};
        for (Object[] each : sections) {
            main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, (Fragment) each[0]).commitNow();
            RecyclerView list = ((Fragment) each[0]).requireView().findViewById(R.id.recyclerView);
            SignInTest.waitFor(() -> list.getChildCount() == (int) each[2]);
            assertEquals(each[1], title(list, 0));
        }
        LiveCricketScroreActivity live = start(LiveCricketScroreActivity.class);
        // The list may not exist yet when polling starts, so the check guards against null before
        // counting rows.
        SignInTest.waitFor(() -> list(live) != null && list(live).getChildCount() == 2);
        list(live).getChildAt(0).performClick();
        Intent details = shadowOf(live).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // A live score row opens the details screen as TV channel 301.
        assertEquals("tv", details.getStringExtra("vType"));
        assertEquals("301", details.getStringExtra("id"));
    }

    @Test
    public void premiumLiveTvNeedsASignedInUserWithARunningSubscription() {
        // Picasso's provider gives Picasso a context for the row images. adShowStatus 0 keeps an
        // ad from coming between a tap and its effect.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AdManager.adShowStatus = 0;
        Activity activity = start(Activity.class);
        ListItem free = new ListItem(), premium = new ListItem();
        free.setTitle("Score TV");
        premium.setTitle("Cricket Two");
        premium.setIsPaid("1");
        List<ListItem> delivered = new ArrayList<>();
        LiveTvAdapter adapter = new LiveTvAdapter(Arrays.asList(free, premium), activity);
        // delivered collects what reaches the adapter's click listener, so its size tells whether
        // a tap got through or was stopped.
        adapter.setItemClickListener(delivered::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // signed in, saved subscription, row tapped, screen opened (null: the tap reaches the listener)
        Object[][] cases = {{false, "{}", 0, LoginActivity.class}, {true, "{}", 1, SubscriptionActivity.class},
                {true, "{}", 0, null}, {true, "{\"subscription_count\":1,\"expire_date\":\"2020-01-31\"}", 1, SubscriptionActivity.class},
                {true, "{\"subscription_count\":1,\"expire_date\":\"2099-12-31\"}", 1, null}};
        // Row 0 is free and row 1 premium. A guest tapping even the free row is sent to login. A
        // signed-in user tapping premium with no subscription, or with an expired one, is sent to
        // the subscription screen, while the free row and a premium row with a running
        // subscription reach the listener.
        for (Object[] each : cases) {
            // Login state is kept in the "login_status" preferences file. commit() writes it at
            // once, so the adapter reads the new value on this tap.
            activity.getSharedPreferences("login_status", 0).edit().putBoolean("login_status", (boolean) each[0]).commit();
            // Each round overwrites the saved subscription, so no case inherits the one before it.
            new SessionManager(activity).saveSubscription(new Gson().fromJson((String) each[1], SubscriptionDetails.class));
            delivered.clear();
            list.getChildAt((int) each[2]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // Compares class names, with null standing for no screen opened.
            assertEquals(each[3] == null ? null : ((Class<?>) each[3]).getName(), opened == null ? null : opened.getComponent().getClassName());
            // A tap reaches the listener exactly when no screen opened.
            assertEquals(each[3] == null ? 1 : 0, delivered.size());
        }
        // The expired-subscription case leaves this as the latest toast.
        assertEquals("Your subscription has expired. Please renew it.", ShadowToast.getTextOfLatestToast());
    }
}
