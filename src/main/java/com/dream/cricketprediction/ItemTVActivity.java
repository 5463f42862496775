/*
 * Shows a three-column grid of TV entries that keeps loading as you scroll, fetched page by page
 * from TvApi, with a shimmer placeholder during the first load, pull-to-refresh and an empty-state
 * panel. onCreate picks the theme from the stored dark flag. With a VPN it only shows the alert;
 * without one it sets up the toolbar, analytics, ads, grid and listeners and requests page 1. The
 * scroll listener, the refresh listener and the callbacks of requestPage share the items list, the
 * page counter and the loading flag: scrolling raises page, refreshing resets it to 1, and each
 * callback either appends the page or steps page back. onStart and onResume repeat the VPN check
 * until a VPN is first found.
 */
package com.dream.cricketprediction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dream.team.prediction.proapps.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityBootstrap;
import unnamed.AdManager;
import unnamed.DensityUtil;
import unnamed.GridSpacingDecoration;
import unnamed.ListItem;
import unnamed.NetworkChecker;
import unnamed.RetrofitClient;
import unnamed.TvAdapter;
import unnamed.TvApi;
import unnamed.TvItem;
import unnamed.VpnChecker;

public class ItemTVActivity extends AppCompatActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ShimmerFrameLayout shimmerLayout;
    private TvAdapter adapter;
    /**
     * The same list object is handed to TvAdapter, and every change to it is followed by
     * notifyDataSetChanged. Entries are appended in the order the server returns them.
     */
    private List<ListItem> items = new ArrayList<>();
    /**
     * Set when a scroll-triggered request starts, so further scroll events cannot start another
     * one. Every callback path clears it again.
     * The first load and a refresh set it too; an answer dropped as stale leaves it to the current request.
     */
    private boolean loading = false;
    /**
     * Page numbers start at 1 and this is the last page requested. It is raised before the request
     * goes out.
     * A failed request steps it back, so the next scroll asks for that page again.
     */
    private int page = 1;
    private ProgressBar progressBar;
    private CoordinatorLayout coordinatorLayout;
    private TextView noItemText;
    private RecyclerView recyclerView;
    private RelativeLayout adView;
    /**
     * Once true it stays true for this instance, because onStart and onResume only check again
     * while it is false.
     */
    private boolean vpnDetected;
    private VpnChecker vpnChecker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ActivityBootstrap.init and setTheme run before super.onCreate and setContentView, so the
        // chosen theme is in place when the layout is inflated.
        ActivityBootstrap.init(this);
        // The dark flag is read from the "push" preferences file and defaults to false, so a
        // missing value gives the light theme. The same flag later picks the toolbar colour.
        SharedPreferences prefs = getSharedPreferences("push", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark", false);
        if (darkMode) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_tv);
        // The toolbar is looked up before the VPN check, but it is only coloured and installed as
        // the action bar when no VPN is found.
        Toolbar toolbar = findViewById(R.id.toolbar);

        vpnChecker = new VpnChecker(this);
        vpnDetected = vpnChecker.isVpnActive();
        // With a VPN active nothing else in onCreate runs: no action bar, grid, listeners or
        // request, and the view fields stay null.
        if (vpnDetected) {
            vpnChecker.showVpnAlert(this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
        } else {
            if (!darkMode) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle((getIntent().getStringExtra("title")));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Logs one SELECT_CONTENT event for this screen each time no VPN is found in onCreate.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "tv_activity");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


            adView = findViewById(R.id.adView);
            //Interstitial ad
            AdManager adManager = AdManager.getInstance();
            adManager.loadAdmobRewardedOrInterstitial(this, AdManager.admobInterstitialId5, AdManager.fbInterstitialId5);
            adManager.loadBannerWithSequence(this, adView, AdManager.admobBannerId, AdManager.fbNativeBannerId);

            progressBar = findViewById(R.id.item_progress_bar);
            shimmerLayout = findViewById(R.id.shimmer_view_container);
            // The shimmer runs until the first callback, or the offline branch below, stops and
            // hides it.
            shimmerLayout.startShimmer();
            coordinatorLayout = findViewById(R.id.coordinator_lyt);
            swipeRefreshLayout = findViewById(R.id.swipe_layout);
            noItemText = findViewById(R.id.tv_noitem);
            recyclerView = findViewById(R.id.recyclerView);
            // A plain three-column grid with no span lookup, so every entry takes exactly one
            // cell.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addItemDecoration(new GridSpacingDecoration(3, DensityUtil.dpToPx(this, 12), true));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new TvAdapter(this, items);
            recyclerView.setAdapter(adapter);
            // onScrollStateChanged fires on every change of scroll state, so one gesture that ends
            // at the bottom can call it several times. The loading flag lets only the first of
            // those calls start a request.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // canScrollVertically(1) is false once the list cannot move further down.
                    // Example: with page at 2 and nothing loading, reaching the bottom raises page
                    // to 3 and requests page 3.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!loading) {
                            page += 1;
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            requestPage(page);
                        }
                    }
                }
            });

            // Offline, no request is made: the shimmer gives way to the empty-state panel with the
            // no-internet text, and loading stays false.
            if (new NetworkChecker(this).isConnected()) {
                requestPage(page);
            } else {
                noItemText.setText(getString(R.string.no_internet));
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);
            }

            // Starts over from page 1. The list is emptied and the adapter told before the new
            // request goes out, so the grid is blank while it loads. An answer still in flight for
            // a later page no longer matches page, and requestPage drops it.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    coordinatorLayout.setVisibility(View.GONE);
                    page = 1;
                    items.clear();
                    recyclerView.removeAllViews();
                    adapter.notifyDataSetChanged();

                    if (new NetworkChecker(ItemTVActivity.this).isConnected()) {
                        requestPage(page);
                    } else {
                        noItemText.setText(getString(R.string.no_internet));
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        // The refresh spinner has to be stopped here, because no request was made
                        // and so no callback will stop it.
                        swipeRefreshLayout.setRefreshing(false);
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    /**
     * The parameter hides the field. The callbacks read ItemTVActivity.this.page, which is the
     * current field value and may be newer than this argument.
     * An answer for a page that is no longer the current one is then dropped.
     */
    private void requestPage(int page) {
        loading = true;
        // A new TvApi proxy is created for each request, and the purchase code is sent along with
        // the page number. The call is enqueued, so the callbacks run after this method returns,
        // on the main thread as Retrofit does on Android.
        TvApi api = RetrofitClient.getClient().create(TvApi.class);
        api.getTvList(AppConfig.purchaseCode, page).enqueue(new Callback<List<TvItem>>() {
            @Override
            public void onResponse(Call<List<TvItem>> call, Response<List<TvItem>> response) {
                // An answer for a page that is no longer the current one (a refresh came between) is dropped.
                if (page != ItemTVActivity.this.page) return;
                // Only status 200 counts as success. Any other code is handled like a failure in
                // the else branch.
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // The empty-state panel shows only when page 1 comes back empty. An empty
                    // later page adds nothing and hides the panel.
                    if(response.body().size() == 0 && ItemTVActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    // Each TvItem is copied into a new ListItem tagged "tv" with only its id,
                    // title and image URL. Entries are added with no gaps, so a page of 13 adds
                    // exactly 13 entries.
                    for (int i = 0; i < response.body().size(); i++) {
                        TvItem tvItem = response.body().get(i);
                        ListItem item = new ListItem();
                        item.setId(tvItem.getId());
                        item.setTitle(tvItem.getTitle());
                        item.setVideoType("tv");
                        item.setImageUrl(tvItem.getImageUrl());
                        items.add(item);
                    }
                    // The adapter is refreshed once, after the whole page has been appended.
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // When a later page fails, the items already shown stay and the panel is left
                    // as it was.
                    if(ItemTVActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                    // The failed page is asked for again on the next scroll.
                    ItemTVActivity.this.page--;
                }

            }

            @Override
            public void onFailure(Call<List<TvItem>> call, Throwable t) {
                // Uses the same staleness check and clean-up as an unsuccessful response. Example:
                // page 1 fails, page drops to 0, and the next scroll raises it back to 1 and
                // requests page 1 again.
                if (page != ItemTVActivity.this.page) return;
                loading = false;
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if(ItemTVActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
                ItemTVActivity.this.page--;

            }
        });

    }

    /**
     * The up arrow enabled in onCreate closes this screen. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A VPN already found has its alert up (only its button closes it), so no second one shows.
        if (vpnDetected) return;
        vpnChecker = new VpnChecker(this);
        vpnDetected = vpnChecker.isVpnActive();
        if (vpnDetected) {
            vpnChecker.showVpnAlert(this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
        }
    }

    @Override
    public void onStart() {
        // onStart runs before onResume on every start, so both checks run each time the activity
        // becomes visible. Once one of them (or onCreate) found a VPN, the others show no second alert.
        super.onStart();
        if (vpnDetected) return;
        vpnChecker = new VpnChecker(this);
        vpnDetected = vpnChecker.isVpnActive();
        if (vpnDetected) {
            vpnChecker.showVpnAlert(this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
        }
    }

}
