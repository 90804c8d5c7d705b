/*
 * Declares Retrofit calls to one endpoint, player_api.php, resolved against the base URL of the
 * Retrofit instance that creates it. Each call sends username and password as query parameters.
 * All calls but authenticate also send a caller-chosen action string that selects what the server
 * returns. Some responses map straight to model lists through Gson, while others come back as raw
 * JsonObject or JsonArray for the caller to read.
 */
package com.dalrolio.topkatcinemasmatersplayer.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.UserAuthModelClass;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlayerApi {

    /**
     * Sends only the credentials, with no action; for example, authenticate("a", "b") requests
     * player_api.php?username=a&password=b.
     */
    @GET("player_api.php")
    Call<UserAuthModelClass> authenticate(@Query("username") String username,
                                          @Query("password") String password);

    /**
     * Returns a JsonObject rather than a model class, so the caller maps the result itself. vod_id
     * selects the movie.
     */
    @GET("player_api.php")
    Call<JsonObject> getMovieDetail(@Query("username") String username,
                           @Query("password") String password,
                           @Query("action") String action,
                           @Query("vod_id") int vodId);

    @GET("player_api.php")
    Call<ArrayList<SeriesCategoriesModelClass>> getSeriesCategories(@Query("username") String username,
                                                                    @Query("password") String password,
                                                                    @Query("action") String action);

    /**
     * Returns a raw JsonArray, unlike getSeriesCategories, so mapping series entries is left to
     * the caller.
     */
    @GET("player_api.php")
    Call<JsonArray> getSeries(@Query("username") String username,
                              @Query("password") String password,
                              @Query("action") String action);

    /**
     * Gson converts the response array into MoviesDataModelClass entries.
     */
    @GET("player_api.php")
    Call<ArrayList<MoviesDataModelClass>> getMovies(@Query("username") String username,
                                                    @Query("password") String password,
                                                    @Query("action") String action);

    /**
     * Categories map to MovieCategriesModelClass, the same type FavMovieSeriesCatFragment uses for
     * its synthetic favourite rows.
     */
    @GET("player_api.php")
    Call<ArrayList<MovieCategriesModelClass>> getMovieCategories(@Query("username") String username,
                                                                 @Query("password") String password,
                                                                 @Query("action") String action);

    /**
     * Returns the same raw JsonObject type as getMovieDetail. series_id selects the series.
     */
    @GET("player_api.php")
    Call<JsonObject> getSeriesEpisodes(@Query("username") String username,
                              @Query("password") String password,
                              @Query("action") String action,
                              @Query("series_id") int seriesId);
}
