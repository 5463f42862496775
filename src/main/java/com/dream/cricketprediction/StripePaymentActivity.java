/*
 * Takes card details for a plan handed over by the launching screen and turns them into a Stripe
 * card token. It then creates a charge with that token and reports the charge to the app's server.
 * The submit click set in onStart drives the chain: token callback, then createCharge on a
 * background thread, then sendChargeToServer, then fetchSubscriptionAndExit, which stores the
 * refreshed subscription and returns to MainActivity. The progress bar and submit button swap
 * visibility while this runs, and restoreSubmit swaps them back on the error paths that call it.
 * Theme, currency and publishable key are read once in onCreate and reused by the later steps.
 */
package com.dream.cricketprediction;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dream.team.prediction.proapps.R;
import com.google.android.material.textfield.TextInputEditText;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiException;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.AuthException;
import unnamed.CardException;
import unnamed.ConnectionException;
import unnamed.MessageDialog;
import unnamed.PaymentResponse;
import unnamed.PaymentService;
import unnamed.PlanModel;
import unnamed.RateLimitException;
import unnamed.SessionManager;
import unnamed.StripeCharge;
import unnamed.StripeKeys;
import unnamed.StripeSettings;
import unnamed.SubscriptionDetails;
import unnamed.SubscriptionService;

public class StripePaymentActivity extends AppCompatActivity {
    public static final String TAG = StripePaymentActivity.class.getSimpleName();
    /**
     * Holds the date last chosen in the picker; it seeds the next dialog and is what
     * updateExpiryDate formats.
     */
    public Calendar calendar = Calendar.getInstance();
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public TextInputEditText cardNumberInput, cardNameInput, cvvInput, expiryDateInput;
    public PlanModel planPackage;
    public Button submitButton;

    public CardInputWidget cardInputWidget;
    /**
     * Set by updateExpiryDate from calendar and zero-based, as Calendar.MONTH is.
     */
    public int month;
    public String userToken;
    public int year;
    public String publishableKey;
    /**
     * Read from the stored Stripe keys in onCreate and sent as the charge currency.
     */
    public String currency;
    public boolean darkMode;
    public SessionManager userSession;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences pref = getSharedPreferences("push", Context.MODE_PRIVATE);

