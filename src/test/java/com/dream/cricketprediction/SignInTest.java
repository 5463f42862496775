/*
 * Covers email sign-up and login, sign-in through third-party providers, and the profile fetch
 * that follows, all against the shared local server. Before each test the Firebase user is signed
 * out and the app settings fetch is awaited. waitFor is also used by the other test classes: it
 * pumps the main looper while polling, so server replies posted from background threads reach the
 * screens. Results are read from dialogs, toasts, started activities, preferences and
 * SessionManager.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dream.team.prediction.proapps.R;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import unnamed.AdManager;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String BASE = SharedServer.base();
    /**
     * A loopback address on port 1, used as a server where connections fail.
     */
    private static final String NOBODY_LISTENS = "http://127.0.0.1:1/";

    /** The settings fetch the app runs at start: it points ApiClient at the local server's content API. */
    @Before
    public void fetchSettings() throws InterruptedException {
        // Clears any user a previous test set, since FirebaseAuth.getInstance returns one shared
        // instance.
        FirebaseAuth.getInstance().signOut();
        boolean[] done = {false};
        AdManager.getInstance().fetchAppSettings(Robolectric.buildActivity(Activity.class).setup().get(), () -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each, about five seconds in all, and idles the main
     * looper every round so posted callbacks run. It fails with "timed out" if the condition is
     * still false at the final check.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String dialogMessage() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Fills name, email and password and taps signup; LoginActivity uses the same ids, so this
     * works on both screens.
     */
    private static void fill(Activity activity, String name, String email, String password) {
        ((TextView) activity.findViewById(R.id.name)).setText(name);
        ((TextView) activity.findViewById(R.id.email)).setText(email);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.signup).performClick();
    }

    private static void assertMainStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK must be set so the sign-in screens are removed from the task when Main opens.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static String profileText(int id) {
        // Builds a fresh ProfileActivity on each call, so it shows whatever the session holds at
        // that moment.
        return ((TextView) Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(id)).getText().toString();
    }

    @Test
    public void signUpByEmailCreatesTheAccountSavesTheSessionAndOpensMain() throws InterruptedException {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // System.nanoTime keeps the address new on every run against the same server.
        String email = "nia" + System.nanoTime() + "@example.com";
        fill(activity, "Nia Park", email, "nia-pass");
        assertMainStarted(activity);
        SharedPreferences loginStatus = activity.getSharedPreferences("login_status", 0);
        assertTrue(loginStatus.getBoolean("login_status", false));
        assertEquals(email, loginStatus.getString("email", null));
        SessionManager session = new SessionManager(activity);
        assertEquals("Nia Park", session.getUserInfo().getName());
        // The session key saved for the user must also be the one ApiUrls holds for later
        // requests.
        assertEquals(session.getUserInfo().getSessionKey(), ApiUrls.sessionKey);
        // A new account has an empty plan name and no subscriptions.
        assertEquals("", session.getSubscriptionDetails().getPlanName());
        assertEquals(0, session.getSubscriptionCount());
        assertFalse(SignUpActivity.getProgressDialog(activity).isShowing());
    }

    @Test
    public void signUpRefusesAnIncompleteFormUnsentAndShowsTheServersMessageForATakenEmail() throws InterruptedException {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Each row holds name, email, password and the expected message. One bad field must be
        // refused without the progress dialog ever showing.
        String[][] forms = {{"Nia", "nia@example", "pw", "please enter valid email"},
                {"Nia", "nia@example.com", "", "please enter password"}, {"", "nia@example.com", "pw", "please enter name"}};
        for (String[] form : forms) {
            fill(activity, form[0], form[1], form[2]);
            assertEquals(form[3], dialogMessage());
            assertFalse(SignUpActivity.getProgressDialog(activity).isShowing());
        }
        // A complete form using an existing account's email reaches the server, which answers with
        // the taken-email message.
        fill(activity, "Asha", "asha@example.com", "other-pass");
        waitFor(() -> "Email already exists".equals(dialogMessage()));
        assertFalse(SignUpActivity.getProgressDialog(activity).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailLoginRefusesAWrongPasswordThenProfileAndAccountShowTheUserUntilLogout() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Login ignores the name field, so it is left empty.
        fill(activity, "", "asha@example.com", "wrong-pass");
        waitFor(() -> "Wrong email or password".equals(dialogMessage()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        fill(activity, "", "asha@example.com", "asha-pass");
        assertMainStarted(activity);
        assertEquals("Asha Rao", profileText(R.id.user_name));
        assertEquals("asha@example.com", profileText(R.id.user_email));
        assertEquals("Premium until 2099-12-31", profileText(R.id.plan));

        // Clearing the session and the user data together acts as a logout. Afterwards the profile
        // shows no user and no plan, the login preferences are empty and the static session key is
        // null.
        new SessionManager(activity).clear();
        AppUtils.clearUserData(activity);
        assertEquals("", profileText(R.id.user_name));
        assertEquals("No active subscription", profileText(R.id.plan));
        assertTrue(activity.getSharedPreferences("login_status", 0).getAll().isEmpty());
        assertNull(ApiUrls.sessionKey);
    }

    @Test
    public void eachProviderSignsInThroughTheServer() throws InterruptedException {
        // Each case lists the button, the provider id its sign-in intent must request, the user to
        // return, and the name the session should end with. The phone user has no display name, so
        // null is expected; for the Google user the expected name is the one the server stores for
        // that email, not the provider's.
        Object[][] cases = {
                {R.id.phoneAuthButton, "phone", new FirebaseUser("ph-7", null, null, "+15550177", null), null},
                {R.id.facebookAuthButton, "facebook.com", new FirebaseUser("fb-7", "Fay Bell", "fay@example.com", null, null), "Fay Bell"},
                {R.id.googleAuthButton, "google.com", new FirebaseUser("g-7", "Asha R", "asha@example.com", null,
                        Uri.parse("https://img.example/asha.png")), "Asha Rao"}};
        for (Object[] provider : cases) {
            FirebaseAuth.getInstance().signOut();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            activity.findViewById((int) provider[0]).performClick();
            Intent signIn = shadowOf(activity).getNextStartedActivity();
            assertEquals(provider[1], signIn.getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS).get(0));
            // Sets the signed-in account that the result handler will read, then delivers
            // RESULT_OK for the sign-in intent.
            FirebaseAuth.getInstance().setCurrentUser((FirebaseUser) provider[2]);
            shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, null);
            assertMainStarted(activity);
            assertEquals(provider[3], new SessionManager(activity).getUserInfo().getName());
            assertNotNull(new SessionManager(activity).getUserInfo().getSessionKey());
        }
    }

    @Test
    public void aCancelledOrOfflineProviderSignInShowsWhy() {
        // Builds an error result the way FirebaseUI does for a network failure.
        Intent noNetwork = IdpResponse.from(new FirebaseUiException(ErrorCodes.NO_NETWORK)).toIntent();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int button : new int[]{R.id.phoneAuthButton, R.id.facebookAuthButton, R.id.googleAuthButton}) {
            activity.findViewById(button).performClick();
            // A cancel with no data must show "Canceled", and the same cancel carrying the network
            // error must show "No internet"; in both cases the progress bar must be hidden.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
            assertEquals("Canceled", ShadowToast.getTextOfLatestToast());
            activity.findViewById(button).performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, noNetwork);
            assertEquals("No internet", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        }
    }

    @Test
    public void aProviderLoginTheServerCannotAnswerStopsWithAMessage() throws InterruptedException {
        // This user already has a phone number, so the phone button goes straight to the server,
        // unlike the no-phone case tested below.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("g-8", "Gil", "gil@example.com", "+15550188", null));
        AppConfig.apiServerUrl = NOBODY_LISTENS;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] buttons = {R.id.phoneAuthButton, R.id.facebookAuthButton, R.id.googleAuthButton};
        for (int i = 0; i < buttons.length; i++) {
            // The toast total expected after this button, since each tap must add exactly one
            // toast.
            int shown = i + 1;
            activity.findViewById(buttons[i]).performClick();
            waitFor(() -> ShadowToast.shownToastCount() == shown);
            // Waiting a little longer and idling again lets any second toast appear, which the
            // count check would then reject.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown, ShadowToast.shownToastCount());
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        }
    }

    @Test
    public void aProviderLoginTheServerRefusesStopsWithAMessage() throws InterruptedException {
        // The empty uid makes the server refuse the login, so no main screen may start.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("", "Gil", "gil@example.com", null, null));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.googleAuthButton).performClick();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thePhoneButtonOfAUserSignedInWithoutAPhoneAsksForTheNumber() {
        // The account has no phone number, so the phone button starts the phone sign-in flow
        // instead of calling the server.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("g-9", "Gil", "gil@example.com", null, null));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.phoneAuthButton).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals("phone", signIn.getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS).get(0));
    }

    @Test
    public void pleaseWaitClosesWhenTheSubscriptionCannotBeFetched() throws InterruptedException {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The dialog is shown by hand so the test can see fetchUserProfile close it.
        ProgressDialog pleaseWait = SignUpActivity.getProgressDialog(activity);
        pleaseWait.show();
        // The server refuses an unknown user id, and the second call with id "1" goes to an
        // unreachable server. Both calls must close the dialog, show the generic error and start
        // nothing.
        SignUpActivity.fetchUserProfile(activity, "no-such-user");
        waitFor(() -> !pleaseWait.isShowing());
        assertEquals("Something went wrong", dialogMessage());
        pleaseWait.show();
        AppConfig.apiServerUrl = NOBODY_LISTENS;
        SignUpActivity.fetchUserProfile(activity, "1");
        waitFor(() -> !pleaseWait.isShowing());
        assertEquals("Something went wrong", dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
