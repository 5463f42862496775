/*
 * Reads search criteria from the launching intent, shows a shimmer placeholder and sends one
 * asynchronous search request whose response fills three horizontal lists: movies, TV items and TV
 * series. onCreate sets the theme, toolbar and all three adapters before loadSearchResults runs,
 * because the callback only appends to the lists already handed to those adapters and then
 * notifies them. Sections that come back empty are hidden, and the coordinator layout is made
 * visible when all are empty, the status is not 200 or the call fails. Tapping a movie or series
 * item opens DetailsActivity with the item's id and a type tag.
 */
package com.dream.cricketprediction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityBootstrap;
import unnamed.MediaAdapter;
import unnamed.MessageDialog;
import unnamed.MovieItem;
import unnamed.SearchResponse;
import unnamed.SearchService;
import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.TvSeriesAdapter;
import unnamed.TvItem;

/**
 * Receives clicks from both MediaAdapter instances through onMediaClick.
 */
public class SearchResultActivity extends AppCompatActivity implements MediaAdapter.OnMediaClickListener {

    /**
     * These lists are passed to the adapters in onCreate and the response callback appends to
     * them, so calling loadSearchResults again would add to earlier results instead of replacing
     * them.
     */
    public List<MovieItem> movieList = new ArrayList<>();
    public List<TvItem> tvList = new ArrayList<>();
    /**
     * Series results are held as MovieItem, not TvItem, which lets them use MediaAdapter and the
     * same click handler as movies.
     */
    public List<MovieItem> tvSeriesList = new ArrayList<>();
    public String apiUrl = null;
    public boolean isLoading = false;
    public TextView tvTitle, movieTitle, tvSeriesTitle, titleText;
    public RecyclerView movieRecycler, tvRecycler, tvSeriesRecycler;
    public MediaAdapter movieAdapter, tvSeriesAdapter;
    public TvSeriesAdapter tvAdapter;
    public int page = 1;
    public String query = "";
    public Toolbar toolbar;
    public LinearLayout tvLayout, movieLayout, tvSeriesLayout;
    public ProgressBar progressBar;
    public ShimmerFrameLayout shimmerView;
    public CoordinatorLayout coordinatorLayout;

    /**
     * Search filters copied from the intent; each int filter is 0 when its extra is absent, and
     * all are passed unchanged to the search call.
     */
    public String type;
    public int rangeTo;
    public int rangeFrom;
    public int tvCategoryId;
    public int genreId;
    public int countryId;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme selection must come before super.onCreate and setContentView, otherwise the
        // inflated views keep the default style.
        ActivityBootstrap.init(this);
        boolean isDark = getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false);
        setTheme(isDark ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "search_activity");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        // If the "q" extra is missing, query stays null, the header reads "Showing Result for :
        // null" and no request is sent, so the shimmer keeps running.
        query = getIntent().getStringExtra("q");
        type = getIntent().getStringExtra("type");
        rangeTo = getIntent().getIntExtra("range_to", 0);
        rangeFrom = getIntent().getIntExtra("range_from", 0);
        tvCategoryId = getIntent().getIntExtra("tv_category_id", 0);
        genreId = getIntent().getIntExtra("genre_id", 0);
        countryId = getIntent().getIntExtra("country_id", 0);
        tvTitle = findViewById(R.id.title);
        tvLayout = findViewById(R.id.tv_layout);
        movieLayout = findViewById(R.id.movie_layout);
        tvSeriesLayout = findViewById(R.id.tv_series_layout);
        tvTitle = findViewById(R.id.tv_title);
        movieTitle = findViewById(R.id.movie_title);
        tvSeriesTitle = findViewById(R.id.tv_series_title);
        movieRecycler = findViewById(R.id.movie_rv);
        tvRecycler = findViewById(R.id.tv_rv);
        tvSeriesRecycler = findViewById(R.id.tv_series_rv);
        titleText = findViewById(R.id.title_tv);
        toolbar = findViewById(R.id.toolbar);
        titleText.setText("Showing Result for : " + query);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerView = findViewById(R.id.shimmer_view_container);
        shimmerView.startShimmer();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Search Result");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The dark toolbar colours are set in code on top of the dark theme; in light mode the
        // toolbar keeps its layout styling.
        if (isDark) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
            toolbar.setTitleTextColor(Color.WHITE);
        }
        // The base URL ends in "page=" so a page number can be appended to it.
        apiUrl = new ApiUrls().getApiUrl() + "&&q=" + query + "&&page=";
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        // Each section scrolls horizontally; fixed size tells RecyclerView that item changes do
        // not resize the list itself.
        movieRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        movieRecycler.setHasFixedSize(true);
        movieAdapter = new MediaAdapter(movieList, this);
        movieAdapter.setOnMediaClickListener(this);
        movieRecycler.setAdapter(movieAdapter);
        tvRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tvRecycler.setHasFixedSize(true);
        tvAdapter = new TvSeriesAdapter(this, tvList);
        tvRecycler.setAdapter(tvAdapter);
        tvSeriesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tvSeriesRecycler.setHasFixedSize(true);
        tvSeriesAdapter = new MediaAdapter(tvSeriesList, this);
        tvSeriesAdapter.setOnMediaClickListener(this);
        tvSeriesRecycler.setAdapter(tvSeriesAdapter);
        if (query != null) {
            loadSearchResults();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case handles the up arrow enabled on the action bar and closes the screen;
        // other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadSearchResults() {
        // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
        // onFailure on the main thread, so views can be changed directly there.
        SearchService service = ApiClient.getClient().create(SearchService.class);
        service.search(AppConfig.apiServerUrl, query, type, rangeTo, rangeFrom, tvCategoryId, genreId, countryId).enqueue(new Callback<SearchResponse>() {

            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // The loading indicators are hidden first, whatever the outcome.
                progressBar.setVisibility(View.GONE);
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // shows the error dialog.
                if (response.code() == 200) {
                    SearchResponse searchResponse = response.body();
                    movieList.addAll(searchResponse.getMovies());
                    tvList.addAll(searchResponse.getTv());
                    tvSeriesList.addAll(searchResponse.getTvSeries());
                    // Example: 3 movies, 0 TV items and 2 series notify the movie and series
                    // adapters and hide only the TV section, so the coordinator layout is not
                    // shown.
                    if (movieList.size() > 0)
                        movieAdapter.notifyDataSetChanged();
                    else
                        movieLayout.setVisibility(View.GONE);
                    if (tvList.size() > 0)
                        tvAdapter.notifyDataSetChanged();
                    else
                        tvLayout.setVisibility(View.GONE);
                    if (tvSeriesList.size() > 0)
                        tvSeriesAdapter.notifyDataSetChanged();
                    else
                        tvSeriesLayout.setVisibility(View.GONE);
                    // The coordinator layout is shown on success only when all three lists are
                    // empty.
                    if (tvList.size() == 0 && movieList.size() == 0 && tvSeriesList.size() == 0) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    new MessageDialog(SearchResultActivity.this).showError("Something went wrong.");
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);
                // Network and parsing errors both land here and show the same message as a non-200
                // status.
                t.printStackTrace();
                new MessageDialog(SearchResultActivity.this).showError("Something went wrong.");
            }

        });
    }

    @Override
    public void onMediaClick(MovieItem mediaItem) {

        // Only the string "1" marks a series; every other value opens the item as a movie.
        String vType = mediaItem.getIsTvSeries().equals("1") ? "tvseries" : "movie";
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("vType", vType);
        intent.putExtra("id", mediaItem.getId());
        startActivity(intent);
    }
}
