/*
 * Shows the result text passed in the launching intent's "state" extra and closes the screen when
 * the finish button is tapped. The light or dark theme comes from the "dark" flag in the "push"
 * preferences and is applied before the layout is inflated. initViews binds the fields, and the
 * dark-mode colors are applied to those views afterwards. The button listener is attached in
 * onStart, which runs after onCreate has bound the views.
 */
package com.dream.cricketprediction;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dream.team.prediction.proapps.R;

public class PapalPaymentActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public RelativeLayout mainLayout;
    public Button finishButton;
    public boolean darkMode;
    public TextView statusText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("push", MODE_PRIVATE);
        darkMode = sharedPreferences.getBoolean("dark",false);
        // setTheme has to run before setContentView so that the inflated views pick up the chosen
        // theme; a missing preference falls back to light.
        if(darkMode)
            setTheme(R.style.AppThemeDark);
        else
            setTheme(R.style.AppThemeLight);
        setContentView(R.layout.activity_papal_payment);
        // This is null when the launcher sent no "state" extra, and nothing here substitutes a
        // default.
        String paymentResult=getIntent().getStringExtra("state");
        // This must run before the dark-mode styling and setSupportActionBar, which read the
        // fields it sets.
        initViews();
        if(darkMode){
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
            finishButton.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark));
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Finishing Payment");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        statusText.setText(paymentResult);
    }

    public final void initViews() {
        statusText=findViewById(R.id.status_tv);
        finishButton=findViewById(R.id.finish_paymentBt);
        mainLayout=findViewById(R.id.main_layout);
        statusText=findViewById(R.id.status_tv);
        toolbar= findViewById(R.id.toolbar);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and each call replaces the previous
        // listener rather than adding another one.
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
