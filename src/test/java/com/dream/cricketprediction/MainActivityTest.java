/*
 * Robolectric tests of MainActivity's launch, drawer, dialogs, theme switch, search and VPN check.
 * Before each test, the caches and settings are reset through HomeTest.settings, and the firstTime
 * flag in the push preferences is set to false so the terms dialog stays away; the terms test
 * removes the flag again. Drawer entries are driven by tap, which scrolls the drawer list and
 * clicks a view holder, and by open, which then reports either the next started activity's class
 * name or the shown fragment's class. signIn submits LoginActivity's form, so later launches see a
 * signed-in user.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.dream.team.prediction.proapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import unnamed.AccountFragment;
import unnamed.AdManager;
import unnamed.HomeFragment;
import unnamed.NewsFragment;
import unnamed.PointsFragment;
import unnamed.ScheduleFragment;
import unnamed.SeriesFragment;
import unnamed.SessionManager;
import unnamed.VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String BASE = SharedServer.base();
    /**
     * Preferences holding the firstTime and dark flags that the tests read and write.
     */
    private final SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE);

    @Before
    public void settingsAndTermsAccepted() throws InterruptedException {
        HomeTest.settings();
        // A firstTime of false means the terms are already accepted; commit writes synchronously,
        // so the next launch sees it.
        push.edit().putBoolean("firstTime", false).commit();
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs 100 ms worth of the main looper's queued work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps a drawer entry and lets its interstitial step run; the next screen or fragment, as the entry opens it. */
    private static Object open(MainActivity main, int position) throws InterruptedException {
        // Twenty 100 ms steps advance the clock by two seconds in all, so delayed work after a
        // tap, such as the interstitial step, has run.
        tap(main, position);
        for (int i = 0; i < 20; i++) {
            idle();
        }
        Intent started = shadowOf(main).getNextStartedActivity();
        // Intents without a component, and TermsActivity starts, are skipped; the first other
        // intent is the entry's screen.
        while (started != null && (started.getComponent() == null
                || started.getComponent().getClassName().equals(TermsActivity.class.getName()))) {
            started = shadowOf(main).getNextStartedActivity();
        }
        if (started != null) {
            // An activity is reported by its class-name string and a fragment by its Class, so the
            // expected arrays mix both and assertEquals compares like with like.
            return started.getComponent().getClassName();
        }
        return homeLoaded(main).getClass();
    }

    /** The shown fragment; a Home is first let finish loading, since a Home replaced while its answer is due fails. */
    private static Fragment homeLoaded(MainActivity main) throws InterruptedException {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (shown instanceof HomeFragment) {
            // One second on the clock starts Home's fetch, and the 8 movies mark that its answer
            // has arrived.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            SignInTest.waitFor(() -> ((HomeFragment) shown).movieList.size() == 8);
        }
        return shown;
    }

    private static void signIn() throws InterruptedException {
        // The form is filled with fixed credentials and the R.id.signup view is clicked. A started
        // activity marks the sign-in as done, and that intent is consumed so it does not show up
        // in later checks.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.email)).setText("asha@example.com");
        ((TextView) login.findViewById(R.id.password)).setText("asha-pass");
        login.findViewById(R.id.signup).performClick();
        SignInTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
    }

    private static void tap(MainActivity main, int position) {
        // Scrolling and idling first lay out the holder; without this,
        // findViewHolderForAdapterPosition can return null for an off-screen entry.
        main.recyclerView.scrollToPosition(position);
        idle();
        main.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void termsShowOnFirstLaunchUntilAcceptedAndDeclineCloses() {
        // Removing firstTime makes this launch count as a first launch.
        push.edit().remove("firstTime").commit();
        MainActivity first = launch();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.bt_decline).performClick();
        // Declining the terms finishes the activity.
        assertTrue(first.isFinishing());

        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        // The terms were not accepted, so the next launch shows a new dialog.
        assertNotSame(terms, again);
        again.findViewById(R.id.bt_accept).performClick();
        assertFalse(push.getBoolean("firstTime", true));
        launch();
        // After acceptance, a launch opens no dialog, so the latest dialog is still the accepted
        // one.
        assertTrue(ShadowDialog.getLatestDialog() == again);
    }

    @Test
    public void startFetchesTheSettingsAndHomeShowsTheRows() throws InterruptedException {
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE);
        // Clearing the stored response makes its return a sign that this launch's settings fetch
        // has answered.
        settings.edit().remove("response").commit();
        MainActivity main = launch();
        SignInTest.waitFor(() -> settings.contains("response"));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignInTest.waitFor(() -> home.movieList.size() == 8);
    }

    @Test
    public void eachDrawerEntryOpensItsScreenForAGuestAndForASignedInUser() throws InterruptedException {
        MainActivity guest = launch();
        homeLoaded(guest);
        // A guest sees 9 entries, one for each screen listed below, in that order.
        assertEquals(9, guest.navItems.size());
        Object[] guestScreens = {HomeFragment.class, SeriesFragment.class, PointsFragment.class, ScheduleFragment.class,
                NewsFragment.class, VideosFragment.class, LiveCricketScroreActivity.class.getName(),
                LoginActivity.class.getName(), SettingsActivity.class.getName()};
        for (int position = 0; position < guestScreens.length; position++) {
            assertEquals(guestScreens[position], open(guest, position));
        }

        signIn();
        MainActivity user = launch();
        homeLoaded(user);
        // A signed-in user gets a longer list whose entry 11 is Sign Out, while entries 7 to 10
        // open the profile, account, downloads and settings.
        assertEquals("Sign Out", user.navItems.get(11).getName());
        assertEquals(ProfileActivity.class.getName(), open(user, 7));
        assertEquals(AccountFragment.class, open(user, 8));
        assertEquals(DownloadActivity.class.getName(), open(user, 9));
        assertEquals(SettingsActivity.class.getName(), open(user, 10));
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() throws InterruptedException {
        signIn();
        MainActivity main = launch();
        homeLoaded(main);
        // Entry 11 is Sign Out for a signed-in user, and it asks for confirmation first.
        tap(main, 11);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming clears the login_status flag and the stored user id, starts LoginActivity and
        // finishes this activity.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("login_status", Context.MODE_PRIVATE)
                .getBoolean("login_status", false));
        assertNull(new SessionManager(main).getUserInfo().getId());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void themeSwitchRestartsDarkAndBack() {
        MainActivity light = launch();
        // Turning the switch on stores dark as true in the push preferences and restarts
        // MainActivity.
        light.themeSwitch.setChecked(true);
        assertTrue(push.getBoolean("dark", false));
        assertEquals(MainActivity.class.getName(), shadowOf(light).getNextStartedActivity().getComponent().getClassName());
        assertTrue(light.isFinishing());
        MainActivity dark = launch();
        // The restarted activity reads the flag: darkTheme is set and the switch is shown on.
        assertTrue(dark.darkTheme && dark.themeSwitch.isChecked());
        dark.themeSwitch.setChecked(false);
        assertFalse(push.getBoolean("dark", true));
    }

    @Test
    public void toolbarSearchOpensTheResultsWithTheQuery() {
        MainActivity main = launch();
        // onOptionsItemSelected is given a menu item with a SearchView attached; submitting a
        // query through that view must start the results screen.
        SearchView searchView = new SearchView(main);
        RoboMenuItem item = new RoboMenuItem(R.id.action_search);
        item.setActionView(searchView);
        assertTrue(main.onOptionsItemSelected(item));
        // setQuery with submit set to true fires the query listener, as pressing search would.
        searchView.setQuery("innings", true);
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("innings", results.getStringExtra("q"));
    }

    @Test
    public void aVpnShowsItsAlertAndStopsTheSetup() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected VPN network is registered on the shadow connectivity manager before the
        // launch.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = launch();
        assertEquals(main.getString(R.string.vpn_detected), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        // recyclerView stays null, showing that setup stopped before the drawer list was built.
        assertNull(main.recyclerView);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = launch();
        main.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative button cancels the exit: the dialog closes and the activity keeps running.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
    }
}
