/*
 * Holds one episode record that Gson reads from JSON. Each field is filled from the key named in
 * its @SerializedName annotation: "id" goes into episodeId and "container_extension" into
 * containerExtension. Every field is a String except season, which is an Integer. A key missing
 * from the input leaves its field null. Several fields are public, so callers can read or write
 * them directly as well as through the getters and setters.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EpisodeSessonModelClass {

    /**
     * Filled from the JSON key "id", not "episodeId". It is public, so code can change it without
     * calling setEpisodeId.
     */
    @Expose
    @SerializedName("id")
    public String episodeId;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("container_extension")
    private String containerExtension;

    @Expose
    @SerializedName("added")
    private String added;


    @Expose
    @SerializedName("movie_image")
    private String movieImage;

    @Expose
    @SerializedName("plot")
    public String plot;

    @Expose
    @SerializedName("releasedate")
    private String releaseDate;

    @Expose
    @SerializedName("rating")
    public String rating;


    public String getContainerExtension() {
        return containerExtension;
    }

    /**
     * Returns duration, which is declared further down. Java lets a method use a field declared
     * later in the class.
     */
    public String getDuration() {
        return duration;
    }

    @Expose
    @SerializedName("name")
    public String name;


    @Expose
    @SerializedName("duration")
    public String duration;

    public String getEpisodeId() {
        return episodeId;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getName() {
        return name;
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

    /**
     * Returns an Integer, so callers must check for null before unboxing it to an int.
     */
    public Integer getSeason() {
        return season;
    }

    /**
     * This is the only numeric field. A missing key leaves it null, and null stays distinct from
     * season 0.
     */
    @Expose
    @SerializedName("season")

    private Integer season;

    public String getTitle() {
        return title;
    }


    public void setAdded(String added) {
        this.added = added;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setSeason(Integer season) {
        this.season = season;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
