package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The content API's search answer: the matching movies, TV channels and series. */
public class SearchResponse {
    private List<MovieItem> movies;
    @SerializedName("tv_channels")
    private List<TvItem> tv;
    @SerializedName("tvseries")
    private List<MovieItem> tvSeries;

    public List<MovieItem> getMovies() {
        return movies;
    }

    public List<TvItem> getTv() {
        return tv;
    }

    public List<MovieItem> getTvSeries() {
        return tvSeries;
    }
}
