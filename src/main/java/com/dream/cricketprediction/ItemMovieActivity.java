/*
 * Shows a paged, three-column grid of movies and series loaded from a server, either unfiltered or
 * filtered by an id of a given type (country, star or any other type). It also requests ads
 * through AdManager and logs an analytics event. onCreate builds the views, then loadItems picks
 * one of four fetch methods from the intent's id and type. Reaching the bottom raises page and
 * makes the same choice again, and a swipe refresh starts over from page one. Each fetch callback
 * drops answers for a page that is no longer current, appends converted entries to items, and
 * resets loading, the progress views and the empty-state view.
 */
package com.dream.cricketprediction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

import unnamed.AdManager;
import unnamed.ActivityBootstrap;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.GridSpacingDecoration;
import unnamed.ListItem;
import unnamed.MovieAdapter;
import unnamed.MovieApi;
import unnamed.MovieItem;
import unnamed.NetworkChecker;
import unnamed.VpnChecker;

/**
 * The scroll listener, the refresh listener and the eight fetch callbacks all read and write the
 * same state: items, page and loading.
 */
public class ItemMovieActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public MovieAdapter adapter;
    /**
     * Passed to the adapter when it is created. The fetch callbacks append to it and the refresh
     * listener clears it, and each then calls notifyDataSetChanged. Entries may be null
     * placeholders, which the fetch loops insert between items.
     */
    public List<ListItem> items = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Set before a page request and cleared on every response and failure path, so reaching the
     * bottom again cannot start a second request while one is in flight.
     * An answer dropped as stale (see the fetch methods) leaves it to the request that is current.
     */
    public boolean loading = false;
    /**
     * 1-based. The empty-state view is shown only while this is 1, so a short or failed later page
     * leaves the current list visible.
     * A failed page steps it back (a failed first page to 0), so the next request asks for it again.
     */
    public int page = 1;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noItemText;
    public ShimmerFrameLayout shimmerLayout;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout adViewLayout;
    /**
     * Both start as empty strings and are replaced in onCreate by the intent extras "id" and
     * "type", which may be null. A null id selects the unfiltered list.
     */
    public String itemId = "";
    public String itemType = "";
    /**
     * Nothing in this class sets this back to false, so once a VPN is seen, onStart and onResume
     * skip their checks for the rest of this instance's life.
     */
    public boolean vpnDetected;
    public VpnChecker vpnChecker;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityBootstrap.init(this);
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // pick up its attributes. A missing "dark" key counts as false, which gives the light
        // theme. The same flag chooses the toolbar colour below.
        SharedPreferences prefs = getSharedPreferences("push", Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean("dark", false);
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_show);

        Toolbar toolbar = findViewById(R.id.toolbar);

        vpnChecker = new VpnChecker(this);
        vpnDetected = vpnChecker.isVpnActive();

        // Returning here skips all view and adapter setup. onStart and onResume repeat the check,
        // but while its dialog is up (only its button closes it) they show no second one.
        if (vpnDetected) {
            vpnChecker.showVpnAlert(this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
            return;
        }

        // The toolbar colour is set in code, chosen by the same dark flag that chose the theme.
        toolbar.setBackgroundColor(!darkMode ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);

        // Logged once for each creation that gets past the VPN check. The values are fixed, so
        // every event looks the same whatever list is shown.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "movie_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // setSupportActionBar has just run, so the action bar exists here. The title comes from
        // the intent extra "title".
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adViewLayout = findViewById(R.id.adView);

        // These three AdManager calls run one after another. onCreate does not wait for any of
        // them, so the list setup below goes ahead whatever the ads do.
        AdManager.getInstance().loadAdmobRewardedOrInterstitial(
            this,
            AdManager.admobInterstitialId3,
            AdManager.fbInterstitialId3
        );

        AdManager.getInstance().loadBannerWithSequence(
            this,
            adViewLayout,
            AdManager.admobBannerId,
            AdManager.fbNativeBannerId
        );

        // The callback only writes a log line, and nothing in the list loading depends on it.
        AdManager.getInstance().showAdmobInterstitial(this, new AdManager.PendingCallback() {
            @Override
            public void onFinished() {
                Log.e("show", "true");
            }
        }, AdManager.appExtra2);

        coordinatorLayout = findViewById(R.id.coordinator_lyt);

        progressBar = findViewById(R.id.item_progress_bar);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        // The shimmer runs until the first page answers, fails, is dropped as offline, or a
        // refresh finds no connection.
        shimmerLayout.startShimmer();

        swipeRefresh = findViewById(R.id.swipe_layout);
        noItemText = findViewById(R.id.tv_noitem);
        recyclerView = findViewById(R.id.recyclerView);

        // Three columns; the spacing decoration below is given the same count of 3, and the two
        // must change together.
        final GridLayoutManager spanLayoutManager = new GridLayoutManager(this, 3);
        // View type 0 takes the whole row, view type 1 a single cell
        spanLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This reads the adapter field, which is assigned a few lines below. That
                // assignment happens before setAdapter, and so before any layout can ask for a
                // span size.
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return spanLayoutManager.getSpanCount();
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        recyclerView.setLayoutManager(spanLayoutManager);
        // The 8 dp gap is converted to pixels for the current screen density before it is handed
        // to the decoration.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, DensityUtil.dpToPx(this, 8), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new MovieAdapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when the list cannot move any further down. The
                // check runs on every scroll state change, for example when a fling comes to rest
                // at the end. A list shorter than the screen can never scroll down, so any drag on
                // it also asks for the next page.
                if (!recyclerView.canScrollVertically(1) && !loading) {
                    // The page is raised before the call, so the fetch method gets the new number
                    // and its callbacks compare their answer against it.
                    page++;
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);

                    // This uses the same choice as loadItems, but with the page already raised.
                    if (itemId == null) {
                        fetchAll(page);
                    } else if (itemType.equals("country")) {
                        fetchByCountryId(itemId, page);
                    } else if (itemType.equalsIgnoreCase("star")) {
                        fetchByStarId(itemId, page);
                    } else {
                        fetchByTypeId(itemId, page);
                    }
                }
            }
        });

        // These are read after the scroll listener is registered. The listener only fires on later
        // scrolls, so it always sees these values rather than the empty-string defaults.
        itemId = getIntent().getStringExtra("id");
        itemType = getIntent().getStringExtra("type");

        // When offline, the empty-state view shows the no-internet text. loading is left false and
        // page stays at 1, so no request is in flight.
        if (new NetworkChecker(this).isConnected()) {
            loadItems();
        } else {
            noItemText.setText(getString(R.string.no_internet));
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The empty-state view is hidden first; the fetch callbacks or the offline branch
                // show it again if needed.
                coordinatorLayout.setVisibility(View.GONE);
                // Setting page back to 1 turns any answer still pending for a later page into a
                // stale one, which its callback drops. Example: page 3 is loading when the user
                // refreshes, so page becomes 1 and the page-3 answer returns early without adding
                // items.
                page = 1;
                items.clear();
                // The child views are removed and the adapter is told the list is now empty, so no
                // old rows stay on screen while page one loads.
                recyclerView.removeAllViews();
                adapter.notifyDataSetChanged();

                if (new NetworkChecker(ItemMovieActivity.this).isConnected()) {
                    loadItems();
                } else {
                    noItemText.setText(getString(R.string.no_internet));
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    // Only this offline branch stops the refresh spinner here; on the online path
                    // the fetch callbacks stop it.
                    swipeRefresh.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * This is called for the first page and for each refresh, with page at 1 in both cases.
     * "country" must match exactly, while "star" ignores case. Example: type "Star" goes to
     * fetchByStarId, but "Country" falls through to fetchByTypeId.
     */
    public final void loadItems() {
        // The first page and a refresh load too, so reaching the bottom meanwhile asks for no other page.
        loading = true;
        if (itemId == null) {
            fetchAll(page);
        } else if (itemType.equals("country")) {
            fetchByCountryId(itemId, page);
        } else if (itemType.equalsIgnoreCase("star")) {
            fetchByStarId(itemId, page);
        } else {
            fetchByTypeId(itemId, page);
        }
    }

    /**
     * The parameter page shadows the field. In the callbacks, a bare page is the page this request
     * asked for, and ItemMovieActivity.this.page is the current one.
     */
    public final void fetchAll(int page) {
        // A new MovieApi is created from ApiClient.getClient() on every call.
        // AppConfig.apiServerUrl is passed together with the page.
        MovieApi api = ApiClient.getClient().create(MovieApi.class);
        api.getMovies(AppConfig.apiServerUrl, page).enqueue(new Callback<List<MovieItem>>() {
            @Override
            public void onResponse(Call<List<MovieItem>> call, retrofit2.Response<List<MovieItem>> response) {
                // An answer for a page that is no longer the current one (a refresh came between) is dropped.
                if (page != ItemMovieActivity.this.page) return;
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // takes the failure branch below.
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    // An empty later page hides the empty-state view and adds nothing. It also
                    // leaves page where it is, so the next scroll asks for the page after it.
                    // Example: page 4 comes back empty, page stays 4, and the next request is for
                    // page 5.
                    if (response.body().size() == 0 && ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < response.body().size(); i++) {
                        MovieItem movieItem = response.body().get(i);
                        ListItem listItem = new ListItem();
                        listItem.setId(movieItem.getId());
                        listItem.setTitle(movieItem.getTitle());
                        listItem.setImageUrl(movieItem.getImageUrl());
                        listItem.setReleaseDate(movieItem.getReleaseDate());
                        // Only the exact string "1" marks a series; any other value, such as "0",
                        // gives "movie".
                        listItem.setVideoType(movieItem.getIsTvSeries().equals("1") ? "tvseries" : "movie");

                        // A null placeholder before every sixth item
                        if (i % 6 == 0 && i != 0) {
                            items.add(null);
                        }

                        listItem.setIsPaid(movieItem.getIsPaid());
                        items.add(listItem);
                    }
                    // The whole grid is redrawn once, after the entire page has been appended,
                    // rather than once per item.
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    // The field is this request's page here (an older page's answer returned
                    // above), so a failed first page shows the empty state.
                    if (ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                    // The failed page is asked for again on the next scroll.
                    ItemMovieActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<List<MovieItem>> call, Throwable t) {
                // This uses the same stale check as onResponse. A failure for a page that a
                // refresh has already replaced changes nothing, including loading.
                if (page != ItemMovieActivity.this.page) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);

                if (ItemMovieActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
                ItemMovieActivity.this.page--;
            }
        });
    }

    /**
     * Lists the entries for the given type id, page by page. It handles the answer the same way as
     * fetchAll, and only the API call differs.
     */
    public final void fetchByTypeId(String id, int page) {
        MovieApi api = ApiClient.getClient().create(MovieApi.class);
        api.getMoviesByType(AppConfig.apiServerUrl, id, page).enqueue(new Callback<List<MovieItem>>() {
            @Override
            public void onResponse(Call<List<MovieItem>> call, retrofit2.Response<List<MovieItem>> response) {
                // An answer for a page that is no longer the current one (a refresh came between) is dropped.
                if (page != ItemMovieActivity.this.page) return;
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (response.body().size() == 0 && ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < response.body().size(); i++) {
                        MovieItem movieItem = response.body().get(i);
                        ListItem listItem = new ListItem();
                        listItem.setId(movieItem.getId());
                        listItem.setTitle(movieItem.getTitle());
                        listItem.setImageUrl(movieItem.getImageUrl());
                        listItem.setReleaseDate(movieItem.getReleaseDate());
                        listItem.setVideoType(movieItem.getIsTvSeries().equals("1") ? "tvseries" : "movie");

                        // The counter restarts at 0 for each response, so placeholders are placed
                        // per page, not across the whole list. Example: a page of 14 items gets
                        // nulls before i = 6 and i = 12 and adds 16 entries, and the next page
                        // begins again with no null in front.
                        if (i % 6 == 0 && i != 0) {
                            items.add(null);
                        }

                        listItem.setIsPaid(movieItem.getIsPaid());
                        items.add(listItem);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                    // The failed page is asked for again on the next scroll.
                    ItemMovieActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<List<MovieItem>> call, Throwable t) {
                // A failure here means no HTTP answer arrived at all; it is handled the same way
                // as a non-200 status.
                if (page != ItemMovieActivity.this.page) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);

                if (ItemMovieActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
                ItemMovieActivity.this.page--;
            }
        });
    }

    /**
     * Lists the entries for the given country id, page by page. It follows the same steps as
     * fetchAll.
     */
    public final void fetchByCountryId(String id, int page) {
        MovieApi api = ApiClient.getClient().create(MovieApi.class);
        api.getMoviesByCountry(AppConfig.apiServerUrl, id, page).enqueue(new Callback<List<MovieItem>>() {
            @Override
            public void onResponse(Call<List<MovieItem>> call, retrofit2.Response<List<MovieItem>> response) {
                // An answer for a page that is no longer the current one (a refresh came between) is dropped.
                if (page != ItemMovieActivity.this.page) return;
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (response.body().size() == 0 && ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < response.body().size(); i++) {
                        MovieItem movieItem = response.body().get(i);
                        ListItem listItem = new ListItem();
                        listItem.setId(movieItem.getId());
                        listItem.setTitle(movieItem.getTitle());
                        listItem.setImageUrl(movieItem.getImageUrl());
                        listItem.setReleaseDate(movieItem.getReleaseDate());
                        listItem.setVideoType(movieItem.getIsTvSeries().equals("1") ? "tvseries" : "movie");

                        if (i % 6 == 0 && i != 0) {
                            items.add(null);
                        }

                        listItem.setIsPaid(movieItem.getIsPaid());
                        items.add(listItem);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                    // The failed page is asked for again on the next scroll.
                    ItemMovieActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<List<MovieItem>> call, Throwable t) {
                if (page != ItemMovieActivity.this.page) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);

                if (ItemMovieActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
                ItemMovieActivity.this.page--;
            }
        });
    }

    /**
     * Lists the entries for the given star id, page by page. It follows the same steps as
     * fetchAll.
     */
    public final void fetchByStarId(String id, int page) {
        MovieApi api = ApiClient.getClient().create(MovieApi.class);
        api.getMoviesByStar(AppConfig.apiServerUrl, id, page).enqueue(new Callback<List<MovieItem>>() {
            @Override
            public void onResponse(Call<List<MovieItem>> call, retrofit2.Response<List<MovieItem>> response) {
                // An answer for a page that is no longer the current one (a refresh came between) is dropped.
                if (page != ItemMovieActivity.this.page) return;
                if (response.code() == 200) {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    // page here is the parameter. After the stale check above it equals the field,
                    // so this test matches the field-based test in the other three fetch methods.
                    if (response.body().size() == 0 && page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < response.body().size(); i++) {
                        MovieItem movieItem = response.body().get(i);
                        ListItem listItem = new ListItem();
                        listItem.setId(movieItem.getId());
                        listItem.setTitle(movieItem.getTitle());
                        listItem.setImageUrl(movieItem.getImageUrl());
                        listItem.setReleaseDate(movieItem.getReleaseDate());
                        listItem.setVideoType(movieItem.getIsTvSeries().equals("1") ? "tvseries" : "movie");

                        if (i % 6 == 0 && i != 0) {
                            items.add(null);
                        }

                        listItem.setIsPaid(movieItem.getIsPaid());
                        items.add(listItem);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    // page is the parameter here too; the failed page is stepped back so the next
                    // scroll asks for it again.
                    if (page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                    ItemMovieActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<List<MovieItem>> call, Throwable t) {
                if (page != ItemMovieActivity.this.page) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);

                // This is the same rule as the response branch: a failed first page shows the
                // empty-state view, using the parameter, which equals the field here.
                if (page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
                ItemMovieActivity.this.page--;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow finishes this activity and returns to whatever screen is below
        // it. Other menu items go to the superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has already run its check earlier in the same return to the foreground. If that
        // check found a VPN, this returns at once, so only one alert is shown. When a VPN turns up
        // after setup has finished, the list stays as it is and only the alert appears.
        if (vpnDetected) return;
        vpnChecker = new VpnChecker(this);
        vpnDetected = vpnChecker.isVpnActive();

        if (vpnDetected) {
            vpnChecker.showVpnAlert(this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs each time the activity becomes visible. A new checker is made for every check.
        if (vpnDetected) return;
        vpnChecker = new VpnChecker(this);
        vpnDetected = vpnChecker.isVpnActive();

        if (vpnDetected) {
            vpnChecker.showVpnAlert(this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
        }
    }
}
