/*
 * Fetches movie lists, movie and series categories, series lists, series episodes and movie
 * details from a player API through Retrofit, and hands each result to the callback object the
 * instance was built with. Every public method follows the same path: check connectivity, build a
 * Retrofit client for the given base URL or the stored one, enqueue one request carrying the
 * stored username, password and an action name, then forward, parse or report the asynchronous
 * reply. A 301 or 302 reply is followed by cutting the Location header at /player_api.php and
 * calling the same method again with that prefix as the new base. Episode, series and detail
 * replies arrive as Gson trees, are turned back into text and then read field by field with
 * org.json into model objects. The static apiService is replaced on every request and shared by
 * all instances, and each method reports only to one callback field, so it must be called on an
 * instance built with that callback type.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.EpisodeSessonModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieDetialModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.network.PlayerApi;
import com.dalrolio.topkatcinemasmatersplayer.network.RetrofitFactory;
import com.dalrolio.topkatcinemasmatersplayer.network.callbacks.ContentCallback;
import com.dalrolio.topkatcinemasmatersplayer.network.callbacks.MovieDetailCallback;
import com.dalrolio.topkatcinemasmatersplayer.network.callbacks.SeriesEpisodesCallback;
import com.dalrolio.topkatcinemasmatersplayer.utils.managers.EpisodeCache;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each instance is tied to one reporting target chosen by its constructor, and the other two
 * callback fields stay null. Credentials are captured once when the instance is built, so a later
 * change to the stored account is seen only by loadMovieCategories, which rereads them from
 * AccountPrefs on each call.
 */
public class MovieSeriesApiClient {
    /**
     * Static, so every instance shares it. Each request method overwrites it with a client for the
     * base URL in use before enqueuing, so after any call it reflects the most recent request made
     * by any instance, not necessarily this one.
     */
    private static PlayerApi apiService;
    /**
     * Overwritten in every constructor from AccountPrefs and sent as the first credential of most
     * requests; loadMovieCategories does not read this field.
     */
    private String username = "";
    /**
     * Overwritten in every constructor from AccountPrefs alongside the username, and sent as the
     * second credential of every request except the movie-category one.
     */
    private String password = "";
    /**
     * Used for connectivity checks, toasts, preference reads and the status flag written after
     * movie categories load. Only the two movie-detail methods test it for null before use; the
     * other methods pass it straight to the helpers.
     */
    private Context context;
    /**
     * Reporting target for loadMovies, loadMovieCategories, fetchMovieInfoToCallback,
     * loadSeriesCategories and loadSeries. Only the ContentCallback constructor sets it.
     */
    private ContentCallback contentCallback;
    /**
     * Reporting target for fetchMovieInfo alone. Only the MovieDetailCallback constructor sets it.
     */
    private MovieDetailCallback movieInfoCallback;
    /**
     * Reporting target for loadSeriesEpisodes and its parseEpisodes fallback. Only the
     * SeriesEpisodesCallback constructor sets it.
     */
    private SeriesEpisodesCallback seriesCallback;

    /**
     * Builds an instance for episode lookups. movieInfoCallback and contentCallback stay null
     * here, so only loadSeriesEpisodes has a callback to report to.
     */
    public MovieSeriesApiClient(Context context, SeriesEpisodesCallback seriesCallback) {
        this.context = context;
        this.seriesCallback = seriesCallback;
        username = AccountPrefs.getUsername(context);
        password = AccountPrefs.getPassword(context);
    }

    /**
     * Builds an instance for fetchMovieInfo. seriesCallback and contentCallback stay null, so the
     * list, category and episode loaders have no target on this instance.
     */
    public MovieSeriesApiClient(Context context, MovieDetailCallback movieInfoCallback) {
        this.context = context;
        this.movieInfoCallback = movieInfoCallback;
        username = AccountPrefs.getUsername(context);
        password = AccountPrefs.getPassword(context);
    }

    /**
     * Builds an instance for the list and category loaders and for fetchMovieInfoToCallback.
     * seriesCallback and movieInfoCallback stay null, so loadSeriesEpisodes and fetchMovieInfo
     * have no target on this instance.
     */
    public MovieSeriesApiClient(Context context, ContentCallback contentCallback) {
        this.context = context;
        this.contentCallback = contentCallback;
        username = AccountPrefs.getUsername(context);
        password = AccountPrefs.getPassword(context);
    }

