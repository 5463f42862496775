/*
 * On creation, asks the content server for the plan list through PaymentService and fills the
 * RecyclerView with a PlanAdapter built from the reply. The progress bar stays visible until that
 * single request ends, whichever way it ends. An HTTP status other than 200, or a network failure,
 * shows a generic error dialog and leaves the list empty. Nothing retries, so reopening the screen
 * is the only way to fetch again.
 */
package com.dream.cricketprediction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiClient;
import unnamed.MessageDialog;
import unnamed.PaymentService;
import unnamed.PlanAdapter;
import unnamed.PlanModel;

/** The plans from the content server; each leads to the card payment screen or to the PayPal result screen. */
public class PurchasePlanActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView planList;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the theme is applied after super.onCreate but still before setContentView, so the
        // layout inflated below uses it.
        SharedPreferences pref = getSharedPreferences("push", Context.MODE_PRIVATE);
        setTheme(pref.getBoolean("dark", false) ? R.style.AppThemeDark : R.style.AppThemeLight);
        setContentView(R.layout.activity_purchase_plan);
        toolbar = findViewById(R.id.toolbar);
        planList = findViewById(R.id.plan_rv);
        progressBar = findViewById(R.id.progress_bar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Purchase Plan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A RecyclerView lays out no rows without a layout manager, so this is attached before the
        // adapter arrives from the request.
        planList.setLayoutManager(new LinearLayoutManager(this));
        fetchPlans();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up finishes the screen and the item is still passed on to the default handler, whose
        // result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void fetchPlans() {
        PaymentService service = ApiClient.getClient().create(PaymentService.class);
        // The base URL is passed with every call, so the plans come from whichever server
        // AdManager last stored in AppConfig.apiServerUrl.
        service.getPlans(AppConfig.apiServerUrl).enqueue(new Callback<List<PlanModel>>() {
            @Override
            public void onResponse(Call<List<PlanModel>> call, Response<List<PlanModel>> response) {
                progressBar.setVisibility(View.GONE);
                // Only exactly 200 counts as success, so other 2xx codes show the error; the body
                // is handed to PlanAdapter as returned.
                if (response.code() == 200) {
                    planList.setAdapter(new PlanAdapter(response.body(), PurchasePlanActivity.this));
                } else {
                    new MessageDialog(PurchasePlanActivity.this).showError(getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<List<PlanModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                new MessageDialog(PurchasePlanActivity.this).showError(getString(R.string.something_went_wrong));
            }
        });
    }
}
