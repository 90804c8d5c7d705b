/*
 * Holds a category id and name that Gson reads from "category_id" and "category_name". Both are
 * Strings and stay null when their key is missing. Implementing Serializable lets instances pass
 * through Java object serialization.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MovieSeriesCategriesModelClass implements Serializable {
    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