    /**
     * Loads the movie list. A null url falls back to the stored base URL. All failures, including
     * a null body, are reported through onMoviesError.
     */
    public void loadMovies(String url) {
        // The try covers only the synchronous setup: connectivity check, client creation and
        // enqueue. Code inside onResponse and onFailure runs later on another call stack, so
        // anything thrown there is not caught by this block.
        try {
            // Without connectivity no request is made, but the callback still receives
            // onMoviesError after the toast, so a caller waiting on a result always hears back on
            // this path.
            if (PlaylistHelper.isNetworkAvailable(context)) {
                // A fresh client is built on every call, so the base passed in by the redirect
                // retry below applies only to that retry; the next plain call goes back to the
                // stored base.
                Retrofit retrofit = RetrofitFactory.createRetrofit(url == null ? AccountPrefs.getUrl(context) : url);
                apiService = retrofit.create(PlayerApi.class);
                // The third argument is the action name for this request, and the reply body is
                // bound straight to a list of movie models with no manual parsing.
                Call<ArrayList<MoviesDataModelClass>> call = apiService.getMovies(username, password, "get_vod_streams");
                call.enqueue(new Callback<ArrayList<MoviesDataModelClass>>() {
                    @Override
                    public void onResponse(@NonNull Call<ArrayList<MoviesDataModelClass>> call, @NonNull Response<ArrayList<MoviesDataModelClass>> response) {
                        // A successful status with a body forwards the list exactly as the
                        // converter produced it, with no filtering or reordering.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                contentCallback.onMoviesLoaded(response.body());
                            } else {
                                contentCallback.onMoviesError("Movie downloads Failed");
                            }
                        } else if (response.code() == 301 || response.code() == 302) {
                            // Retry against the base URL the server redirected to
                            String location = response.raw().header("Location");
                            // A redirect without a Location header cannot be followed, so it is
                            // reported like any other HTTP failure.
                            if (location != null) {
                                // split keeps everything before the first /player_api.php: a
                                // Location of a base followed by /player_api.php and a query
                                // string yields just that base. If the marker is absent, element
                                // zero is the whole header and it becomes the new base.
                                String[] redirectUrl = location.split("/player_api.php");
                                // The retry re-enters loadMovies from the start, so it runs the
                                // connectivity check again and builds a new client for the
                                // redirected base before issuing the same request.
                                loadMovies(redirectUrl[0]);
                            } else {
                                contentCallback.onMoviesError("Movie downloads Failed");
                            }
                        } else {
                            // Any other non-2xx status, such as 404 or 500, ends here with the
                            // same message as an empty body.
                            contentCallback.onMoviesError("Movie downloads Failed");
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ArrayList<MoviesDataModelClass>> call, @NonNull Throwable t) {
                        // Transport failures such as a timeout or refused connection reach
                        // onFailure and report a shorter message than the HTTP failure paths
                        // above.
                        contentCallback.onMoviesError("Failed");
                    }
                });
            } else {
                PlaylistHelper.showToast(context, "Please check Your Internet Connection");
                contentCallback.onMoviesError("Failed");
            }
        } catch (Exception ignored) {
            // Exceptions while building the client or the call are reported through the same error
            // method as network and HTTP failures, so the callback cannot tell these cases apart.
            contentCallback.onMoviesError("Failed");
        }
    }

    /**
     * Loads movie categories and follows redirects in the same way as loadMovies. Only a
     * successful reply with a body also writes a status flag through AppSettingsPrefs, after the
     * callback has been notified.
     */
    public void loadMovieCategories(String url) {
        try {
            if (PlaylistHelper.isNetworkAvailable(context)) {
                Retrofit retrofit = RetrofitFactory.createRetrofit(url == null ? AccountPrefs.getUrl(context) : url);
                apiService = retrofit.create(PlayerApi.class);
                // Unlike the other requests, the credentials are reread from AccountPrefs on every
                // call here instead of using the fields captured in the constructor.
                Call<ArrayList<MovieCategriesModelClass>> call = apiService.getMovieCategories(AccountPrefs.getUsername(context), AccountPrefs.getPassword(context), "get_vod_categories");
                call.enqueue(new Callback<ArrayList<MovieCategriesModelClass>>() {
                    @Override
                    public void onResponse(@NonNull Call<ArrayList<MovieCategriesModelClass>> call, @NonNull Response<ArrayList<MovieCategriesModelClass>> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                contentCallback.onMovieCategoriesLoaded(response.body());
                                // Written after the callback returns, so if
                                // onMovieCategoriesLoaded throws, the flag is not written. Every
                                // failure path below leaves the flag as it was.
                                AppSettingsPrefs.setMovieCatStatus("1", context);
                            } else {
                                // Movie-category failures are reported through
                                // onMovieCategoriesError, so a ContentCallback must handle them
                                // there.
                                contentCallback.onMovieCategoriesError("Failed");
                            }
                        } else {
                            if (response.code() == 301 || response.code() == 302) {
                                String location = response.raw().header("Location");
                                if (location != null) {
                                    String[] redirectUrl = location.split("/player_api.php");
                                    // Retries with the prefix of the Location header as the new
                                    // base; the retry reruns the connectivity check and rebuilds
                                    // the client.
                                    loadMovieCategories(redirectUrl[0]);
                                } else {
                                    contentCallback.onMovieCategoriesError("Movie downloads Failed");
                                }
                            } else {
                                contentCallback.onMovieCategoriesError("Movie downloads Failed");
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ArrayList<MovieCategriesModelClass>> call, @NonNull Throwable t) {
                        // A transport failure reports through the category error method and leaves
                        // the stored status flag unchanged.
                        contentCallback.onMovieCategoriesError("Failed");

                    }
                });
            } else {
                PlaylistHelper.showToast(context, "Please check Your Internet Connection");
                contentCallback.onMovieCategoriesError("Failed");
            }
        } catch (Exception e) {
            // Setup exceptions report the same message as a transport failure, and the status flag
            // is again left alone.
            contentCallback.onMovieCategoriesError("Failed");
        }
    }

    /**
     * Loads every episode of one series and reports them merged into one list. No try wraps the
     * synchronous setup in this method, so an exception while building the client or the call
     * reaches the caller instead of the callback.
     */
    public void loadSeriesEpisodes(final int seriesId, String url) {
        // Created once per call and filled either by the object-shaped parse below or by
        // parseEpisodes; it is final so the anonymous callback can capture it.
        final ArrayList<EpisodeSessonModelClass> episodeList = new ArrayList<>();
        if (PlaylistHelper.isNetworkAvailable(context)) {
            Retrofit retrofit = RetrofitFactory.createRetrofit(url == null ? AccountPrefs.getUrl(context) : url);
            apiService = retrofit.create(PlayerApi.class);
            // seriesId is the fourth request argument and is passed unchanged to the redirect
            // retry, so the retry asks for the same series.
            Call<JsonObject> call = apiService.getSeriesEpisodes(username, password, "get_series_info", seriesId);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Gson writes its parsed tree back to text so that org.json can walk
                            // it with has, keys and typed getters.
                            String json = new Gson().toJson(response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // A reply without an episodes key is reported through onError as
                                // missing data, not as an empty list.
                                if (jsonObject.has("episodes")) {
                                    // getJSONObject throws when episodes holds an array instead of
                                    // an object. That exception lands in the catch below, which
                                    // parses the same text again with parseEpisodes.
                                    JSONObject value = jsonObject.getJSONObject("episodes");
                                    if (value != null) {
                                        // Each key is expected to name one season whose value is
                                        // an array of episode objects. Keys are visited in the
                                        // order keys() returns them, and that order decides the
                                        // order of the merged list.
                                        Iterator<String> keys = value.keys();
                                        while (keys.hasNext()) {
                                            String currentKey = keys.next();
                                            // Values that are not arrays are skipped without any
                                            // report, so a season key mapped to an object or a
                                            // string adds nothing to the list.
                                            if (value.get(currentKey) instanceof JSONArray) {
                                                // The array is parsed again from its text form,
                                                // giving a separate JSONArray to read.
                                                JSONArray jsonArray = new JSONArray(value.get(currentKey).toString());
                                                // Episodes from all seasons are appended into one
                                                // list: two keys holding 2 and 1 episodes give a
                                                // list of 3, in key order and then array order.
                                                for (int i = 0, count = jsonArray.length(); i < count; i++) {
                                                    JSONObject episodeObject = jsonArray.getJSONObject(i);
                                                    EpisodeSessonModelClass episodeClass = new EpisodeSessonModelClass();
                                                    // Each field is optional; a missing key leaves the
                                                    // model's default value for that field in place.
                                                    if (episodeObject.has("id")) {
                                                        episodeClass.setEpisodeId(episodeObject.getString("id"));
                                                    }
                                                    if (episodeObject.has("title")) {
                                                        episodeClass.setTitle(episodeObject.getString("title"));
                                                    }
                                                    if (episodeObject.has("container_extension")) {
                                                        episodeClass.setContainerExtension(episodeObject.getString("container_extension"));
                                                    }
                                                    if (episodeObject.has("added")) {
                                                        episodeClass.setAdded(episodeObject.getString("added"));
                                                    }
                                                    if (episodeObject.has("season")) {
                                                        // getInt throws if season cannot be read as a
                                                        // number, and that exception sends the whole reply
                                                        // to the parseEpisodes fallback, not just this
                                                        // episode.
                                                        episodeClass.setSeason(episodeObject.getInt("season"));
                                                    }
                                                    if (episodeObject.has("info")) {

                                                        // optJSONObject returns null when info is not an
                                                        // object, for example an empty array, so such an
                                                        // episode keeps only its top-level fields.
                                                        JSONObject infoObject = episodeObject.optJSONObject("info");
                                                        if (infoObject != null) {

                                                            if (infoObject.has("movie_image")) {
                                                                episodeClass.setMovieImage(infoObject.getString("movie_image"));
                                                            }
                                                            if (infoObject.has("plot")) {
                                                                episodeClass.setPlot(infoObject.getString("plot"));
                                                            }
                                                            if (infoObject.has("releasedate")) {
                                                                episodeClass.setReleaseDate(infoObject.getString("releasedate"));
                                                            }
                                                            if (infoObject.has("rating")) {
                                                                episodeClass.setRating(infoObject.getString("rating"));
                                                            }
                                                            if (infoObject.has("name")) {
                                                                episodeClass.setName(infoObject.getString("name"));
                                                            }
                                                            if (infoObject.has("duration")) {
                                                                episodeClass.setDuration(infoObject.getString("duration"));
                                                            }
                                                        }
                                                    }
                                                    // Added even when none of the keys matched, so the
                                                    // list holds one entry per array element that was an
                                                    // object.
                                                    episodeList.add(episodeClass);

                                                }
                                            }

                                        }
                                        // The cache is filled before the callback runs, so code
                                        // that reacts to onEpisodesLoaded can already read the
                                        // same list from EpisodeCache.
                                        EpisodeCache.getInstance().setEpisodes(episodeList);
                                        seriesCallback.onEpisodesLoaded(episodeList);
                                    }
                                } else {
                                    seriesCallback.onError("No data available of this series ");
                                }
                            } catch (Exception e) {
                                parseEpisodes(json, episodeList);

                            }

                        } else {
                            // A successful status with no body counts as missing data and goes to
                            // onError, not as an empty result.
                            seriesCallback.onError("No data");
                        }
                    } else {
                        // Redirects retry with the same seriesId against the prefix of the
                        // Location header, and a redirect without a Location becomes a warning.
                        if (response.code() == 301 || response.code() == 302) {
                            String location = response.raw().header("Location");
                            if (location != null) {
                                String[] mainUrl = location.split("/player_api.php");
                                loadSeriesEpisodes(seriesId, mainUrl[0]);
                            } else {
                                // HTTP and redirect failures go to onWarning. onError is used only
                                // when a reply arrived but carried no body or no episodes key.
                                seriesCallback.onWarning("Network error occured! Please try again");
                            }
                        } else {
                            seriesCallback.onWarning("Network error occured! Please try again");
                        }

                    }


                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // Transport failures are reported as a warning, and nothing is written to
                    // EpisodeCache.
                    seriesCallback.onWarning("Something went wrong, Please try again");
                }
            });
        } else {
            PlaylistHelper.showToast(context, "Please check Your Internet Connection");
            // The no-network case also reports a warning, after the toast, so the callback is told
            // on this path too.
            seriesCallback.onWarning("Network error occurred! Please check your internet connection");
        }
    }

    /**
     * Fetches details for one movie id and reports a list holding one detail object to
     * movieInfoCallback. Failure messages here vary between Failed, failed and an empty string
     * depending on the path taken.
     */
    public void fetchMovieInfo(int vod_id, String url) {
        try {
            // A null context skips both the request and the toast and falls through to the error
            // call after this block.
            if (context != null) {
                if (PlaylistHelper.isNetworkAvailable(context)) {
                    Retrofit retrofit = RetrofitFactory.createRetrofit(url == null ? AccountPrefs.getUrl(context) : url);
                    apiService = retrofit.create(PlayerApi.class);
                    // vod_id is the fourth request argument and is passed unchanged to the
                    // redirect retry, so the retry asks for the same movie.
                    Call<JsonObject> call = apiService.getMovieDetail(username, password, "get_vod_info", vod_id);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                if (response.body() != null){
                                    String json = new Gson().toJson(response.body());
                                    // Declared outside the try so the log call after it can print
                                    // whatever was parsed, or null when the JSONObject constructor
                                    // failed.
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(json);
                                        // A missing info key and an info value that is not an
                                        // object both report Failed, and in both cases no detail
                                        // list is delivered.
                                        if (jsonObject.has("info")) {
                                            JSONObject json_info = jsonObject.optJSONObject("info");
                                            if (json_info != null) {
                                                MovieDetialModelClass movieDetail = new MovieDetialModelClass();

                                                // Each detail field is copied only when present;
                                                // absent keys leave the model's default for that
                                                // field.
                                                if (json_info.has("director")){
                                                    movieDetail.setDirector(json_info.getString("director"));
                                                }

                                                if (json_info.has("plot")){
                                                    movieDetail.setPlot(json_info.getString("plot"));
                                                }

                                                if (json_info.has("cast")){
                                                    movieDetail.setCast(json_info.getString("cast"));
                                                }

                                                if (json_info.has("rating")){
                                                    movieDetail.setRating(json_info.getString("rating"));
                                                }

                                                if (json_info.has("releasedate")){
                                                    movieDetail.setReleaseDate(json_info.getString("releasedate"));
                                                }

                                                if (json_info.has("duration")){
                                                    movieDetail.setDuration(json_info.getString("duration"));
                                                }

                                                if (json_info.has("description")){
                                                    movieDetail.setDescription(json_info.getString("description"));
                                                }

                                                if (json_info.has("movie_image")){
                                                    movieDetail.setMovieImage(json_info.getString("movie_image"));
                                                }

                                                if (json_info.has("genre")){
                                                    movieDetail.setGenre(json_info.getString("genre"));
                                                }

                                                if (json_info.has("cover_big")){
                                                    movieDetail.setCoverBig(json_info.getString("cover_big"));
                                                }

                                                if (json_info.has("actors")){
                                                    movieDetail.setActors(json_info.getString("actors"));
                                                }

                                                if (json_info.has("youtube_trailer")){
                                                    movieDetail.setYoutubeTrailer(json_info.getString("youtube_trailer"));
                                                }

                                                // backdrop_path may arrive as an object or an array;
                                                // optJSONObject and optJSONArray each return null
                                                // for the wrong shape, which picks the branch.
                                                if (json_info.has("backdrop_path")) {
                                                    JSONObject backdropObject = json_info.optJSONObject("backdrop_path");
                                                    String backdropPath = "";
                                                    if (backdropObject != null) {
                                                        StringBuilder stringBuilder = new StringBuilder();
                                                        for (int i = 0, j = backdropObject.length(); i < j; i++) {
                                                            stringBuilder.append(json_info);
                                                        }
                                                        backdropPath = stringBuilder.toString();
                                                        movieDetail.setBackdropPath(backdropPath);
                                                    } else {
                                                        // An array is joined with commas and no trailing
                                                        // comma: three elements a, b and c give a,b,c, one
                                                        // element gives just that element, and an empty
                                                        // array gives an empty string.
                                                        JSONArray jsonArray = json_info.optJSONArray("backdrop_path");
                                                        if (jsonArray != null) {
                                                            StringBuilder stringBuilder = new StringBuilder();
                                                            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                                                                // Only the last index skips the separator, which
                                                                // keeps a trailing comma off the joined string.
                                                                if (i == (jsonArray.length() - 1)) {
                                                                    stringBuilder.append(jsonArray.get(i));
                                                                } else {
                                                                    stringBuilder.append(jsonArray.get(i));
                                                                    stringBuilder.append(",");
                                                                }
                                                            }
                                                            backdropPath = stringBuilder.toString();
                                                            movieDetail.setBackdropPath(backdropPath);
                                                        } else {
                                                            if (jsonObject.has("backdrop_path")) {
                                                                backdropPath = json_info.getString("backdrop_path");
                                                                movieDetail.setBackdropPath(backdropPath);
                                                            }
                                                        }

                                                    }
                                                }

                                                // The callback takes a list, but this path places
                                                // exactly one detail object in it.
                                                final ArrayList<MovieDetialModelClass> movieDetailList = new ArrayList<>();
                                                movieDetailList.add(movieDetail);
                                                movieInfoCallback.onMovieDetailLoaded(movieDetailList);

                                            } else {
                                                movieInfoCallback.onDetailError("Failed");
                                            }
                                        } else {
                                            movieInfoCallback.onDetailError("Failed");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        movieInfoCallback.onDetailError("failed");
                                    }

                                    // Logged at error level for every reply that has a body,
                                    // whether parsing succeeded or not.
                                    Log.e("Commonapi", "json object" + jsonObject);
                                } else {
                                    // A null body reports an empty message, unlike the Failed used
                                    // when the body cannot be parsed.
                                    movieInfoCallback.onDetailError("");
                                }

                            } else {
                                // Redirects retry with the same vod_id against the prefix of the
                                // Location header; a redirect without a Location reports an empty
                                // message.
                                if (response.code() == 301 || response.code() == 302) {
                                    String location = response.raw().header("Location");
                                    if (location != null) {
                                        String[] mainUrl = location.split("/player_api.php");
                                        fetchMovieInfo(vod_id, mainUrl[0]);
                                    } else {
                                        movieInfoCallback.onDetailError("");
                                    }
                                } else {
                                    movieInfoCallback.onDetailError("");
                                }


                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            // Transport failures report the lowercase failed message.
                            movieInfoCallback.onDetailError("failed");


                        }
                    });
                    // Returning here stops the error call below from firing once a request has
                    // been queued; without it every successful enqueue would also report a failure
                    // straight away.
                    return;
                } else {
                    PlaylistHelper.showToast(context, "Please check Your Internet Connection");
                }
            }
            // Reached only when the context is null or there is no network; the no-network case
            // shows the toast first.
            movieInfoCallback.onDetailError("failed");
        } catch (Exception ignored) {
            // Setup exceptions report the same message as a null context or missing network.
            movieInfoCallback.onDetailError("failed");
        }
    }

    /**
     * Same request and parsing as fetchMovieInfo, but results and errors go to contentCallback, and
     * "description" is not read.
     */
    public void fetchMovieInfoToCallback(int vod_id, String url) {
        // The body matches fetchMovieInfo line for line apart from the target callback, the
        // skipped description field and the messages, so a change to one parser usually needs the
        // same change in the other.
        try {
            if (context != null) {
                if (PlaylistHelper.isNetworkAvailable(context)) {
                    Retrofit retrofit = RetrofitFactory.createRetrofit(url == null ? AccountPrefs.getUrl(context) : url);
                    apiService = retrofit.create(PlayerApi.class);
                    // Same action name and argument order as fetchMovieInfo; vod_id is passed
                    // unchanged to the redirect retry.
                    Call<JsonObject> call = apiService.getMovieDetail(username, password, "get_vod_info", vod_id);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (response.isSuccessful()) {
                                if (response.body() != null){
                                    String json = new Gson().toJson(response.body());
                                    // Kept outside the try so the log call below can print the
                                    // parsed object, or null when parsing failed.
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(json);
                                        // Missing or non-object info reports Failed through
                                        // contentCallback.onDetailError, and no detail list is
                                        // delivered.
                                        if (jsonObject.has("info")) {
                                            JSONObject json_info = jsonObject.optJSONObject("info");
                                            if (json_info != null) {
                                                MovieDetialModelClass movieDetail = new MovieDetialModelClass();

                                                if (json_info.has("director")){
                                                    movieDetail.setDirector(json_info.getString("director"));
                                                }

                                                if (json_info.has("plot")){
                                                    movieDetail.setPlot(json_info.getString("plot"));
                                                }

                                                if (json_info.has("cast")){
                                                    movieDetail.setCast(json_info.getString("cast"));
                                                }

                                                if (json_info.has("rating")){
                                                    movieDetail.setRating(json_info.getString("rating"));
                                                }

                                                if (json_info.has("releasedate")){
                                                    movieDetail.setReleaseDate(json_info.getString("releasedate"));
                                                }

                                                if (json_info.has("duration")){
                                                    movieDetail.setDuration(json_info.getString("duration"));
                                                }

                                                if (json_info.has("movie_image")){
                                                    movieDetail.setMovieImage(json_info.getString("movie_image"));
                                                }

                                                if (json_info.has("genre")){
                                                    movieDetail.setGenre(json_info.getString("genre"));
                                                }

                                                if (json_info.has("cover_big")){
                                                    movieDetail.setCoverBig(json_info.getString("cover_big"));
                                                }

                                                if (json_info.has("actors")){
                                                    movieDetail.setActors(json_info.getString("actors"));
                                                }

                                                if (json_info.has("youtube_trailer")){
                                                    movieDetail.setYoutubeTrailer(json_info.getString("youtube_trailer"));
                                                }

                                                if (json_info.has("backdrop_path")) {
                                                    JSONObject backdropObject = json_info.optJSONObject("backdrop_path");
                                                    String backdropPath = "";
                                                    if (backdropObject != null) {
                                                        StringBuilder stringBuilder = new StringBuilder();
                                                        for (int i = 0, j = backdropObject.length(); i < j; i++) {
                                                            stringBuilder.append(json_info);
                                                        }
                                                        backdropPath = stringBuilder.toString();
                                                        movieDetail.setBackdropPath(backdropPath);
                                                    } else {
                                                        // The array shape is joined with commas exactly as
                                                        // in fetchMovieInfo, with no trailing comma.
                                                        JSONArray jsonArray = json_info.optJSONArray("backdrop_path");
                                                        if (jsonArray != null) {
                                                            StringBuilder stringBuilder = new StringBuilder();
                                                            for (int i = 0, j = jsonArray.length(); i < j; i++) {
                                                                if (i == (jsonArray.length() - 1)) {
                                                                    stringBuilder.append(jsonArray.get(i));
                                                                } else {
                                                                    stringBuilder.append(jsonArray.get(i));
                                                                    stringBuilder.append(",");
                                                                }
                                                            }
                                                            backdropPath = stringBuilder.toString();
                                                            movieDetail.setBackdropPath(backdropPath);
                                                        } else {
                                                            if (jsonObject.has("backdrop_path")) {
                                                                backdropPath = json_info.getString("backdrop_path");
                                                                movieDetail.setBackdropPath(backdropPath);
                                                            }
                                                        }

                                                    }
                                                }

                                                final ArrayList<MovieDetialModelClass> movieDetailList = new ArrayList<>();
                                                movieDetailList.add(movieDetail);
                                                // Success goes to onMovieDetailsLoaded on the
                                                // content callback with one detail object in the
                                                // list, while every failure path here uses
                                                // onDetailError with the message Failed.
                                                contentCallback.onMovieDetailsLoaded(movieDetailList);

                                            } else {
                                                contentCallback.onDetailError("Failed");
                                            }
                                        } else {
                                            contentCallback.onDetailError("Failed");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        contentCallback.onDetailError("Failed");
                                    }

                                    Log.e("Commonapi", "json object" + jsonObject);
                                } else {
                                    contentCallback.onDetailError("Failed");
                                }
                            } else {
                                if (response.code() == 301 || response.code() == 302) {
                                    String location = response.raw().header("Location");
                                    if (location != null) {
                                        String[] mainUrl = location.split("/player_api.php");
                                        fetchMovieInfoToCallback(vod_id, mainUrl[0]);
                                    } else {
                                        contentCallback.onDetailError("Failed");
                                    }
                                } else {
                                    contentCallback.onDetailError("Failed");
                                }


                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            contentCallback.onDetailError("Failed");
                        }
                    });
                    // Same early return as in fetchMovieInfo: it stops the fall-through error call
                    // once the request is queued.
                    return;
                } else {
                    PlaylistHelper.showToast(context, "Please check Your Internet Connection");
                }
            }
            // Reached only for a null context or missing network.
            contentCallback.onDetailError("Failed");
        } catch (Exception ignored) {
            contentCallback.onDetailError("Failed");
        }
    }

    /**
     * Failures, including the no-network case, go to onSeriesCategoriesError.
     */
    public void loadSeriesCategories(String url) {
        try {
            if (PlaylistHelper.isNetworkAvailable(context)) {
                Retrofit retrofit = RetrofitFactory.createRetrofit(url == null ? AccountPrefs.getUrl(context) : url);
                apiService = retrofit.create(PlayerApi.class);
                // Uses the credentials captured in the constructor, unlike the movie-category
                // request.
                Call<ArrayList<SeriesCategoriesModelClass>> call = apiService.getSeriesCategories(username, password, "get_series_categories");
                call.enqueue(new Callback<ArrayList<SeriesCategoriesModelClass>>() {
                    @Override
                    public void onResponse(@NonNull Call<ArrayList<SeriesCategoriesModelClass>> call, @NonNull Response<ArrayList<SeriesCategoriesModelClass>> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // The list is forwarded as the converter produced it, and unlike
                                // movie categories no status flag is written.
                                contentCallback.onSeriesCategoriesLoaded(response.body());
                            } else {
                                contentCallback.onSeriesCategoriesError("Movie downloads Failed");
                            }
                        } else {
                            if (response.code() == 301 || response.code() == 302) {
                                String location = response.raw().header("Location");
                                if (location != null) {
                                    String[] mainUrl = location.split("/player_api.php");
                                    // Retries with the prefix of the Location header as the new
                                    // base, going through the connectivity check again.
                                    loadSeriesCategories(mainUrl[0]);
                                } else {
                                    contentCallback.onSeriesCategoriesError("Movie downloads Failed");
                                }
                            } else {
                                contentCallback.onSeriesCategoriesError("Movie downloads Failed");
                            }

                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ArrayList<SeriesCategoriesModelClass>> call, @NonNull Throwable t) {
                        // Transport failures use a series-specific message, while HTTP failures
                        // above reuse the movie message.
                        contentCallback.onSeriesCategoriesError("Series category downloads Failed");
                    }
                });
            } else {
                PlaylistHelper.showToast(context, "Please check Your Internet Connection");
                contentCallback.onSeriesCategoriesError("Network error occurred! Please check your internet connection");
            }
        } catch (Exception ignored) {
            contentCallback.onSeriesCategoriesError("Series category downloads Failed");
        }
    }

    /**
     * Loads every series as a raw JSON array and builds the models by hand, reporting each failure
     * through onApiError. Like loadSeriesEpisodes it has no try around the synchronous setup, so
     * an exception while building the client reaches the caller.
     */
    public void loadSeries(String url) {
        if (PlaylistHelper.isNetworkAvailable(context)) {
            Retrofit retrofit = RetrofitFactory.createRetrofit(url == null ? AccountPrefs.getUrl(context) : url);
            apiService = retrofit.create(PlayerApi.class);
            // The reply is taken as a Gson JsonArray instead of a model list so that fields of
            // varying shape, such as backdrop_path, can be read by hand.
            Call<JsonArray> call = apiService.getSeries(username, password, "get_series");
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Gson writes the tree back to text so org.json can read it with typed
                            // getters.
                            String json = new Gson().toJson(response.body());
                            // Built locally for each reply and handed over whole, so the callback
                            // never sees a list that is still being filled.
                            final ArrayList<SeriesDataModelClass> seriesList = new ArrayList<>();
                            try {
                                // The body must be a JSON array of series objects. Any parse or
                                // type error drops the whole list and reports onApiError
                                // below.
                                JSONArray jsonArray = new JSONArray(json);
                                for (int i = 0, count = jsonArray.length(); i < count; i++) {
                                    SeriesDataModelClass seriesDataModelClass = new SeriesDataModelClass();
                                    // getJSONObject throws when an element is not an object, which
                                    // drops the whole list through the catch below.
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if (jsonObject.has("num")) {
                                        // num and series_id are read with getInt, so a value that
                                        // cannot be read as a number aborts the whole list in the
                                        // same way.
                                        seriesDataModelClass.setNum(jsonObject.getInt("num"));
                                    }
                                    if (jsonObject.has("name")) {
                                        seriesDataModelClass.setName(jsonObject.getString("name"));
                                    }
                                    if (jsonObject.has("series_id")) {
                                        seriesDataModelClass.setSeriesId(jsonObject.getInt("series_id"));
                                    }
                                    if (jsonObject.has("cover")) {
                                        seriesDataModelClass.setCover(jsonObject.getString("cover"));
                                    }
                                    if (jsonObject.has("cover")) {
                                        seriesDataModelClass.setCover(jsonObject.getString("cover"));
                                    }
                                    if (jsonObject.has("plot")) {
                                        seriesDataModelClass.setPlot(jsonObject.getString("plot"));
                                    }
                                    if (jsonObject.has("cast")) {
                                        seriesDataModelClass.setCast(jsonObject.getString("cast"));
                                    }
                                    if (jsonObject.has("director")) {
                                        seriesDataModelClass.setDirector(jsonObject.getString("director"));
                                    }
                                    if (jsonObject.has("genre")) {
                                        seriesDataModelClass.setGenre(jsonObject.getString("genre"));
                                    }
                                    // This parser reads the camel-case key releaseDate, while the
                                    // movie and episode parsers read releasedate.
                                    if (jsonObject.has("releaseDate")) {
                                        seriesDataModelClass.setReleaseDate(jsonObject.getString("releaseDate"));
                                    }
                                    if (jsonObject.has("last_modified")) {
                                        seriesDataModelClass.setLastModified(jsonObject.getString("last_modified"));
                                    }
                                    if (jsonObject.has("rating")) {
                                        seriesDataModelClass.setRating(jsonObject.getString("rating"));
                                    }
                                    if (jsonObject.has("youtube_trailer")) {
                                        seriesDataModelClass.setYoutubeTrailer(jsonObject.getString("youtube_trailer"));
                                    }

                                    // The isNull check keeps a JSON null category from being
                                    // stored; a missing key also leaves the model's default.
                                    if (jsonObject.has("category_id") && !jsonObject.isNull("category_id")) {
                                        seriesDataModelClass.setCategoryId(jsonObject.getString("category_id"));
                                    }
                                    // Reset for every series, so one entry's backdrop string is
                                    // never carried over to the next.
                                    String backdropPath = "";
                                    if (jsonObject.has("backdrop_path")) {
                                        JSONObject backdropObject = jsonObject.optJSONObject("backdrop_path");
                                        if (backdropObject != null) {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (int j = 0, k = backdropObject.length(); j < k; j++) {
                                                stringBuilder.append(backdropObject);
                                            }
                                            backdropPath = stringBuilder.toString();
                                            seriesDataModelClass.setBackdropPath(backdropPath);
                                        } else {
                                            // Array backdrops are joined with commas and no
                                            // trailing comma, as in the movie-detail parsers.
                                            JSONArray backdropArray = jsonObject.optJSONArray("backdrop_path");
                                            if (backdropArray != null) {
                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (int j = 0, k = backdropArray.length(); j < k; j++) {
                                                    if (j == (backdropArray.length() - 1)) {
                                                        stringBuilder.append(backdropArray.get(j));
                                                    } else {
                                                        stringBuilder.append(backdropArray.get(j));
                                                        stringBuilder.append(",");
                                                    }
                                                }
                                                backdropPath = stringBuilder.toString();
                                                seriesDataModelClass.setBackdropPath(backdropPath);
                                            } else {
                                                if (jsonObject.has("backdrop_path")) {
                                                    backdropPath = jsonObject.getString("backdrop_path");
                                                    seriesDataModelClass.setBackdropPath(backdropPath);
                                                }
                                            }
                                        }
                                    }
                                    // Every array element yields one model, even if none of the
                                    // expected keys were present in it.
                                    seriesList.add(seriesDataModelClass);
                                }
                                // Reported only after the whole array is parsed, so the callback
                                // gets either every series or, on any exception, none.
                                contentCallback.onSeriesLoaded(seriesList);

                            } catch (Exception ignored) {
                                contentCallback.onApiError("Series Data download Failed by exception");
                            }
                        } else {
                            // A successful status with no body reports the same message as an HTTP
                            // failure.
                            contentCallback.onApiError("Network error occured! Please try again");
                        }
                    } else {
                        // Redirects retry against the prefix of the Location header; a redirect
                        // without a Location reports through onApiError.
                        if (response.code() == 301 || response.code() == 302) {
                            String location = response.raw().header("Location");
                            if (location != null) {
                                String[] mainUrl = location.split("/player_api.php");
                                loadSeries(mainUrl[0]);
                            } else {
                                contentCallback.onApiError("Network error occured! Please try again");
                            }
                        } else {
                            contentCallback.onApiError("Network error occured! Please try again");
                        }

                    }

                }

                @Override
                public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                    // Transport failures use the same message as HTTP failures, so the callback
                    // cannot tell them apart.
                    contentCallback.onApiError("Network error occured! Please try again");
                }
            });
        } else {
            PlaylistHelper.showToast(context, "Please check Your Internet Connection");
            // This no-network path reports through onApiError, as every other failure in this
            // method does.
            contentCallback.onApiError("Please check Your Internet Connection");
        }
    }

    // Fallback for responses whose "episodes" field is an array of season arrays
    private void parseEpisodes(String json, ArrayList<EpisodeSessonModelClass> episodeList) {
        // The try covers both the parse and the callback, so any exception here, including one
        // thrown by onEpisodesLoaded itself, is turned into a warning.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getJSONArray throws when episodes is missing or is not an array; the catch then
            // reports a warning and onEpisodesLoaded is not called.
            JSONArray episodesArray = jsonObject.getJSONArray("episodes");
            if (episodesArray != null) {
                for (int i = 0; i < episodesArray.length(); i++) {
                    // Each element is written back to text and parsed as an array, so an element
                    // that is not an array throws and abandons the whole parse.
                    JSONArray jsonArray = new JSONArray(episodesArray.get(i).toString());
                    // Seasons are merged in array order: an outer array holding [e1] and then [e2,
                    // e3] yields e1, e2, e3.
                    for (int j = 0, count = jsonArray.length(); j < count; j++) {
                        JSONObject episodeObject = jsonArray.getJSONObject(j);
                        EpisodeSessonModelClass episodeClass = new EpisodeSessonModelClass();
                        // Field handling matches the object-shaped parser: each key is optional
                        // and a missing one keeps the model's default.
                        if (episodeObject.has("id")) {
                            episodeClass.setEpisodeId(episodeObject.getString("id"));
                        }
                        if (episodeObject.has("title")) {
                            episodeClass.setTitle(episodeObject.getString("title"));
                        }
                        if (episodeObject.has("container_extension")) {
                            episodeClass.setContainerExtension(episodeObject.getString("container_extension"));
                        }
                        if (episodeObject.has("added")) {
                            episodeClass.setAdded(episodeObject.getString("added"));
                        }
                        if (episodeObject.has("season")) {
                            // getInt throws on a season that cannot be read as a number, which
                            // here ends in the warning below rather than another fallback.
                            episodeClass.setSeason(episodeObject.getInt("season"));
                        }

                        if (episodeObject.has("info")) {

                            // optJSONObject returns null when info is not an object, so such an
                            // episode keeps only its top-level fields.
                            JSONObject infoObject = episodeObject.optJSONObject("info");
                            if (infoObject != null) {

                                if (infoObject.has("movie_image")) {
                                    episodeClass.setMovieImage(infoObject.getString("movie_image"));
                                }
                                if (infoObject.has("plot")) {
                                    episodeClass.setPlot(infoObject.getString("plot"));
                                }
                                if (infoObject.has("releasedate")) {
                                    episodeClass.setReleaseDate(infoObject.getString("releasedate"));
                                }
                                if (infoObject.has("rating")) {
                                    episodeClass.setRating(infoObject.getString("rating"));
                                }
                                if (infoObject.has("name")) {
                                    episodeClass.setName(infoObject.getString("name"));
                                }
                                if (infoObject.has("duration")) {
                                    episodeClass.setDuration(infoObject.getString("duration"));
                                }
                            }
                        }
                        // Added even when no keys matched, so the list holds one entry per inner
                        // array element that was an object.
                        episodeList.add(episodeClass);

                    }
                }
                // As in the object-shaped parser, the cache is filled before the callback runs, so
                // listeners can read the same list from EpisodeCache.
                EpisodeCache.getInstance().setEpisodes(episodeList);
                seriesCallback.onEpisodesLoaded(episodeList);
            }

        } catch (Exception e) {
            // Reports a warning instead of onError, the same method used for transport failures in
            // loadSeriesEpisodes.
            seriesCallback.onWarning("Something went wrong, Please try again");
        }
    }

}
