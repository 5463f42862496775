package com.dream.cricketprediction.models.home_content;

/** The cached home screen: one row of home_content_table, each section kept as JSON text. */
public class HomeContent {
    public int homeContentId;
    public String slider;
    public String allCountry;
    public String allGenre;
    public String featuredTvChannel;
    public String latestMovies;
    public String latestTvseries;
    public String featuresGenreAndMovie;
    public String popularStars;
}
