/*
 * Drives the subscription, plan-list and card-payment screens end to end against the shared local
 * server. The app settings fetch in @Before runs before every test. Helpers then sign a user in
 * through a sign-up or login screen, build each screen with Robolectric, and use
 * SignInTest.waitFor to poll until the asynchronous server replies reach the main looper. Outcomes
 * are read from the latest alert dialog or toast, from the next started activity, and from the
 * subscription that SessionManager has stored.
 */
package com.dream.cricketprediction;

import static com.dream.cricketprediction.SignInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dream.team.prediction.proapps.R;
import com.google.gson.Gson;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardInputWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import unnamed.AdManager;
import unnamed.PlanModel;
import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Calling SharedServer.base() in a static field starts the server and sets its properties
     * before AppConfig is first loaded.
     */
    private static final String BASE = SharedServer.base();

    @Before
    public void fetchSettings() throws InterruptedException {
        // The flag is a one-element array so the lambda can set it; waitFor pumps the main looper
        // until the callback has fired.
        boolean[] done = {false};
        AdManager.getInstance().fetchAppSettings(Robolectric.buildActivity(Activity.class).setup().get(), () -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /**
     * Accepts SignUpActivity or LoginActivity, which share the form ids. Any started activity
     * counts as success, and that intent is consumed so the caller's later getNextStartedActivity
     * calls see only new starts.
     */
    private static Activity signIn(Class<? extends SignUpActivity> screen, String email, String password) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ((TextView) activity.findViewById(R.id.name)).setText("Pay Lee");
        ((TextView) activity.findViewById(R.id.email)).setText(email);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.signup).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    private static Activity signUpNewUser() throws InterruptedException {
        // System.nanoTime makes each email unique, so sign-up never hits an address already taken
        // on the shared server.
        return signIn(SignUpActivity.class, "pay" + System.nanoTime() + "@example.com", "pay-pass");
    }

    private static SubscriptionActivity loadedSubscriptionScreen() throws InterruptedException {
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // The list layout turning visible marks the end of loading, and by then the shimmer and
        // progress bar must both be hidden, whatever the server answered.
        waitFor(() -> screen.swipeLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.shimmerView.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        return screen;
    }

    /** The plan list's row for a plan (0 Basic, 1 Premium), laid out. */
    private static View planRow(int index) throws InterruptedException {
        PurchasePlanActivity plans = Robolectric.buildActivity(PurchasePlanActivity.class).setup().get();
        waitFor(() -> plans.planList.getAdapter() != null);
        // Measuring and laying out at a fixed 1000 by 2000 size makes the RecyclerView create its
        // rows, so getChildAt can return the row for the given index.
        plans.planList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        plans.planList.layout(0, 0, 1000, 2000);
        assertEquals(2, plans.planList.getAdapter().getItemCount());
        return plans.planList.getChildAt(index);
    }

    private static Intent click(View row, int button) {
        row.findViewById(button).performClick();
        // The button starts the next screen from the row's own activity, so the intent is read
        // from that activity's shadow.
        return shadowOf((Activity) row.getContext()).getNextStartedActivity();
    }

    private static StripePaymentActivity payByCard(Intent intent, String number) {
        StripePaymentActivity screen = Robolectric.buildActivity(StripePaymentActivity.class, intent).setup().get();
        CardInputWidget card = screen.findViewById(R.id.card_iw);
        card.setCardNumber(number);
        // A year far in the future keeps the expiry valid whenever the test runs.
        card.setExpiryDate(12, 2099);
        card.setCvcCode("123");
        screen.submitButton.performClick();
        return screen;
    }

    private static String dialogMessage() {
        // Returns null when no dialog has been shown, so callers can compare directly with an
        // expected message.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void subscriptionScreenShowsThePlanAndHistoryOrTheEmptyStateAndUpgradeOpensThePlans() throws InterruptedException {
        // Logs in as a seeded account that has an active Premium plan and one past subscription on
        // the server.
        signIn(LoginActivity.class, "asha@example.com", "asha-pass");
        SubscriptionActivity screen = loadedSubscriptionScreen();
        assertEquals(View.VISIBLE, screen.activePlanCard.getVisibility());
        assertEquals("Asha Rao asha@example.com Premium 2099-12-31", screen.activeUserName.getText() + " " + screen.activeEmail.getText()
                + " " + screen.activePlanName.getText() + " " + screen.activeExpireDate.getText());
        assertEquals(View.GONE, screen.noCurrentSubLayout.getVisibility());
        assertEquals(1, screen.inactiveSubList.getAdapter().getItemCount());
        screen.upgradeButton.performClick();
        assertEquals(PurchasePlanActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A new account has neither a plan nor any history, so the empty-state views replace the
        // plan card.
        signUpNewUser();
        SubscriptionActivity empty = loadedSubscriptionScreen();
        assertEquals(View.GONE, empty.activePlanCard.getVisibility());
        assertEquals(View.VISIBLE, empty.noCurrentSubLayout.getVisibility());
        assertEquals(View.VISIBLE, empty.noHistoryText.getVisibility());
    }

    @Test
    public void subscriptionScreenStopsLoadingWhenTheHistoryIsRefusedOrUnreachable() throws InterruptedException {
        // Once the session is cleared the history request is refused, and the second load uses an
        // unreachable server; the helper's own checks assert that loading stops in both cases.
        new SessionManager(Robolectric.buildActivity(Activity.class).get()).clear();
        loadedSubscriptionScreen();
        AppConfig.apiServerUrl = "http://127.0.0.1:1/";
        loadedSubscriptionScreen();
    }

    @Test
    public void eachPlanLeadsToTheCardPaymentAndToThePayPalResultWhichFinishCloses() throws InterruptedException {
        // Each row gives the expected id, name and price in list order, joined with spaces so one
        // comparison covers all three.
        String[][] plans = {{"1", "Basic", "2.99"}, {"2", "Premium", "9.99"}};
        for (int i = 0; i < plans.length; i++) {
            View row = planRow(i);
            Intent card = click(row, R.id.card_bt);
            assertEquals(StripePaymentActivity.class.getName(), card.getComponent().getClassName());
            PlanModel plan = (PlanModel) card.getSerializableExtra("package");
            assertEquals(String.join(" ", plans[i]), plan.getId() + " " + plan.getName() + " " + plan.getPrice());

            // The intent from the second button goes straight into that payment screen, which must
            // report that the payments are unavailable and close on finish.
            PapalPaymentActivity paypal = Robolectric.buildActivity(PapalPaymentActivity.class, click(row, R.id.paypal_bt)).setup().get();
            assertEquals("PayPal payments are unavailable", paypal.statusText.getText().toString());
            paypal.finishButton.performClick();
            assertTrue(paypal.isFinishing());
        }
    }

    @Test
    public void cardPaymentWithTheStandInAsItComesFailsWithItsMessageAndGrantsNothing() throws InterruptedException {
        Activity user = signUpNewUser();
        Intent premium = click(planRow(1), R.id.card_bt);
        // An empty number, and a number that differs from the valid one only in its last digit,
        // must both be refused on the device before any charge.
        payByCard(premium, "");
        assertEquals("Invalid card details", dialogMessage());
        payByCard(premium, "4242424242424241");
        assertEquals("Invalid card details", dialogMessage());

        // This test sets no token, so the client reports payments as unavailable; the screen must
        // bring the button back, hide progress, open nothing and grant no subscription.
        StripePaymentActivity screen = payByCard(premium, "4242424242424242");
        assertEquals(Stripe.PAYMENTS_UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.submitButton.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, new SessionManager(user).getSubscriptionCount());
    }

    @Test
    public void aTestSetTokenPaysThePlanThenTheSubscriptionIsSavedAndMainOpens() throws InterruptedException {
        Activity user = signUpNewUser();
        // System.nanoTime gives each call a different token.
        Stripe.setTestToken("tok_" + System.nanoTime());
        StripePaymentActivity screen = payByCard(click(planRow(1), R.id.card_bt), "4242424242424242");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Payment successful", dialogMessage());
        SessionManager session = new SessionManager(user);
        assertEquals("Premium", session.getSubscriptionDetails().getPlanName());
        // The saved plan expires 365 days after today, computed here with LocalDate so the check
        // holds on any run date.
        assertEquals(LocalDate.now().plusDays(365).toString(), session.getSubscriptionDetails().getExpireDate());
        assertEquals(1, session.getSubscriptionCount());
        // The name comes from the sign-up form, which shows the session kept the profile as well
        // as the plan.
        assertEquals("Pay Lee", session.getUserInfo().getName());
    }

    @Test
    public void aChargeTheServerRefusesOrCannotTakeShowsAnErrorAndLetsTheUserRetry() throws InterruptedException {
        Activity user = signUpNewUser();
        // Builds a Premium plan from lenient JSON with Gson, priced below the listed 9.99, so the
        // charge is expected to be refused.
        Intent cheap = new Intent().putExtra("package", new Gson().fromJson("{plan_id:2,name:Premium,price:'0.99'}", PlanModel.class));
        // The first round uses the real server and the second an unreachable one; both must end in
        // the same error, with the button restored and nothing opened.
        for (String server : new String[]{AppConfig.apiServerUrl, "http://127.0.0.1:1/"}) {
            AppConfig.apiServerUrl = server;
            Stripe.setTestToken("tok_" + System.nanoTime());
            StripePaymentActivity screen = payByCard(cheap, "4242424242424242");
            waitFor(() -> screen.submitButton.getVisibility() == View.VISIBLE);
            assertEquals("Something went wrong", dialogMessage());
            assertEquals(View.GONE, screen.progressBar.getVisibility());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // Neither failed charge may add a subscription.
        assertEquals(0, new SessionManager(user).getSubscriptionCount());
    }
}
