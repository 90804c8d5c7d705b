/*
 * Holds one catalogue entry read from JSON, combining playlist placement (playlist_cat_id,
 * playlist_name) with title, artwork, credits, trailer and stream details. Gson fills each field
 * from its @SerializedName key. Declaration order does not matter to Gson, so fields declared
 * after the methods are mapped the same way. movieSeriesId is the only numeric field; it is an
 * Integer that stays null when its key is absent, and every other field is a String. Implementing
 * Serializable lets a filled instance be copied through Java object serialization.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieSeriesDataModelClass implements Serializable {

    /**
     * Stored as a String, so a numeric id in the JSON arrives in its text form. It must be matched
     * as text: "7" and "07" are different values.
     */
    @Expose
    @SerializedName("playlist_cat_id")
    private String playlistCatId;


    @Expose
    @SerializedName("playlist_name")
    private String playlistName;

    /**
     * Boxed, so a missing "movie_series_id" gives null. Unboxing getMovieSeriesId into an int
     * would then throw a NullPointerException.
     */
    @Expose
    @SerializedName("movie_series_id")
    private Integer movieSeriesId;


    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("movie_series_image")
    private String movieSeriesImage;

    @Expose
    @SerializedName("plot")
    private String plot;

    @Expose
    @SerializedName("cast")
    private String cast;

    @Expose
    @SerializedName("director")
    private String director;

    @Expose
    @SerializedName("genre")
    private String genre;

    /**
     * The key is camelCase "releaseDate", unlike the snake_case keys around it. The JSON must use
     * exactly that spelling, or the field stays null.
     */
    @Expose
    @SerializedName("releaseDate")
    private String releaseDate;

    @Expose
    @SerializedName("rating")
    private String rating;

    /**
     * Kept as the raw string from "stream_type". No set of allowed values is checked here.
     */
    @Expose
    @SerializedName("stream_type")
    private String streamType;

    @Expose
    @SerializedName("backdrop_path")
    private String backdropPath;

    @Expose
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getCast() {
        return cast;
    }

    /**
     * Reads containerExtension, which is declared at the end of the class. Java allows an earlier
     * method to use it.
     */
    public String getContainerExtension() {
        return containerExtension;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public  Integer getMovieSeriesId() {
        return movieSeriesId;
    }

    public String getMovieSeriesImage() {
        return movieSeriesImage;
    }

    public String getName() {
        return name;
    }

    public String getPlaylistCatId() {
        return playlistCatId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setMovieSeriesId( Integer movieSeriesId) {

        this.movieSeriesId = movieSeriesId;
    }

    public void setMovieSeriesImage(String movieSeriesImage) {
        this.movieSeriesImage = movieSeriesImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaylistCatId(String playlistCatId) {
        this.playlistCatId = playlistCatId;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

    /**
     * Mapped from "container_extension". Gson handles it like any other annotated field, even
     * though it is declared after the methods.
     */
    @Expose
    @SerializedName("container_extension")
    private String containerExtension;



}
