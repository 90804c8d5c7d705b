/*
 * Holds one stream entry that Gson reads from JSON. The fields cover identity (num, stream_id),
 * display data (name, stream_icon, rating), category and playlist links, the added value and the
 * container extension. num and streamId are Integers that stay null when absent, and favorite and
 * recentWatch are primitive ints initialised to 0. Fields declared below the methods are mapped
 * the same way as those above them. Implementing Serializable lets instances pass through Java
 * object serialization.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoviesDataModelClass implements Serializable {
    /**
     * Boxed like streamId, so a missing "num" gives null rather than 0.
     */
    @Expose
    @SerializedName("num")
    private Integer num;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("stream_type")
    private String streamType;

    /**
     * An Integer, so check getStreamId for null before unboxing when the key may be missing.
     */
    @Expose
    @SerializedName("stream_id")
    private Integer streamId;

    @Expose
    @SerializedName("stream_icon")
    private String streamIcon;

    @Expose
    @SerializedName("rating")
    private String rating;

    /**
     * Returns the "added" value as unchanged text. This class does not parse it as a time or a
     * number.
     */
    public String getAdded() {
        return this.added;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getContainerExtension() {
        return this.containerExtension;
    }

    public String getName() {
        return this.name;
    }

    public Integer getNum() {
        return this.num;
    }

    public String getPlaylistCatId() {
        return this.playlistCatId;
    }

    public String getStreamIcon() {
        return this.streamIcon;
    }

    public Integer getStreamId() {
        return this.streamId;
    }

    public String getStreamType() {
        return this.streamType;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setPlaylistCatId(String playlistCatId) {
        this.playlistCatId = playlistCatId;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public void setStreamId(Integer streamId) {
        this.streamId = streamId;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    @Expose
    @SerializedName("added")
    private String added;

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("container_extension")
    private String containerExtension;

    @Expose
    @SerializedName("playlist_cat_id")
    private String playlistCatId;

    @Expose
    @SerializedName("playlist_name")
    private String playlistName;


    /**
     * Starts at 0. Gson runs the implicit no-arg constructor, so this initializer applies and the
     * field stays 0 when "favorite" is missing.
     */
    @Expose
    @SerializedName("favorite")
    private int favorite = 0;

    /**
     * Defaults to 0 in the same way as favorite. Because it is a primitive int, a JSON null leaves
     * the 0 in place instead of failing.
     */
    @Expose
    @SerializedName("recentwatch")
    private int recentWatch = 0;





}
