/*
 * Checks the actions on the settings screen: the notification switch kept in preferences, the
 * terms and web-view pages, the share chooser, and the request form sent to the local server. Each
 * test starts from the same @Before, which waits for the app settings fetch and then builds a
 * fresh SettingsActivity into the settings field. The form helpers read results back through the
 * latest alert dialog.
 */
package com.dream.cricketprediction;

import static com.dream.cricketprediction.SignInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dream.team.prediction.proapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.AdManager;
import unnamed.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String BASE = SharedServer.base();
    /**
     * Rebuilt before each test, and only after the settings fetch has finished.
     */
    private SettingsActivity settings;

    @Before
    public void fetchSettingsAndOpenTheScreen() throws InterruptedException {
        boolean[] done = {false};
        AdManager.getInstance().fetchAppSettings(Robolectric.buildActivity(Activity.class).setup().get(), () -> done[0] = true);
        waitFor(() -> done[0]);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null for a dialog without a message, such as one holding only a custom view, so
        // waitFor keeps polling until a message dialog appears.
        return shadowOf(dialog).getMessage() == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Opens the request form, fills it, taps Send; answers the form's dialog. */
    private AlertDialog sendRequest(String... fields) {
        // Tapping the row opens the form as the latest dialog. Fields must be passed in id order:
        // name, email, movie name, message.
        settings.findViewById(R.id.movieRequestLayout).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        int[] ids = {R.id.nameEditText, R.id.emailEditText, R.id.movieNameEditText, R.id.messageEditText};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(fields[i]);
        }
        form.findViewById(R.id.sendButton).performClick();
        return form;
    }

    @Test
    public void theNotificationSwitchIsSavedAndShownAgain() {
        settings.findViewById(R.id.notify_switch).performClick();
        // The read defaults to true, so the check passes only if false was actually stored; one
        // click turns the switch from on to off.
        assertFalse(settings.getSharedPreferences("push", 0).getBoolean("status", true));
        // A second screen must read the saved value back, and toggling it there must flip the same
        // preference to true.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(again.notifySwitch.isChecked());
        again.notifySwitch.performClick();
        assertTrue(settings.getSharedPreferences("push", 0).getBoolean("status", false));
    }

    @Test
    public void termsOpenTermsActivityWhichLoadsTheServedTermsPage() throws Exception {
        settings.findViewById(R.id.tv_term).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), intent.getComponent().getClassName());
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
        String url = shadowOf(terms.webView).getLastLoadedUrl();
        assertEquals(new ApiUrls().getTermsUrl(), url);
        assertEquals("Terms", terms.getSupportActionBar().getTitle());
        // Fetches the loaded URL directly to confirm the local server serves the terms page.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Terms of use"));
        }
    }

    @Test
    public void webViewActivityLoadsTheUrlItIsGiven() {
        // The URL points at the shared server, and the screen must load it unchanged.
        Intent intent = new Intent(settings, WebViewActivity.class).putExtra("url", BASE + "/img.png");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(BASE + "/img.png", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void shareSendsTheAppsLinkToAShareChooser() {
        settings.findViewById(R.id.share_layout).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must end with an id query that carries this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + settings.getPackageName()));
    }

    @Test
    public void aMovieRequestIsRefusedWithAnEmptyFieldThenSentAndAnswered() throws InterruptedException {
        // A message made only of spaces counts as empty, so the form must stay open and no new
        // dialog may appear.
        AlertDialog form = sendRequest("Ravi", "ravi@example.com", "Final Over", "  ");
        // Sleeping and then idling gives any background reply time to arrive, which makes the
        // missing dialog meaningful.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isShowing());
        assertEquals(form, ShadowAlertDialog.getLatestAlertDialog());
        ((TextView) form.findViewById(R.id.messageEditText)).setText("In HD please");
        form.findViewById(R.id.sendButton).performClick();
        waitFor(() -> "Request submitted".equals(latestMessage()));
        assertFalse(form.isShowing());
    }

    @Test
    public void aRequestTheServerRefusesOrCannotTakeShowsTheError() throws InterruptedException {
        String error = settings.getString(R.string.something_went_text);
        // A wrong API key makes the server refuse the request, and the generic error string is
        // expected.
        AppConfig.apiKeyMirror = "wrong-key";
        sendRequest("Ravi", "ravi@example.com", "Final Over", "In HD please");
        waitFor(() -> error.equals(latestMessage()));
        // The second request, with AppConfig.purchaseCode set to the port-1 URL, must close the
        // form and show the same error.
        AppConfig.purchaseCode = "http://127.0.0.1:1/";
        AlertDialog form = sendRequest("Ravi", "ravi@example.com", "Final Over", "In HD please");
        waitFor(() -> !form.isShowing() && error.equals(latestMessage()));
    }
}
