/*
 * Shows the signed-in user's subscriptions: the current plan comes from data stored in the
 * session, while the lists of plans come from the server. onStart starts the shimmer placeholder
 * and, if the network is up, runs fetchInactiveSubscriptions and loadActiveSubscription. Otherwise
 * it hides the placeholder and content and shows the coordinator layout instead. Pull-to-refresh
 * repeats the same check and calls. The server callback hides the shimmer and reveals the swipe
 * layout, whether the call succeeds or fails.
 */
package com.dream.cricketprediction;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dream.team.prediction.proapps.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityBootstrap;
import unnamed.AdManager;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.SessionManager;
import unnamed.SubscriptionAdapter;
import unnamed.SubscriptionListResponse;
import unnamed.SubscriptionService;
import unnamed.SubscriptionDetails;
import unnamed.UserInfo;

public class SubscriptionActivity extends AppCompatActivity {


    public Button upgradeButton;
    public Toolbar toolbar;
    public RecyclerView inactiveSubList;
    public String userToken;
    public ProgressBar progressBar;
    public LinearLayout historyLayout, subRootLayout, historyHeaderLayout;
    public TextView noHistoryText;
    /**
     * Assigned the active list from the last successful response.
     */
    public List<?> subscriptions = new ArrayList<>();
    public SubscriptionAdapter subscriptionAdapter;
    public CoordinatorLayout coordinatorLayout;
    public ShimmerFrameLayout shimmerView;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayout noCurrentSubLayout;
    public RelativeLayout activeLayoutTitle, historyTitleLayout;

    public View historyView, activeView;
    public CardView activePlanCard;
    public TextView activeUserName, activeEmail, activePlanName, activeExpireDate;
    public boolean darkMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityBootstrap.init(this);
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("push", Context.MODE_PRIVATE);
        darkMode = pref.getBoolean("dark", false);

