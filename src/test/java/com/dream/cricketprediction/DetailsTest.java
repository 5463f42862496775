/*
 * Drives DetailsActivity for movies, series and live TV through the local server, checking what it
 * shows and plays and the actions around it: favourites, comments, reports, sharing, paid content,
 * continue watching, downloads, casting and the VPN guard. Before each test the settings are
 * fetched and interstitials turned off; after each, the continue-watching singleton is dropped.
 * open waits until the shimmer is gone and the content client has no calls running, so the
 * assertions see every answer of the opening. Playback is read through DetailsActivity's static
 * player, media source and flags, which carry over from one screen to the next within a test.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dream.cricketprediction.database.continueWatching.ContinueWatchingDatabase;
import com.dream.team.prediction.proapps.R;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import unnamed.AdManager;
import unnamed.ApiClient;
import unnamed.EpisodeListAdapter;
import unnamed.StorageHelper;

/** The details screen against the local server, started as search and home start it: extras "vType" and "id". */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private static final String BASE = SharedServer.base();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void fetchSettings() throws InterruptedException {
        // Registers Picasso's provider, which Picasso uses to get its context before any screen
        // loads images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        boolean[] done = {false};
        // The callback flips done once the settings are in, and waitFor runs the looper until it
        // has.
        AdManager.getInstance().fetchAppSettings(Robolectric.buildActivity(Activity.class).setup().get(), () -> done[0] = true);
        waitFor(() -> done[0]);
        AdManager.adShowStatus = 0; // no interstitial between a tap and its action
    }

    /** The continue-watching rows played here stay with this test's database. */
    @After
    public void forgetTheDatabase() {
        ContinueWatchingDatabase.instance = null;
    }

    /** Runs the main looper with the clock moving, so the player's and the network's work goes on. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds. Each moves the looper clock by 10 ms, so up to five seconds of app
        // time pass, plus a 5 ms real sleep for background threads.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // A condition still false after the last round fails the test with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * setup runs create, start and resume with the two extras and does not wait for any answer.
     */
    private ActivityController<DetailsActivity> screen(String vType, String id) {
        return Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("vType", vType).putExtra("id", id)).setup();
    }

    private DetailsActivity open(String vType, String id) throws InterruptedException {
        DetailsActivity details = screen(vType, id).get();
        waitFor(() -> details.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        // ApiClient's instance uses an OkHttpClient as its call factory, and that client's
        // dispatcher counts the calls still running.
        OkHttpClient contentServer = (OkHttpClient) ApiClient.getClient().callFactory();
        waitFor(() -> contentServer.dispatcher().runningCallsCount() == 0); // every answer of the opening is in
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(Object list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Taps the row of a list at position, after laying the list out (a ripple row passes its clicks to its child). */
    private static void tap(RecyclerView list, int position) {
        // A fixed 1000 px width and up to 2000 px of height give the rows real bounds, so a view
        // holder exists for the position asked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row instanceof MaterialRippleLayout ? ((MaterialRippleLayout) row).getChildAt(0) : row).performClick();
    }

    private static String playing() throws InterruptedException {
        // Waits until the static player exists and reports playing, checks the loading spinner is
        // gone, and returns the URI of the current item.
        waitFor(() -> DetailsActivity.player != null && DetailsActivity.isPlaying);
        assertEquals(View.GONE, DetailsActivity.progressBar.getVisibility());
        return DetailsActivity.player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Fills the login form and presses the button with id signup; the next started activity marks
     * the server's answer as handled.
     */
    private void signIn(String email, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.email)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signup).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /**
     * Returns the class of the next started activity and throws if none was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void movieDetailsAreShownOnceEvenAfterReturningToTheScreen() throws InterruptedException {
        ActivityController<DetailsActivity> screen = screen("movie", "101");
        DetailsActivity movie = screen.get();
        // The second visit comes after pause, stop, restart and resume. The same texts and the
        // counts 2 and 1 show nothing was loaded into the lists twice.
        for (int visit = 0; visit < 2; visit++) {
            waitFor(() -> movie.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
            assertEquals("The Long Innings", text(movie, R.id.text_name));
            assertEquals("Release On 2021-04-02", text(movie, R.id.tv_release_date));
            assertEquals("Drama, Mystery", text(movie, R.id.tv_director));
            assertEquals("Mira Sol", text(movie, R.id.tv_genre));
            assertEquals(2, count(movie.findViewById(R.id.cast_rv)));
            assertEquals(1, count(movie.findViewById(R.id.rv_related)));
            screen.pause().stop().restart().resume();
        }
    }

    @Test
    public void watchNowPlaysTheOnlyServerOrOffersSeveralAndPlaysThePickedOne() throws InterruptedException {
        DetailsActivity movie = open("movie", "101");
        movie.findViewById(R.id.watch_now_bt).performClick();
        // Movie 101 plays its WAV clip straight away from the Watch Now button, with no server
        // dialog.
        assertEquals(BASE + "/media/clip.wav", playing());

        DetailsActivity several = open("movie", "102");
        several.findViewById(R.id.watch_now_bt).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView servers = dialog.findViewById(R.id.serverRv);
        // Movie 102 lists three servers in a dialog. Tapping the first closes the dialog and plays
        // an HLS playlist, which gets an HLS media source.
        assertEquals(3, count(servers));
        tap(servers, 0);
        assertFalse(dialog.isShowing());
        assertEquals(BASE + "/media/hls/index.m3u8", playing());
        assertTrue(DetailsActivity.mediaSource instanceof HlsMediaSource);
    }

    @Test
    public void aSeriesListsItsSeasonsAndATappedEpisodePlays() throws InterruptedException {
        DetailsActivity series = open("tvseries", "201");
        Spinner seasons = series.findViewById(R.id.season_spinner);
        // The season spinner's entries read "Season: N", and index 1 holds the second season.
        assertEquals("Season: 2", seasons.getAdapter().getItem(1));
        RecyclerView episodes = series.findViewById(R.id.rv_server_list);
        // The episode adapter is set only after the season's answer, so it is awaited before
        // counting.
        waitFor(() -> episodes.getAdapter() != null);
        assertEquals(2, count(episodes));
        tap(episodes, 0);
        assertEquals(BASE + "/media/hls/index.m3u8", playing());
    }

    @Test
    public void aRecycledEpisodeRowShowsPlayingOnlyForThePlayingEpisode() throws InterruptedException {
        DetailsActivity series = open("tvseries", "201");
        RecyclerView episodes = series.findViewById(R.id.rv_server_list);
        waitFor(() -> episodes.getAdapter() != null);
        tap(episodes, 0);
        EpisodeListAdapter adapter = (EpisodeListAdapter) episodes.getAdapter();
        EpisodeListAdapter.EpisodeViewHolder row = (EpisodeListAdapter.EpisodeViewHolder) episodes.findViewHolderForAdapterPosition(0);
        // playingHolder[0] is the adapter's record of the row that shows the playing mark.
        waitFor(() -> row.playStatus.getVisibility() == View.VISIBLE);
        adapter.onBindViewHolder(row, 1); // the row recycled for the second episode
        assertEquals(View.GONE, row.playStatus.getVisibility());
        assertNull(adapter.playingHolder[0]);
        adapter.onBindViewHolder(row, 0); // and back for the playing one
        assertEquals(View.VISIBLE, row.playStatus.getVisibility());
    }

    @Test
    public void liveTvPlaysItsChannelCatchUpThenLiveAgainAndSwitchesChannel() throws InterruptedException {
        signIn("asha@example.com", "asha-pass");
        DetailsActivity tv = open("tv", "301");
        assertEquals(BASE + "/media/hls/index.m3u8", playing());
        // The first guide entry plays its catch-up clip, and the watch-live button switches back
        // to the channel's HLS stream.
        tap(tv.findViewById(R.id.program_guide_rv), 0);
        assertEquals(BASE + "/media/clip.wav", playing());
        tv.findViewById(R.id.watch_live_tv).performClick();
        assertEquals(BASE + "/media/hls/index.m3u8", playing());
        assertTrue(DetailsActivity.mediaSource instanceof HlsMediaSource);

        // Tapping the first of the other channels loads it into the same screen: the title changes
        // and that channel's clip plays.
        tap(tv.findViewById(R.id.rv_related), 0);
        waitFor(() -> "Score TV".equals(text(tv, R.id.tv_title_tv)));
        assertEquals(BASE + "/media/clip.wav", playing());
    }

    @Test
    public void aSignedInUserAddsThenRemovesAFavourite() throws InterruptedException {
        signIn("ben@example.com", "ben-pass");
        DetailsActivity movie = open("movie", "101");
        assertEquals(View.VISIBLE, movie.findViewById(R.id.add_fav).getVisibility());
        // isFavorite flips on each tap once the server has answered. A second screen for the same
        // movie starts from the saved state, so the next tap removes it.
        assertFalse(movie.isFavorite);
        movie.findViewById(R.id.add_fav).performClick();
        waitFor(() -> movie.isFavorite);
        assertEquals("Added to favourites", dialogMessage());
        DetailsActivity again = open("movie", "101");
        waitFor(() -> again.isFavorite);
        again.findViewById(R.id.add_fav).performClick();
        waitFor(() -> !again.isFavorite);
        assertEquals("Removed from favourites", dialogMessage());
    }

    @Test
    public void aSignedInUsersCommentJoinsTheListWhileAGuestIsSentToSignIn() throws InterruptedException {
        DetailsActivity guest = open("movie", "102");
        guest.findViewById(R.id.btn_comment).performClick();
        // A guest's comment tap opens login instead of posting.
        assertEquals(LoginActivity.class.getName(), started(guest));

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((TextView) signUp.findViewById(R.id.name)).setText("Lena Ortiz");
        ((TextView) signUp.findViewById(R.id.email)).setText("lena" + System.nanoTime() + "@example.com");
        ((TextView) signUp.findViewById(R.id.password)).setText("lena-pass");
        // The e-mail carries System.nanoTime, so each run signs up a new account rather than one
        // an earlier run created.
        signUp.findViewById(R.id.signup).performClick();
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        DetailsActivity movie = open("movie", "102");
        RecyclerView comments = movie.findViewById(R.id.recyclerView_comment);
        ((TextView) movie.findViewById(R.id.et_comment)).setText("What a finish");
        movie.findViewById(R.id.btn_comment).performClick();
        // The posted comment shows once the server has answered, and the field is then cleared.
        waitFor(() -> count(comments) == 1);
        assertEquals("Comment posted", dialogMessage());
        assertEquals("", text(movie, R.id.et_comment));
        tap(comments, 0);
        assertEquals("Lena Ortiz", ((TextView) comments.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // The key is swapped inside try and finally, so later tests get the real key back even
        // when the wait times out.
        String apiKey = AppConfig.apiKey;
        AppConfig.apiKey = "wrong-key"; // the server refuses the post with HTTP 401
        try {
            ((TextView) movie.findViewById(R.id.et_comment)).setText("Second thoughts");
            movie.findViewById(R.id.btn_comment).performClick();
            waitFor(() -> app.getString(R.string.error_toast).equals(dialogMessage()));
        } finally {
            AppConfig.apiKey = apiKey;
        }
        // The refused post leaves the list at one comment.
        assertEquals(1, count(comments));
    }

    @Test
    public void aReportIsSentAndStoredByTheServer() throws Exception {
        DetailsActivity movie = open("movie", "101");
        movie.findViewById(R.id.report_iv).performClick();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        report.findViewById(R.id.video_poor).performClick();
        ((TextView) report.findViewById(R.id.report_message_et)).setText("  stutters at the start ");
        report.findViewById(R.id.submit_button).performClick();
        waitFor(() -> !report.isShowing());
        assertEquals("Report submitted", dialogMessage());
        // The stored reports are read back from the server's listing, which needs the Basic
        // credentials and the API-KEY header set below.
        HttpURLConnection reports = (HttpURLConnection) new URL(BASE + "/v130/reports").openConnection();
        reports.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:1234".getBytes(StandardCharsets.UTF_8)));
        reports.setRequestProperty("API-KEY", "local-api-key");
        try (InputStream in = reports.getInputStream()) {
            // The message was typed with spaces around it. The stored report holds it trimmed,
            // with video "Poor" from the tapped choice and empty audio and subtitle fields.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(
                    "{\"type\":\"movie\",\"id\":\"101\",\"video\":\"Poor\",\"audio\":\"\",\"subtitle\":\"\",\"message\":\"stutters at the start\"}"));
        }
    }

    @Test
    public void shareSendsTheTitle() throws InterruptedException {
        DetailsActivity movie = open("movie", "101");
        movie.findViewById(R.id.share_iv2).performClick();
        Intent chooser = shadowOf(movie).getNextStartedActivity();
        // Share opens a chooser whose wrapped intent carries the movie title as its text.
        assertEquals("The Long Innings", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void paidContentSendsAGuestToSignInAndShowsTheUnsubscribedTheSubscribeLayout() throws InterruptedException {
        // Movie 104 is paid. A guest gets the login screen and the details screen finishes. A
        // signed-in user without a subscription sees the subscribe layout in place of the details,
        // and its button opens the plan screen.
        DetailsActivity guest = open("movie", "104");
        assertEquals(LoginActivity.class.getName(), started(guest));
        assertTrue(guest.isFinishing());

        signIn("ben@example.com", "ben-pass");
        DetailsActivity member = open("movie", "104");
        assertEquals(View.VISIBLE, member.findViewById(R.id.subscribe_layout).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.content_details).getVisibility());
        member.findViewById(R.id.subscribe_bt).performClick();
        assertEquals(PurchasePlanActivity.class.getName(), started(member));
    }

    @Test
    public void thePlayedPositionIsSavedAndContinueWatchingResumesFromIt() throws InterruptedException {
        ActivityController<DetailsActivity> screen = screen("movie", "101");
        DetailsActivity movie = screen.get();
        waitFor(() -> movie.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        movie.findViewById(R.id.watch_now_bt).performClick();
        playing();
        // Filled in the query's column order: position, type, v_type and stream_url of the saved
        // row.
        String[] row = new String[4];
        waitFor(() -> {
            try (Cursor saved = ContinueWatchingDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query(
                    "SELECT position, type, v_type, stream_url FROM continue_watching WHERE content_id = ?", new Object[]{"101"})) {
                // While no row exists yet, moveToFirst fails and row[0] stays null, so the wait
                // goes on.
                for (int i = 0; saved.moveToFirst() && i < 4; i++) {
                    row[i] = saved.getString(i);
                }
            }
            // The wait ends only when a position above zero has been saved, meaning playback moved
            // on and was written down.
            return row[0] != null && Long.parseLong(row[0]) > 0;
        });
        // After destroy, six minutes of looper time must bring no further progress message and no
        // new interstitial request.
        screen.pause().stop().destroy();
        int adRequests = AdManager.interstitialRequestCount;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertFalse("the progress loop outlived the screen", movie.handler.hasMessages(0));
        assertEquals("the ad countdown outlived the screen", adRequests, AdManager.interstitialRequestCount);
        // as the home screen's continue-watching row starts it
        Intent resume = new Intent(app, DetailsActivity.class).putExtra("continue_watching_bool", true).putExtra("content_id", "101")
                .putExtra("title", "The Long Innings").putExtra("category_type", row[1]).putExtra("server_type", row[2])
                .putExtra("stream_url", row[3]).putExtra("position", Long.parseLong(row[0]));
        // Started with the extras in the same form the home screen's row uses, the screen plays
        // the saved URL at once from at least the saved position.
        Robolectric.buildActivity(DetailsActivity.class, resume).setup();
        assertEquals(BASE + "/media/clip.wav", playing());
        assertTrue(DetailsActivity.player.getCurrentPosition() >= Long.parseLong(row[0]));
    }

    @Test
    public void theDownloadDialogListsTheLinksAndStartsAnInAppDownload() throws InterruptedException {
        // Movie 102 has its download button hidden.
        assertEquals(View.GONE, open("movie", "102").findViewById(R.id.download_bt).getVisibility());
        DetailsActivity movie = open("movie", "101");
        movie.findViewById(R.id.download_bt).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // One in-app and one external link. Tapping the in-app link shows the downloading toast
        // and writes clip.wav into a folder named after the app in local storage.
        assertEquals(1, count(dialog.findViewById(R.id.internal_download_rv)));
        assertEquals(1, count(dialog.findViewById(R.id.external_download_rv)));
        tap(dialog.findViewById(R.id.internal_download_rv), 0);
        assertEquals(app.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
        File file = new File(StorageHelper.getLocalDirectory(movie) + "/" + app.getString(R.string.app_name), "clip.wav");
        waitFor(file::exists);
    }

    @Test
    public void withACastDeviceAttachedTheItemIsQueuedToIt() throws InterruptedException {
        DetailsActivity movie = open("movie", "101");
        // The cast button starts hidden. Attaching a device makes the screen cast: the session
        // receives the playing URL, the cast controls show and the local player no longer plays
        // when ready.
        assertEquals(View.GONE, movie.findViewById(R.id.media_route_button).getVisibility());
        movie.findViewById(R.id.watch_now_bt).performClick();
        playing();
        CastSession session = CastContext.getSharedInstance(movie).getSessionManager().attachDevice("Living room");
        assertTrue(movie.isCasting());
        assertEquals(BASE + "/media/clip.wav", session.getRemoteMediaClient().getMediaInfo().getContentId());
        assertEquals(View.VISIBLE, movie.findViewById(R.id.cast_control_view).getVisibility());
        assertFalse(DetailsActivity.player.getPlayWhenReady());
    }

    @Test
    public void aVpnAtStartShowsItsAlertAndNothingElse() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        // With a connected VPN, the screen shows only the close-VPN message, and castPlayer is
        // never created.
        DetailsActivity blocked = screen("movie", "101").get();
        assertEquals(app.getString(R.string.close_vpn), dialogMessage());
        assertNull(blocked.castPlayer);
        assertNotNull(blocked);
    }
}
