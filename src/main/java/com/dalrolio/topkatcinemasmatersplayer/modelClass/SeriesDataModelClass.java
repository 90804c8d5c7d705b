/*
 * Holds one series entry that Gson fills from JSON. "num" and "series_id" go into primitive ints;
 * everything else, from cover and plot to category_id, goes into Strings. Because num and seriesId
 * are ints, an absent or null key leaves them at 0, so a caller cannot tell a missing id from a
 * real id of 0. Implementing Serializable lets a filled instance be written and read back with
 * Java object serialization.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeriesDataModelClass implements Serializable {

    @Expose
    @SerializedName("num")
    private int num;

    @Expose
    @SerializedName("name")
    private String name;


    /**
     * A primitive int. A JSON number outside the int range makes Gson throw during parsing, so the
     * value is never silently wrapped.
     */
    @Expose
    @SerializedName("series_id")
    private int seriesId;

    @Expose
    @SerializedName("cover")
    private String cover;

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
     * The key is camelCase "releaseDate" rather than snake_case. The JSON must match this spelling
     * exactly, or the field stays null.
     */
    @Expose
    @SerializedName("releaseDate")
    private String releaseDate;

    /**
     * Kept as the raw string from "last_modified", with no date or number parsing. Comparing two
     * values with String.compareTo compares text, so "99" sorts after "100".
     */
    @Expose
    @SerializedName("last_modified")
    private String lastModified;

    /**
     * Held as text. Turning it into a number needs parsing that handles null and non-numeric
     * values.
     */
    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("backdrop_path")
    private String backdropPath;

    @Expose
    @SerializedName("youtube_trailer")
    private String youtubeTrailer;


    /**
     * A String, so matching it against a category's categoryId is a text comparison: "5" and "05"
     * are not equal.
     */
    @Expose
    @SerializedName("category_id")
    private String categoryId;

    public String getBackdropPath() {
        return this.backdropPath;
    }

    public String getCast() {
        return this.cast;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDirector() {
        return this.director;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getLastModified() {
        return this.lastModified;
    }

    public String getName() {
        return this.name;
    }

    public int getNum() {
        return this.num;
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

    public int getSeriesId() {
        return this.seriesId;
    }

    public String getYoutubeTrailer() {
        return this.youtubeTrailer;
    }

    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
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

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }
}
