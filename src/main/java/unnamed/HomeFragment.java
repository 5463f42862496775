/*
 * Builds the home screen from one HomeData object: a slider, genre and country rows, popular
 * stars, featured TV channels, movies, TV series, titled sections and a continue-watching row. The
 * data arrives two ways. An observed cache in HomeContentViewModel delivers it, and fetchHomeData
 * loads it from the server, writes it to that cache and redraws. populateViews empties every
 * backing list and refills it from homeData. The adapters are created once in onViewCreated around
 * those same list objects, so the lists must be changed in place and never reassigned. Pull to
 * refresh clears the rows and fetches again, and scrolling slides the search bar out of view and
 * back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.dream.cricketprediction.AppConfig;
import com.dream.cricketprediction.ItemMovieActivity;
import com.dream.cricketprediction.ItemSeriesActivity;
import com.dream.cricketprediction.ItemTVActivity;
import com.dream.cricketprediction.MainActivity;
import com.dream.cricketprediction.TermsActivity;
import com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel;
import com.dream.team.prediction.proapps.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.islamkhsh.CardSliderViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the home screen inside MainActivity, which it uses for the drawer, the search screen and
 * the dark theme flag.
 */
public class HomeFragment extends Fragment {

    public CardSliderViewPager sliderViewPager;
    /**
     * Replaced in onViewCreated by a SessionManager built once the fragment has a context; the
     * rest of the code reads the config through that one.
     */
    public SessionManager appSettings = new SessionManager(getContext());
    public RecyclerView recyclerViewTvSeries;
    public RelatedAdapter relatedAdapterTv;

    public CountryAdapter countryAdapter;
    public StarsAdapter starsAdapter;


    /**
     * Cleared with the other lists on every repopulate and refresh; no adapter here is built over
     * it.
     */
    public ArrayList<ListItem> itemList = new ArrayList<>();
    /**
     * Each of these lists is the exact object its adapter was built with in onViewCreated, so
     * clearing and adding to it is what changes the row on screen.
     */
    public List<ListItem> movieList = new ArrayList<>();
    public List<ListItem> tvList = new ArrayList<>();
    public List<ListItem> tvSeriesList = new ArrayList<>();
    public List<ListItem> genreList = new ArrayList<>();
    public List<ListItem> countryList = new ArrayList<>();
    public GenreAdapter genreAdapter;

    public TvAdapter tvAdapter;
    public MainActivity mainActivity;
    public ShimmerFrameLayout mShimmerViewContainer;
    public TextView noItemTextView;
    public CoordinatorLayout coordinatorLayout;
    public SwipeRefreshLayout swipe;
    public Button moreSeriesBtn, moreTvBtn, moreMovieBtn, clearContBtn;
    public RecyclerView recyclerView, recyclerViewTv, recyclerViewContinueWatching;
    public NestedScrollView nestedScrollView;
    public View sliderRlt;
    public RelatedAdapter relatedAdapterHorizontal;

    public RecyclerView recyclerViewByGenre;
    public GenreSectionAdapter genreSectionAdapter;
    /**
     * Backs genreSectionAdapter; each entry holds one section's title, id and converted items.
     */
    public List<SectionItem> sectionList = new ArrayList<>();

    public HomeContentViewModel homeContentViewModel;
    public HistoryViewModel continueWatchingViewModel;

    /**
     * Created in onViewCreated and cancelled in onPause.
     */
    public Timer timer;
    public LinearLayout searchRootLayout;
    /**
     * Records the state the last animation moved toward, so repeated scroll events in the same
     * direction don't restart the animation.
     */
    public boolean isSearchBarHidden = false;
    public CardView searchBar;

    public ImageView bt_menu, searchBtn;
    public TextView pageTitle;
    public LinearLayout continueWatchingLayout;
    public RecyclerView genre_rv, country_rv, popularStarsRecyclerView;
    public RelativeLayout rlt_genre, rlt_country, rlt_stars, rlt_featured_tv, rlt_movie, rlt_tv_series;
    public List<StarItem> starsList = new ArrayList<>();
    public RelativeLayout adView1, adView2;

    /**
     * Stays null until the cache observer or a successful fetch sets it; populateViews and
     * onFailure use null to choose between the loading or error state and the filled screen.
     */
    public HomeData homeData = null;