        // The "dark" flag in the "push" preferences picks the theme here and the darker
        // backgrounds below.
        darkMode = pref.getBoolean("dark", false);
        // The theme has to be set before setContentView so the layout is inflated with it.
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);
        setContentView(R.layout.activity_stripe_payment);
        userSession = new SessionManager(this);

        // The launching intent must carry a PlanModel under "package". Its name, price and id feed
        // the title, the charge and the server call, so a missing extra fails at the title below.
        planPackage = (PlanModel) getIntent().getSerializableExtra("package");

        // Views are bound before the dark-mode branch, which styles them.
        this.bindViews();
        userToken = AppUtils.getUserToken(this);
        // Publishable key and currency come from Stripe settings already saved in the session, not
        // from this screen.
        StripeKeys stripeKeys = userSession.getStripeSettings().getKeys();

        currency = stripeKeys.getCurrency();
        publishableKey = stripeKeys.getPublishableKey();

        if (darkMode) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark));

            cardInputWidget.setBackground(getResources().getDrawable(R.drawable.rounded_black_transparent));

        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Payment For \"" + planPackage.getName() + "\"");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Copies the picked year, month and day into calendar, then reformats the expiry field
        // from it.
        final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateExpiryDate();

            }

        };

        // Returning true for every event consumes the touch, so the field's own handling does not
        // run. The picker opens only on ACTION_DOWN, once per tap, and starts at the date last
        // chosen.
        expiryDateInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                new DatePickerDialog(StripePaymentActivity.this, dateListener, StripePaymentActivity.this.calendar.get(Calendar.YEAR), StripePaymentActivity.this.calendar.get(Calendar.MONTH), StripePaymentActivity.this.calendar.get(Calendar.DAY_OF_MONTH)).show();
                return true;
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up closes this screen, but the call still falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart, so each start replaces the previous listener on the same button.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCard gives null when the widget's entries don't make a card. Both null and a
                // card failing validateCard show the same invalid-card message and leave the
                // button shown.
                Card card = ((CardInputWidget) findViewById(R.id.card_iw)).getCard();

                if (card != null) {
                    if (card.validateCard()) {

                        // Hiding the button while the token and charge are in flight keeps a
                        // second tap from starting another payment.
                        StripePaymentActivity.this.progressBar.setVisibility(View.VISIBLE);
                        StripePaymentActivity.this.submitButton.setVisibility(View.GONE);

                        // Built with the publishable key from onCreate; only the token id, not the
                        // card, is passed on to createCharge.
                        Stripe stripe = new Stripe(StripePaymentActivity.this, publishableKey);
                        stripe.createCardToken(card, new ApiResultCallback<Token>() {

                            @Override
                            public void onSuccess(@NonNull Token token) {
                                final String id = token.getId();
                                StripePaymentActivity.this.createCharge(id);
                            }

                            @Override
                            public void onError(@NonNull Exception e) {
                                Toast.makeText(StripePaymentActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                StripePaymentActivity.this.restoreSubmit();
                            }
                        });
                    } else {
                        MessageDialog dialog = new MessageDialog(StripePaymentActivity.this);
                        dialog.showError((getResources().getString(R.string.invalid_card)));
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(StripePaymentActivity.this);
                    dialog.showError((getResources().getString(R.string.invalid_card)));
                }
            }
        });
    }

    /**
     * Builds charge parameters from the plan and the token id, then runs StripeCharge.create on a
     * new thread. On success it passes the charge to sendChargeToServer from that same thread.
     */
    public final void createCharge(final String source) {

        // Stored in a static setting before the charge is created.
        StripeSettings.currency = currency;
        // Price times 100 gives the amount in hundredths; for example, a price of 5 gives 500.0,
        // which is sent as "500".
        Double amount = Double.valueOf(this.planPackage.getPrice()) * 100;

        final Map<String, String> params = new HashMap<>();
        // Rounded so that prices such as 19.99 give the right amount in cents
        params.put("amount", String.valueOf(Math.round(amount)));
        params.put("currency", currency);
        params.put("description", this.planPackage.getName());
        params.put("source", source);

        // The charge call runs off the UI thread. The exceptions caught below are only printed,
        // with no change to the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        StripeCharge charge = StripeCharge.create(params);
                        Log.d("charge", charge.getId());
                        StripePaymentActivity.this.sendChargeToServer(charge, source);
                    } catch (ApiException | CardException | ConnectionException | AuthException | RateLimitException ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public final void bindViews() {
        this.toolbar = findViewById(R.id.payment_toolbar);
        this.cardNumberInput = findViewById(R.id.card_no_et);
        this.cardNameInput = findViewById(R.id.card_name_et);
        this.expiryDateInput = findViewById(R.id.valid_date_et);
        this.cvvInput = findViewById(R.id.cvv_no_et);
        this.submitButton = findViewById(R.id.submit_bt);
        this.progressBar = findViewById(R.id.progress_bar);
        this.cardInputWidget = findViewById(R.id.card_iw);
    }

    /**
     * Reports the finished charge to the app server with the plan id, user token, charged amount,
     * card token and the gateway label "Stripe". Retrofit's enqueue returns at once and delivers
     * its callbacks on the main thread, so the UI calls inside them run there even though this
     * method is entered from the charge thread.
     */
    public void sendChargeToServer(StripeCharge charge, String source) {

        PaymentService service = ApiClient.getClient().create(PaymentService.class);
        Call<PaymentResponse> call = service.charge(
                AppConfig.apiServerUrl,
                this.planPackage.getId(),
                userToken,
                String.valueOf(charge.getAmount()),
                source,
                "Stripe"
        );


        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // Only HTTP 200 counts as success; any other code, like a network failure, shows a
                // generic error and re-enables submit.
                if (response.code() == 200) {
                    fetchSubscriptionAndExit();
                } else {
                    MessageDialog dialog = new MessageDialog(StripePaymentActivity.this);
                    dialog.showError((getString(R.string.something_went_wrong)));
                    restoreSubmit();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                t.printStackTrace();
                MessageDialog dialog = new MessageDialog(StripePaymentActivity.this);
                dialog.showError((getString(R.string.something_went_wrong)));
                restoreSubmit();
            }
        });

    }

    /**
     * Undoes the visibility swap made when submit is tapped.
     */
    public final void restoreSubmit() {
        progressBar.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the user's current subscription and, on HTTP 200, clears the stored one before
     * saving the new details, so the session holds only what the server returned. It then shows
     * the success message, opens MainActivity and finishes this screen.
     */
    public final void fetchSubscriptionAndExit() {
        SubscriptionService service = ApiClient.getClient().create(SubscriptionService.class);
        Call<SubscriptionDetails> call = service.getSubscriptionDetails(AppConfig.apiServerUrl, AppUtils.getUserToken(this));
        call.enqueue(new Callback<SubscriptionDetails>() {
            @Override
            public void onResponse(Call<SubscriptionDetails> call, Response<SubscriptionDetails> response) {
                if (response.code() == 200) {
                    SubscriptionDetails details = response.body();
                    SessionManager session = new SessionManager(getApplicationContext());
                    session.clearSubscription();
                    session.saveSubscription(details);
                    StripePaymentActivity.this.progressBar.setVisibility(View.GONE);
                    MessageDialog dialog = new MessageDialog(StripePaymentActivity.this);
                    dialog.showSuccess(getResources().getString(R.string.payment_success));

                    Intent intent = new Intent(StripePaymentActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();

                }
            }

            @Override
            public void onFailure(Call<SubscriptionDetails> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Writes calendar into the expiry field as MM/yy, with a 1-based two-digit month and a
     * two-digit year, while the month field keeps the zero-based Calendar value. Locale.US keeps
     * ASCII digits whatever the device locale.
     */
    public final void updateExpiryDate() {

        String myFormat = "MM/yy";
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        expiryDateInput.setText(sdf.format(calendar.getTime()));
    }

}