        // The theme is chosen from the "dark" flag before the layout is inflated, so the views
        // pick it up.
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);
        setContentView(R.layout.activity_subscription);

        // Must follow setContentView and come before the dark-mode colours, which use the bound
        // fields.
        this.bindViews();

        if (darkMode) {
            toolbar.setBackgroundColor(this.getResources().getColor(R.color.black_window_light));
            historyView.setBackgroundColor(this.getResources().getColor(R.color.black_1_transarent));
            activeView.setBackgroundColor(this.getResources().getColor(R.color.black_1_transarent));
            activeLayoutTitle.setBackgroundColor(this.getResources().getColor(R.color.black_transparent));
            historyTitleLayout.setBackgroundColor(this.getResources().getColor(R.color.black_transparent));
            historyHeaderLayout.setBackgroundColor(this.getResources().getColor(R.color.black_1_transarent));
            upgradeButton.setBackground(this.getResources().getDrawable(R.drawable.btn_rounded_primary));

        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("My Subscription");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        inactiveSubList.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes won't change the list's own size.
        inactiveSubList.setHasFixedSize(true);
        inactiveSubList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Read once here; fetchInactiveSubscriptions sends it with each request, refreshes
        // included.
        userToken = AppUtils.getUserToken(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A refresh swaps the list out for the shimmer, then takes the same online/offline branch
        // as the first load below.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shimmerView.startShimmer();
                shimmerView.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
                if (AdManager.getInstance().isNetworkAvailable(SubscriptionActivity.this)) {
                    fetchInactiveSubscriptions();
                    loadActiveSubscription();
                } else {
                    shimmerView.setVisibility(View.GONE);
                    shimmerView.stopShimmer();
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    subRootLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // The first load starts the shimmer while the content stays hidden until the server
        // answers.
        shimmerView.startShimmer();
        swipeLayout.setVisibility(View.GONE);

        if (AdManager.getInstance().isNetworkAvailable(this)) {
            fetchInactiveSubscriptions();
            loadActiveSubscription();

        } else {
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
            swipeLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
            subRootLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        // Opens PurchasePlanActivity on top of this screen.
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubscriptionActivity.this, PurchasePlanActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Reads only the session, with no network call, so it shows whatever subscription was last
     * stored there, such as what fetchSubscriptionAndExit in the payment screen saves. The card
     * appears only when both the stored subscription count and plan id are above zero; a count of
     * 1 with plan id 0 still hides it.
     */
    public final void loadActiveSubscription() {
        SessionManager session = new SessionManager(this);
        if (session.getSubscriptionCount() > 0 && session.getPlanId() > 0) {
            activePlanCard.setVisibility(View.VISIBLE);
            SubscriptionDetails details = session.getSubscriptionDetails();
            UserInfo userInfo = session.getUserInfo();
            activeUserName.setText(userInfo.getName());
            activeEmail.setText(userInfo.getEmail());
            activePlanName.setText(details.getPlanName());
            activeExpireDate.setText(details.getExpireDate());
        }else {
            activePlanCard.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the user's subscriptions with the token read in onCreate. The response carries an
     * active list and an inactive list, which drive the "no current subscription" layout and the
     * history list.
     */
    public final void fetchInactiveSubscriptions() {
        SubscriptionService service = ApiClient.getClient().create(SubscriptionService.class);
        Call<SubscriptionListResponse> call = service.getSubscriptions(AppConfig.apiServerUrl, userToken);

        call.enqueue(new Callback<SubscriptionListResponse>() {
            @Override
            public void onResponse(Call<SubscriptionListResponse> call, Response<SubscriptionListResponse> response) {
                // Retrofit gives a null body for non-success codes, so the body is only
                // dereferenced inside the 200 check below.
                SubscriptionListResponse activeSub = response.body();
                // The loading state is cleared for every response, so a non-200 answer leaves the
                // earlier list and empty-state views as they were.
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
                swipeLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

                if (response.code() == 200) {
                    subscriptions = activeSub.getActive();
                    // An empty active list shows the "no current subscription" layout. This does
                    // not touch the active plan card, which loadActiveSubscription sets from the
                    // session.
                    if(activeSub.getActive().size() > 0){
                        noCurrentSubLayout.setVisibility(View.GONE);
                    }else{
                        noCurrentSubLayout.setVisibility(View.VISIBLE);
                    }
                    if (activeSub.getInactive().size() > 0) {
                        noHistoryText.setVisibility(View.GONE);
                        historyLayout.setVisibility(View.VISIBLE);
                        // A new adapter is built on each successful load, so a refresh replaces
                        // the history instead of appending to it.
                        subscriptionAdapter = new SubscriptionAdapter(activeSub.getInactive(), SubscriptionActivity.this);
                        inactiveSubList.setAdapter(subscriptionAdapter);

                    } else {
                        noHistoryText.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SubscriptionListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
                swipeLayout.setRefreshing(false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Looks up each view once; later methods use these fields, so this has to run right after
     * setContentView.
     */
    public final void bindViews() {


        this.upgradeButton = findViewById(R.id.upgrade_bt);
        this.toolbar = findViewById(R.id.subscription_toolbar);
        this.inactiveSubList = findViewById(R.id.inactive_sub_rv);
        this.noCurrentSubLayout = findViewById(R.id.no_current_sub_layout);
        this.progressBar = findViewById(R.id.progress_bar);
        this.historyLayout = findViewById(R.id.sub_history_layout);
        this.noHistoryText = findViewById(R.id.no_history_tv);
        this.coordinatorLayout = findViewById(R.id.coordinator_lyt);
        this.subRootLayout = findViewById(R.id.sub_root_layout);
        this.shimmerView = findViewById(R.id.shimmer_view_container);
        this.swipeLayout = findViewById(R.id.swipe_layout);

        historyHeaderLayout = findViewById(R.id.history_header_layout);
        activeLayoutTitle = findViewById(R.id.active_layout_title);
        historyTitleLayout = findViewById(R.id.history_layout_title);

        historyView = findViewById(R.id.history_view);
        activeView = findViewById(R.id.active_view);

        activePlanCard = findViewById(R.id.active_plan_card_view);
        activeUserName = findViewById(R.id.active_user_name);
        activeEmail = findViewById(R.id.active_email);
        activePlanName = findViewById(R.id.active_active_plan);
        activeExpireDate = findViewById(R.id.active_expire_date);
    }

}