    /**
     * Returns at once when the bar is already in the requested state. Hiding moves the search
     * layout up by twice its height, for example -112 px for a 56 px bar, so it clears the top
     * edge. Showing moves it back to 0. The 100 ms delay and 300 ms duration apply both ways.
     */
    public final void animateSearchBar(final boolean hide) {
        if (isSearchBarHidden && hide || !isSearchBarHidden && !hide) return;
        isSearchBarHidden = hide;
        int moveY = hide ? (-2 * searchRootLayout.getHeight()) : 0;
        searchRootLayout.animate().translationY(moveY).setStartDelay(100).setDuration(300).start();
    }

    /**
     * Each "more" button opens its full list activity and passes the row's heading as the "title"
     * extra. The clear button only asks the history view model to clear; the continue-watching
     * observer in onViewCreated then sees the empty list and hides that row.
     */
    public final void bindClickListeners() {
        moreMovieBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewMore = new Intent(getContext(), ItemMovieActivity.class);
                viewMore.putExtra("title", "Movies");
                requireActivity().startActivity(viewMore);
            }
        });
        moreTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewMore = new Intent(getContext(), ItemTVActivity.class);
                viewMore.putExtra("title", "Live TV");
                requireActivity().startActivity(viewMore);
            }
        });
        moreSeriesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewMore = new Intent(getContext(), ItemSeriesActivity.class);
                viewMore.putExtra("title", "TV Series");
                requireActivity().startActivity(viewMore);
            }
        });
        clearContBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is not hidden here; it changes only when getAllHistory emits again.
                continueWatchingViewModel.clearHistory();
            }
        });
    }

    /**
     * Reads the link config from the stored app config and opens TermsActivity with a fixed page
     * address and the config's value as the title. It runs once per view creation, from the end of
     * onViewCreated.
     */
    public final void openTermsPage() {
        LinkConfig linkConfig = new SessionManager(getContext()).getAppConfig().getLinkConfig();
        mainActivity.startActivity(new Intent(mainActivity, TermsActivity.class)
                .putExtra("url", "https://app.example/v111/terms/")
                .putExtra("title", linkConfig.getValue()));
    }

    /**
     * Sends the request asynchronously, so the method returns before any data arrives. Retrofit
     * calls the callbacks back on the main thread, which is why they can touch views directly.
     */
    public final void fetchHomeData() {
        retrofit2.Call<HomeData> call = ApiClient.getClient().create(ApiService.class).getHomeContent(AppConfig.apiServerUrl);
        call.enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {
                // An answer that arrives after the user left Home has no screen to fill.
                if (!isAdded()) {
                    return;
                }
                // Only status 200 counts as success. Any other code, such as 204 or 500, shows the
                // error layout even when cached data is already on screen.
                if (response.code() == 200) {
                    homeData = response.body();
                    // Every fetched result is stored under the same id 1 before it goes to the
                    // cache.
                    homeData.setId(1);
                    // Setting Data to Cache Database
                    homeContentViewModel.insert(homeData);
                    // Redraws straight from the fresh data instead of waiting for the cache
                    // observer to report the insert.
                    populateViews();
                    swipe.setRefreshing(false);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    coordinatorLayout.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                } else {
                    swipe.setRefreshing(false);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                // A failed request stops the loading state; without a cached home screen it shows the error layout.
                swipe.setRefreshing(false);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                if (homeData == null) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                } else {
                    // A pull to refresh emptied the rows; the home screen already held fills them again.
                    populateViews();
                }
            }
        });
    }

    /**
     * Returns early, showing the shimmer, when there is no data yet. Otherwise it switches to the
     * scroll view and empties every list and row. Then it rebuilds each row from homeData in
     * order: slider, genres, countries, stars, featured TV, movies, TV series and sections. A row
     * whose list ends up empty stays hidden, except for the genre and country rows, whose
     * visibility is set once in onViewCreated.
     */
    public final void populateViews() {
        // Reached when a refresh or the first load runs before either the cache or the network has
        // produced data.
        if (homeData == null) {
            // No home data loaded yet
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            return;
        }
        swipe.setRefreshing(false);
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
        // Ensure view is empty before adding new items
        recyclerView.removeAllViews();
        recyclerViewTv.removeAllViews();
        recyclerViewTvSeries.removeAllViews();
        recyclerViewByGenre.removeAllViews();
        genre_rv.removeAllViews();
        country_rv.removeAllViews();
        popularStarsRecyclerView.removeAllViews();
        genreList.clear();
        countryList.clear();
        movieList.clear();
        tvSeriesList.clear();
        itemList.clear();
        tvList.clear();
        sectionList.clear();
        starsList.clear();
        // Rows the new data leaves empty stay hidden; the ones it fills are shown again below.
        rlt_stars.setVisibility(View.GONE);
        rlt_featured_tv.setVisibility(View.GONE);
        rlt_movie.setVisibility(View.GONE);
        rlt_tv_series.setVisibility(View.GONE);
        // Runs before any list is refilled, so each adapter first sees zero items and then the new
        // data.
        notifyListsCleared();

        // Preparing Slider Data
        ThemeConfig themeConfig = homeData.getThemeConfig();
        // Only "disable" changes anything here: it hides the slider layout. Any other type leaves
        // the layout's current visibility as it is. The slider adapter below is built from the
        // slides in every case.
        if (themeConfig.getSliderType().equalsIgnoreCase("disable")) {
            sliderRlt.setVisibility(View.GONE);
        } else if (themeConfig.getSliderType().equalsIgnoreCase("movie")) {

        } else if (themeConfig.getSliderType().equalsIgnoreCase("image")) {

        }

        // A new adapter is created on every repopulate, so no old slides carry over.
        PagerAdapter adapter = new SliderAdapter(themeConfig.getSlides(), requireActivity());
        sliderViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Preparing Genres
        if (appSettings.getAppConfig().getHomeSettings().isGenreVisible()) {
            // Genre entries are copied into the shared ListItem shape with only id, title and
            // image, which is all the genre adapter is given.
            for (int i = 0; i < homeData.getGenres().size(); i++) {
                GenreItem genreItem = homeData.getGenres().get(i);
                ListItem item = new ListItem();
                item.setId(genreItem.getId());
                item.setTitle(genreItem.getTitle());
                item.setImageUrl(genreItem.getImageUrl());
                genreList.add(item);
            }
            genreAdapter.notifyDataSetChanged();

        }

        // Preparing Countries
        if (appSettings.getAppConfig().getHomeSettings().isCountryVisible()) {
            for (int i = 0; i < homeData.getCountries().size(); i++) {
                CountryItem countryItem = homeData.getCountries().get(i);
                ListItem item = new ListItem();
                item.setId(countryItem.getId());
                item.setTitle(countryItem.getTitle());
                item.setImageUrl(countryItem.getImageUrl());
                countryList.add(item);
            }
            countryAdapter.notifyDataSetChanged();
        }

        // Preparing Popular Stars
        if (homeData.getPopularStars() != null && homeData.getPopularStars().size() > 0) {
            rlt_stars.setVisibility(View.VISIBLE);
            starsList.addAll(homeData.getPopularStars());
            starsAdapter.notifyDataSetChanged();
        }

        // Preparing Featured Tv Channels
        if (homeData.getFeaturedTvChannels().size() > 0) {
            for (int i = 0; i < homeData.getFeaturedTvChannels().size(); i++) {
                TvItem tvItem = homeData.getFeaturedTvChannels().get(i);
                ListItem listItem = new ListItem();
                listItem.setImageUrl(tvItem.getImageUrl());
                listItem.setTitle(tvItem.getTitle());
                listItem.setVideoType("tv");
                listItem.setId(tvItem.getId());
                listItem.setIsPaid(tvItem.getIsPaid());
                tvList.add(listItem);
            }
            rlt_featured_tv.setVisibility(View.VISIBLE);
            tvAdapter.notifyDataSetChanged();
        }

        // Preparing Movies
        if (homeData.getMovies().size() > 0) {
            for (int i = 0; i < homeData.getMovies().size(); i++) {
                MovieItem movieItem = homeData.getMovies().get(i);
                ListItem listItem = new ListItem();
                listItem.setImageUrl(movieItem.getImageUrl());
                listItem.setTitle(movieItem.getTitle());
                listItem.setVideoType("movie");
                listItem.setReleaseDate(movieItem.getReleaseDate());
                listItem.setQuality(movieItem.getQuality());
                listItem.setId(movieItem.getId());
                listItem.setIsPaid(movieItem.getIsPaid());
                movieList.add(listItem);
            }
            rlt_movie.setVisibility(View.VISIBLE);
            relatedAdapterHorizontal.notifyDataSetChanged();
        }

        // Preparing Tv Series
        if (homeData.getTvSeries().size() > 0) {
            for (int i = 0; i < homeData.getTvSeries().size(); i++) {
                MovieItem tvSeries = homeData.getTvSeries().get(i);
                ListItem tvSerial = new ListItem();
                tvSerial.setImageUrl(tvSeries.getImageUrl());
                tvSerial.setTitle(tvSeries.getTitle());
                tvSerial.setVideoType("tvseries");
                tvSerial.setReleaseDate(tvSeries.getReleaseDate());
                tvSerial.setQuality(tvSeries.getQuality());
                tvSerial.setId(tvSeries.getId());
                tvSerial.setIsPaid(tvSeries.getIsPaid());
                tvSeriesList.add(tvSerial);
            }
            rlt_tv_series.setVisibility(View.VISIBLE);
            relatedAdapterTv.notifyDataSetChanged();
        }

        // Preparing Genre Section
        for (int i = 0; i < homeData.getSections().size(); i++) {
            SectionData section = homeData.getSections().get(i);
            SectionItem sectionItem = new SectionItem();
            sectionItem.setTitle(section.getTitle());
            sectionItem.setId(section.getId());
            List<ListItem> sectionContent = new ArrayList<>();
            for (int j = 0; j < section.getItems().size(); j++) {
                MovieItem sectionItems = section.getItems().get(j);
                ListItem listItem = new ListItem();
                listItem.setId(sectionItems.getId());
                listItem.setTitle(sectionItems.getTitle());
                listItem.setIsPaid(sectionItems.getIsPaid());
                if (sectionItems.getIsTvSeries().equals("0")) {
                    listItem.setVideoType("movie");
                } else {
                    listItem.setVideoType("tvseries");
                }
                listItem.setReleaseDate(sectionItems.getReleaseDate());
                listItem.setQuality(sectionItems.getQuality());
                listItem.setImageUrl(sectionItems.getImageUrl());
                sectionContent.add(listItem);
            }
            sectionItem.setItems(sectionContent);
            sectionList.add(sectionItem);
            genreSectionAdapter.notifyDataSetChanged();
        }
    }

    /** Tells every row's adapter that its list was emptied, so no row keeps the old items' count. */
    public final void notifyListsCleared() {
        genreAdapter.notifyDataSetChanged();
        countryAdapter.notifyDataSetChanged();
        starsAdapter.notifyDataSetChanged();
        tvAdapter.notifyDataSetChanged();
        relatedAdapterHorizontal.notifyDataSetChanged();
        relatedAdapterTv.notifyDataSetChanged();
        genreSectionAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the hosting activity as MainActivity for the drawer, search and theme calls. Inflating
     * with a null parent means the layout's root does not take layout parameters from a container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainActivity = (MainActivity) requireActivity();
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the loading animation while the screen is not visible and cancels the timer created in
     * onViewCreated.
     */
    @Override
    public void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Menu and search clicks go to MainActivity, which owns the drawer and the search screen. The
     * shimmer restarts on every start, even if data is already shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        bt_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.openDrawer();
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.openSearch();
            }
        });
        mShimmerViewContainer.startShimmer();
    }

    /**
     * The order matters. Views are looked up first. Every adapter is built around its list before
     * the home cache observer is registered, because that observer calls populateViews, and
     * populateViews notifies all of those adapters. The network fetch comes last and is delayed
     * one second.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilds the settings object now that the fragment is attached and getContext has a
        // value.
        appSettings = new SessionManager(getContext());

        // The two ad views are looked up and kept in fields; the native and banner slots below are
        // filled by AdManager, each call naming its own placeholder and pair of ad ids.
        adView1 = view.findViewById(R.id.adView);
        adView2 = view.findViewById(R.id.adView1);
        AdManager.getInstance().exitAppIfVpnConnected(requireActivity());

        AdManager.getInstance().loadNativeWithSequence( requireActivity(), view.findViewById(R.id.native_adplaceholder),  AdManager.admobNativeId1, AdManager.fbNativeId1);
        AdManager.getInstance().loadNativeWithSequence( requireActivity(), view.findViewById(R.id.native_adplaceholder2),  AdManager.admobNativeId2, AdManager.fbNativeId2);
        AdManager.getInstance().loadBannerWithSequence( requireActivity(), view.findViewById(R.id.banner_container),  AdManager.admobBannerId,  AdManager.fbNativeBannerId);

        moreSeriesBtn = view.findViewById(R.id.btn_more_series);
        moreTvBtn = view.findViewById(R.id.btn_more_tv);
        moreMovieBtn = view.findViewById(R.id.btn_more_movie);
        clearContBtn = view.findViewById(R.id.continue_watching_clear_btn);
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        noItemTextView = view.findViewById(R.id.tv_noitem);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        swipe = view.findViewById(R.id.swipe_layout);
        nestedScrollView = view.findViewById(R.id.scrollView);
        sliderRlt = view.findViewById(R.id.slider_layout);
        genre_rv = view.findViewById(R.id.genre_rv);
        country_rv = view.findViewById(R.id.country_rv);
        rlt_genre = view.findViewById(R.id.genre_layout);
        popularStarsRecyclerView = view.findViewById(R.id.popular_stars_rv);
        rlt_country = view.findViewById(R.id.country_layout);
        sliderViewPager = view.findViewById(R.id.c_viewPager);
        searchRootLayout = view.findViewById(R.id.search_root_layout);
        searchBar = view.findViewById(R.id.search_bar);
        bt_menu = view.findViewById(R.id.bt_menu);
        pageTitle = view.findViewById(R.id.page_title_tv);
        searchBtn = view.findViewById(R.id.search_iv);
        continueWatchingLayout = view.findViewById(R.id.continueWatchingLayout);
        recyclerViewContinueWatching = view.findViewById(R.id.recyclerViewContinueWatching);
        rlt_stars = view.findViewById(R.id.popular_stars_layout);
        rlt_featured_tv = view.findViewById(R.id.featuredTvLayout);
        rlt_movie = view.findViewById(R.id.movieLayout);
        rlt_tv_series = view.findViewById(R.id.tvSeriesLayout);

        // The genre and country rows are shown only here, from the stored home settings.
        // populateViews checks the same flags before filling them.
        if (appSettings.getAppConfig().getHomeSettings().isGenreVisible()) {
            rlt_genre.setVisibility(View.VISIBLE);
        }
        if (appSettings.getAppConfig().getHomeSettings().isCountryVisible()) {
            rlt_country.setVisibility(View.VISIBLE);
        }
        pageTitle.setText(getResources().getString(R.string.home));

        // Only the dark theme needs changes here: white title, darker search card, and icon
        // variants for a dark background.
        if (mainActivity.darkTheme) {
            pageTitle.setTextColor(mainActivity.getResources().getColor(R.color.white));
            searchBar.setCardBackgroundColor(mainActivity.getResources().getColor(R.color.black_window_light));
            bt_menu.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_menu));
            searchBtn.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_search_white));
        }

        timer = new Timer();
        bindClickListeners();

        continueWatchingViewModel = new ViewModelProvider(requireActivity()).get(HistoryViewModel.class);
        // Each emission builds a new adapter and layout manager over the list it receives. A
        // non-empty list is reversed in place, so the row shows it in the opposite order to how
        // the view model supplies it. An empty list hides the whole continue-watching block.
        continueWatchingViewModel.getAllHistory().observe(getViewLifecycleOwner(), new Observer<List<ContinueWatchingModel>>() {
            @Override
            public void onChanged(List<ContinueWatchingModel> watchedItems) {
                if (watchedItems.size() > 0) {
                    Collections.reverse(watchedItems);
                    continueWatchingLayout.setVisibility(View.VISIBLE);
                    ContinueWatchingAdapter continueWatchingAdapter = new ContinueWatchingAdapter(HomeFragment.this.requireActivity(), watchedItems);
                    recyclerViewContinueWatching.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
                    recyclerViewContinueWatching.setHasFixedSize(true);
                    recyclerViewContinueWatching.setNestedScrollingEnabled(false);
                    recyclerViewContinueWatching.setAdapter(continueWatchingAdapter);
                } else {
                    recyclerViewContinueWatching.removeAllViews();
                    continueWatchingLayout.setVisibility(View.GONE);
                }
            }
        });
        // Each horizontal row has a fixed size and turns off nested scrolling, so the outer
        // NestedScrollView handles vertical scrolling.
        genre_rv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        genre_rv.setHasFixedSize(true);
        genre_rv.setNestedScrollingEnabled(false);
        genreAdapter = new GenreAdapter(requireActivity(), genreList, "genre", "home");
        genre_rv.setAdapter(genreAdapter);

        country_rv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        country_rv.setHasFixedSize(true);
        country_rv.setNestedScrollingEnabled(false);
        countryAdapter = new CountryAdapter(requireActivity(), countryList, "home");
        country_rv.setAdapter(countryAdapter);

        popularStarsRecyclerView.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        popularStarsRecyclerView.setHasFixedSize(true);
        popularStarsRecyclerView.setNestedScrollingEnabled(false);
        starsAdapter = new StarsAdapter(mainActivity, starsList);
        popularStarsRecyclerView.setAdapter(starsAdapter);


        recyclerViewTv = view.findViewById(R.id.recyclerViewTv);
        recyclerViewTv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTv.setHasFixedSize(true);
        recyclerViewTv.setNestedScrollingEnabled(false);
        tvAdapter = new TvAdapter(requireActivity(), tvList);
        recyclerViewTv.setAdapter(tvAdapter);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        relatedAdapterHorizontal = new RelatedAdapter(requireActivity(), movieList);
        recyclerView.setAdapter(relatedAdapterHorizontal);


        recyclerViewTvSeries = view.findViewById(R.id.recyclerViewTvSeries);
        recyclerViewTvSeries.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTvSeries.setHasFixedSize(true);
        recyclerViewTvSeries.setNestedScrollingEnabled(false);
        relatedAdapterTv = new RelatedAdapter(requireActivity(), tvSeriesList);
        recyclerViewTvSeries.setAdapter(relatedAdapterTv);

        recyclerViewByGenre = view.findViewById(R.id.recyclerView_by_genre);
        // The sections list scrolls vertically inside the outer scroll view; each section item
        // carries its own content list.
        recyclerViewByGenre.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewByGenre.setHasFixedSize(true);
        recyclerViewByGenre.setNestedScrollingEnabled(false);
        genreSectionAdapter = new GenreSectionAdapter(requireActivity(), sectionList);
        recyclerViewByGenre.setAdapter(genreSectionAdapter);

        mShimmerViewContainer.startShimmer();

        homeContentViewModel = new ViewModelProvider(requireActivity()).get(HomeContentViewModel.class);
        // A null emission, such as an empty cache, is ignored and leaves the shimmer running. Each
        // non-null value replaces homeData and redraws every row.
        homeContentViewModel.getHomeContent().observe(getViewLifecycleOwner(), new Observer<HomeData>() {
            @Override
            public void onChanged(HomeData homeDataItem) {
                if (homeDataItem != null) {
                    homeData = homeDataItem;
                    populateViews();
                    Log.e("HomeContentDatabase", "onChanged");
                }
            }
        });

        // Empties the same lists and rows that populateViews empties. With a connection it fetches
        // again, and on a failure onFailure refills from the homeData already held. Without a
        // connection it shows the no-internet message in the error layout and keeps homeData.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.removeAllViews();
                recyclerViewTv.removeAllViews();
                recyclerViewTvSeries.removeAllViews();
                recyclerViewByGenre.removeAllViews();
                genre_rv.removeAllViews();
                country_rv.removeAllViews();
                popularStarsRecyclerView.removeAllViews();
                genreList.clear();
                countryList.clear();
                movieList.clear();
                tvSeriesList.clear();
                itemList.clear();
                tvList.clear();
                sectionList.clear();
                starsList.clear();
                notifyListsCleared();

                NetworkChecker networkChecker = new NetworkChecker(getContext());
                if (networkChecker.isConnected()) {
                    fetchHomeData();
                } else {
                    noItemTextView.setText(getString(R.string.no_internet));
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    swipe.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                }
            }
        });
        // Scrolling up shows the search bar and scrolling down hides it. An event with no vertical
        // change does neither.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < oldScrollY) { // up
                    animateSearchBar(false);
                }
                if (scrollY > oldScrollY) { // down
                    animateSearchBar(true);
                }
            }
        });
        openTermsPage();
        // The first network load starts 1000 ms after the view is created, on the thread that
        // created the Handler. The callback itself checks isAdded before using the views in
        // onResponse.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                fetchHomeData();
            }
        }, 1000);
    }

}
