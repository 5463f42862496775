/*
 * Shows a settings screen whose theme, toolbar colour and notification switch come from the "push"
 * shared preferences, and logs an analytics event when it is created. The switch writes its state
 * back under "status". The rows open the terms screen, a share action, or a request dialog. The
 * dialog collects four text fields, sends them together with AppConfig.purchaseCode through a
 * Retrofit call, and shows a success or error message before it dismisses itself. The dark flag
 * read in onCreate is passed into the dialog, so the dialog title matches the chosen theme.
 */
package com.dream.cricketprediction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.dream.team.prediction.proapps.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityBootstrap;
import unnamed.MessageDialog;
import unnamed.DensityUtil;
import unnamed.MovieRequestService;
import unnamed.MovieRequestResponse;
import unnamed.RetrofitClient;

public class SettingsActivity extends AppCompatActivity {

    /**
     * These views are bound in onCreate after setContentView and stay null before then; the
     * listeners attached in onCreate reach them through these fields.
     */
    public SwitchCompat notifySwitch;
    public LinearLayout termsLayout, shareLayout, movieRequestLayout;
    public ProgressBar codeProgress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityBootstrap.init(this);
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick up its style. The flag defaults to false, so the light theme is used until
        // "dark" is stored.
        boolean darkTheme = getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("dark", false);
        if (darkTheme){
            setTheme(R.style.AppThemeDark);
        }else {
            setTheme(R.style.AppThemeLight);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_2);


        Toolbar toolbar = findViewById(R.id.toolbar);
        // The same dark flag picks the toolbar colour, so the toolbar and the window theme change
        // together.
        toolbar.setBackgroundColor(getResources().getColor(darkTheme ? R.color.black_window_light : R.color.colorPrimary));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this call
        // must stay below it.
        getSupportActionBar().setTitle("Settings");
        // The up arrow reports android.R.id.home, which onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This runs on every onCreate, so recreating the activity, for example on rotation, logs
        // the event again.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "settings_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        notifySwitch = findViewById(R.id.notify_switch);
        termsLayout = findViewById(R.id.tv_term);
        shareLayout = findViewById(R.id.share_layout);
        movieRequestLayout = findViewById(R.id.movieRequestLayout);
        codeProgress = findViewById(R.id.code_progress);

        SharedPreferences pref = getSharedPreferences("push", Context.MODE_PRIVATE);
        // The value defaults to true, so the switch starts on when nothing has been saved yet.
        boolean status = pref.getBoolean("status", true);

        // The switch is set before its listener is attached, so loading the saved value does not
        // trigger a write.
        notifySwitch.setChecked(status);

        notifySwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        SharedPreferences pref = getSharedPreferences("push", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        // The new state is stored under the same key that is read above, so the
                        // switch reopens in this position.
                        editor.putBoolean("status", isChecked);
                        editor.apply();
                        editor.commit();
                    }
                });

        this.termsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, TermsActivity.class));
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                DensityUtil.shareApp(SettingsActivity.this, "");
            }
        });
        movieRequestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // darkTheme is the effectively final local from onCreate, captured by this
                // listener.
                openMovieRequestDialog(darkTheme);
            }
        });
    }
    /**
     * Builds and shows the request dialog each time it is called. Its buttons close over the local
     * dialog and fields, so every call gets an independent form.
     */
    public final void openMovieRequestDialog(boolean darkTheme) {

        // Build an AlertDialog
        AlertDialog mAlertDialog ;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(SettingsActivity.this);
        View mCustomView = LayoutInflater.from(SettingsActivity.this).inflate(R.layout.movie_request_dialog,null);

        // Set the custom layout as alert dialog view
        mBuilder.setView(mCustomView);

        // Get the alert dialog instance
        mAlertDialog = mBuilder.create();

        // With cancelable set to false, back presses and outside taps do nothing; only the close
        // button or a network result dismisses the dialog.
        mAlertDialog.setCancelable(false);


        // Get the custom alert dialog view widgets reference
        TextInputEditText nameEdt =  mCustomView.findViewById(R.id.nameEditText);
        TextInputEditText emailEdt = mCustomView.findViewById(R.id.emailEditText);
        TextInputEditText movieEdt = mCustomView.findViewById(R.id.movieNameEditText);
        TextInputEditText messageEdt = mCustomView.findViewById(R.id.messageEditText);
        Button sendBtn = mCustomView.findViewById(R.id.sendButton);
        Button closeBtn = mCustomView.findViewById(R.id.closeButton);
        TextView title = mCustomView.findViewById(R.id.title);
        // In the dark theme the title keeps the colour from the layout.
        if (!darkTheme){
            title.setTextColor(getResources().getColor(R.color.colorPrimary));
        }


        // Set up custom dialog sendBtn click listener
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get the input data
                String nameData = nameEdt.getText().toString().trim();
                String emailData = emailEdt.getText().toString().trim();
                String movieData = movieEdt.getText().toString().trim();
                String messageData = messageEdt.getText().toString().trim();
                // Values are trimmed first, so a field holding only spaces counts as empty. The
                // method then returns with no message, and the button stays enabled.
                if (nameData.isEmpty() || emailData.isEmpty() || movieData.isEmpty() || messageData.isEmpty()) {
                    return;
                }
                // One request per form: the dialog closes on its answer.
                view.setEnabled(false);


                // The call is enqueued and runs asynchronously; the Android Retrofit callbacks
                // below then run on the main thread, where they can show dialogs.
                RetrofitClient.getClient().create(MovieRequestService.class).submitMovieRequest(AppConfig.purchaseCode, nameData, emailData, movieData, messageData).enqueue(new Callback<MovieRequestResponse>() {
                    @Override
                    public void onResponse(Call<MovieRequestResponse> call, Response<MovieRequestResponse> response) {
                        int statusCode = response.code();
                        // Only exactly 200 counts as success, so any other code, including other
                        // 2xx codes, shows the error text. The response body is not read.
                        if (statusCode == 200){
                            new MessageDialog(SettingsActivity.this).showSuccess("Request submitted");
                        }else {
                            new MessageDialog(SettingsActivity.this).showError(getResources().getString(R.string.something_went_text));
                        }
                        // The dialog is dismissed after either outcome. Because the send button is
                        // never re-enabled, sending again means opening a new dialog.
                        mAlertDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<MovieRequestResponse> call, Throwable t) {
                        // This runs when no HTTP response arrives at all, such as a connection
                        // error, and shows the same generic error as a non-200 code.
                        new MessageDialog(SettingsActivity.this).showError(getResources().getString(R.string.something_went_text));
                        mAlertDialog.dismiss();
                    }
                });

            }
        });

        // Set up custom dialog close button click listener
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });

        // Display the custom alert dialog on interface
        mAlertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes this activity instead of navigating to a declared parent,
        // returning to whatever screen is below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
