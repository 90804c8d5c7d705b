/*
 * Holds the detail record of a single item as Gson reads it from JSON. Snake_case keys such as
 * "backdrop_path", "cover_big" and "youtube_trailer" map onto camelCase fields. Every field is a
 * String, so an absent key leaves its field null. Numeric-looking values like rating or duration
 * are kept as text, and a JSON number sent for one of them is read into its string form. Unlike
 * the category and list models, this class does not implement Serializable.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieDetialModelClass {
    /**
     * The image fields (backdrop_path, cover_big, movie_image) hold references as plain strings,
     * and nothing in this class checks their form.
     */
    @Expose
    @SerializedName("backdrop_path")
    private String backdropPath;
    /**
     * Filled only from "cast". The separate "actors" key further down goes into its own field, so
     * the two are never merged.
     */
    @Expose
    @SerializedName("cast")
    private String cast;
    @Expose
    @SerializedName("cover_big")
    private String coverBig;
    /**
     * "description" and "plot" are read into separate fields. getDescription and getPlot each
     * return their own value unchanged, even if one is null and the other is set.
     */
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("director")
    private String director;
    @Expose
    @SerializedName("movie_image")
    private String movieImage;
    @Expose
    @SerializedName("plot")
    private String plot;
    /**
     * Kept as a String. A caller that needs a number must parse it and handle null or non-numeric
     * text.
     */
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("releasedate")
    private String releaseDate;
    /**
     * Stores whatever the "youtube_trailer" key holds. This class does not check whether the value
     * is a short id or a full address.
     */
    @Expose
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;
    @Expose
    @SerializedName("actors")
    private String actors;

    @Expose
    @SerializedName("genre")
    private String genre;
    /**
     * Holds the duration exactly as sent, with no unit or format enforced.
     */
    @Expose
    @SerializedName("duration")
    private String duration;

    public String getBackdropPath() {
        return this.backdropPath;
    }

    public String getCast() {
        return this.cast;
    }

    public String getCoverBig() {
        return this.coverBig;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDirector() {
        return this.director;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getPlot() {
        return this.plot;
    }

    public String getRating() {
        return this.rating;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public String getYoutubeTrailer() {
        return this.youtubeTrailer;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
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

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }
}
