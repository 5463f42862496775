package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home screen's content from the content API: slider, genres, countries, popular stars, featured TV channels,
 * latest movies and series, and the genre sections. It is cached as one HomeContent row (see HomeContentViewModel).
 */
public class HomeData {
    private transient int id;
    @SerializedName("slider")
    private ThemeConfig themeConfig;
    @SerializedName("all_genre")
    private List<GenreItem> genres;
    @SerializedName("all_country")
    private List<CountryItem> countries;
    @SerializedName("popular_stars")
    private List<StarItem> popularStars;
    @SerializedName("featured_tv_channel")
    private List<TvItem> featuredTvChannels;
    @SerializedName("latest_movies")
    private List<MovieItem> movies;
    @SerializedName("latest_tvseries")
    private List<MovieItem> tvSeries;
    @SerializedName("features_genre_and_movie")
    private List<SectionData> sections;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public List<GenreItem> getGenres() {
        return genres;
    }

    public List<CountryItem> getCountries() {
        return countries;
    }

    public List<StarItem> getPopularStars() {
        return popularStars;
    }

    public List<TvItem> getFeaturedTvChannels() {
        return featuredTvChannels;
    }

    public List<MovieItem> getMovies() {
        return movies;
    }

    public List<MovieItem> getTvSeries() {
        return tvSeries;
    }

    public List<SectionData> getSections() {
        return sections;
    }
}
