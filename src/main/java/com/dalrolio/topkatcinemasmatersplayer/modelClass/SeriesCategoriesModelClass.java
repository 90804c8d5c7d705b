/*
 * Holds a category that Gson reads from JSON: "category_id" goes into categoryId and
 * "category_name" into categoryName. Both are Strings that stay null when their key is absent.
 * Implementing Serializable lets instances pass through Java object serialization.
 */
package com.dalrolio.topkatcinemasmatersplayer.modelClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeriesCategoriesModelClass implements Serializable {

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

    /**
     * Returns categoryName, the same value as getCategoryName, because there is no separate title
     * field.
     */
    public String getCategoryTitle() {
        return this.categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
