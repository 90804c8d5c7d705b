/*
 * Runs an import screen that loads movie categories, movies, series categories and series in that
 * order, then a backdrop pass, and then opens the dashboard. Each step is a request on
 * streamImporter whose callback in this activity saves the result and sets a status flag through
 * AppSettingsPrefs, "1" on success and "0" on failure. The callback then starts the next step
 * whose flag reads "0", and onCreate starts at the first such step. The backdrop pass walks the
 * stored movies one detail request at a time, with importNextItem and the detail callbacks sharing
 * movies, series and movieIndex. After the movies it writes series backdrops and calls
 * finishImport.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.BackdropDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.network.callbacks.ContentCallback;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieCategriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieDetialModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MovieSeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.MoviesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesCategoriesModelClass;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.SeriesDataModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.MovieSeriesApiClient;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImportActivity extends AppCompatActivity implements ContentCallback {

    /**
     * onMoviesLoaded does nothing when this is null, not even start the next step. The backdrop
     * branches create it again if it is missing.
     */
    private MovieDatabaseHelper moviesStore = null;
    private SeriesDatabaseHelper seriesStore = null;
    /**
     * Drives the chained steps. Each load call on it reports back through this activity's
     * ContentCallback methods.
     */
    private MovieSeriesApiClient streamImporter = null;

    /**
     * Filled only just before the backdrop pass, from the stores' latest movies and recent series,
     * not from the lists the load callbacks receive.
     */
    ArrayList<MoviesDataModelClass> movies = new ArrayList<>();
    ArrayList<SeriesDataModelClass> series = new ArrayList<>();
    /**
     * Position of the next movie whose details are requested. Only the detail callbacks advance
     * it, and it is never reset.
     */
    int movieIndex = 0;
    int pendingCount = 0;

    TextView tvImportingStreams;

    /**
     * Chooses the status text and the closing toast. getAction can return null, and each
     * comparison here checks for that first.
     */
    String action = "";

    private Context context;

    /**
     * Becomes 1 only when onCreate starts a request. It stays 0 when all four flags already read
     * "1", and then finishImport shows no general success toast and stores no load date.
     */
    int createCount = 0;

    @Override
    public void onApiError(String error) {
        // Handled as a series-data failure: the series flag goes back to "0". The backdrop pass
        // then runs on whatever the stores already hold if its flag reads "0", and otherwise the
        // import finishes.
        PlaylistHelper.showToast(context, error);
        AppSettingsPrefs.setSeriesDataStatus("0", context);
        if (AppSettingsPrefs.getBackdropDataStatus(context).equalsIgnoreCase("0")) {

            if (moviesStore == null) {
                moviesStore = new MovieDatabaseHelper(context);
            }
            if (seriesStore == null) {
                seriesStore = new SeriesDatabaseHelper(context);
            }

            movies = moviesStore.getLatestMovies();
            series = seriesStore.getRecentSeries();
            importNextItem();
        } else {
            finishImport();
        }
    }

    @Override
    public void onMoviesLoaded(ArrayList<MoviesDataModelClass> movies) {
        if (moviesStore != null) {
            moviesStore.insertMovies(movies);
            AppSettingsPrefs.setMovieDataStatus("1", context);

            // After movies come series categories if still needed, else series. Each return keeps
            // finishImport from running while a request is out. A null streamImporter falls
            // through to finishImport.
            if (AppSettingsPrefs.getSeriesCatStatus(context).equalsIgnoreCase("0")) {
                if (streamImporter != null) {
                    streamImporter.loadSeriesCategories(null);
                    return;
                }
            } else if (AppSettingsPrefs.getSeriesDataStatus(context).equalsIgnoreCase("0")) {
                if (streamImporter != null) {
                    streamImporter.loadSeries(null);
                    return;
                }
            }
            finishImport();
        }
    }

    @Override
    public void onSeriesLoaded(ArrayList<SeriesDataModelClass> series) {
        if (seriesStore != null) {
            // A positive row id from saveSeries counts as success. Anything else marks series data
            // "0" again, yet both branches go on to the backdrop pass.
            Long lastRowId = seriesStore.saveSeries(series);
            if (lastRowId != null && lastRowId > 0) {
                AppSettingsPrefs.setSeriesDataStatus("1", context);
                if (AppSettingsPrefs.getBackdropDataStatus(context).equalsIgnoreCase("0")) {
                    if (seriesStore == null) {
                        seriesStore = new SeriesDatabaseHelper(context);
                    }
                    this.series = seriesStore.getRecentSeries();

                    if (moviesStore == null) {
                        moviesStore = new MovieDatabaseHelper(context);
                    }
                    this.movies = moviesStore.getLatestMovies();

                    importNextItem();
                } else {
                    finishImport();
                }

            } else {
                AppSettingsPrefs.setSeriesDataStatus("0", context);
                if (AppSettingsPrefs.getBackdropDataStatus(context).equalsIgnoreCase("0")) {
                    if (seriesStore == null) {
                        seriesStore = new SeriesDatabaseHelper(context);
                    }
                    this.series = seriesStore.getRecentSeries();

                    if (moviesStore == null) {
                        moviesStore = new MovieDatabaseHelper(context);
                    }
                    this.movies = moviesStore.getLatestMovies();

                    importNextItem();
                } else {
                    finishImport();
                }
            }
        }
    }

    @Override
    public void onMovieCategoriesLoaded(List<MovieCategriesModelClass> categories) {
        if (moviesStore != null) {
            moviesStore.saveCategories(categories);
            AppSettingsPrefs.setMovieCatStatus("1", context);
        }

        // Movies are requested next when their flag reads "0", even if the categories were not
        // saved because the store was null. Otherwise the chain jumps to series categories. This
        // method never calls finishImport, so with a null streamImporter nothing further happens
        // here.
        if (AppSettingsPrefs.getMovieDataStatus(context).equalsIgnoreCase("0")) {
            if (streamImporter != null) {
                streamImporter.loadMovies(null);
            }
        } else {
            if (streamImporter != null) {
                streamImporter.loadSeriesCategories(null);
            }
        }
    }

    @Override
    public void onMovieDetailsLoaded(ArrayList<MovieDetialModelClass> details) {
        BackdropDatabaseHelper backdropDatabaseHelper = new BackdropDatabaseHelper(context);

        try {
            ArrayList<MovieSeriesDataModelClass> backdrops = new ArrayList<>();
            // Only a non-empty details list builds a row. Any list, null or empty too, advances
            // movieIndex.
            if (details != null && details.size() > 0) {
                MovieSeriesDataModelClass backdrop = new MovieSeriesDataModelClass();
                backdrop.setContainerExtension(movies.get(movieIndex).getName());
                backdrop.setMovieSeriesId(movies.get(movieIndex).getStreamId());
                backdrop.setMovieSeriesImage(movies.get(movieIndex).getStreamIcon());
                backdrop.setContainerExtension(movies.get(movieIndex).getContainerExtension());
                backdrop.setName(movies.get(movieIndex).getName());
                // The row's id, name, image and extension come from the movie at movieIndex. The
                // descriptive fields come only from the first detail entry.
                backdrop.setStreamType(AppConstants.movieType);

                backdrop.setPlot(details.get(0).getPlot());
                backdrop.setCast(details.get(0).getCast());
                backdrop.setDirector(details.get(0).getDirector());
                backdrop.setGenre(details.get(0).getGenre());
                backdrop.setReleaseDate(details.get(0).getReleaseDate());
                backdrop.setRating(details.get(0).getRating());
                backdrop.setBackdropPath(details.get(0).getBackdropPath());

                backdrops.add(backdrop);
                if (backdrops.size() > 0) {
                    // The row is saved only when the first detail entry has a non-empty backdrop
                    // path. Movies without one are still counted past by the index.
                    if (details.get(0).getBackdropPath() != null && !details.get(0).getBackdropPath().isEmpty()) {
                        backdropDatabaseHelper.saveBackdrops(backdrops);
                    }
                }
            }
            movieIndex++;
            importNextItem();
        } catch (Exception e) {
            // An exception, for example movieIndex beyond the list, still advances the index, so
            // one bad movie does not stop the pass.
            movieIndex++;
            importNextItem();
        }
    }

    @Override
    public void onSeriesCategoriesError(String error) {
        PlaylistHelper.showToast(context, error);
        AppSettingsPrefs.setSeriesCatStatus("0", context);
        // Series are still loaded when their flag reads "0", since that load's callback is the
        // only way into the backdrop pass.
        if (AppSettingsPrefs.getSeriesDataStatus(context).equalsIgnoreCase("0")) {
            if (streamImporter != null) {
                streamImporter.loadSeries(null);
            }
        } else {
            finishImport();
        }
    }

    @Override
    public void onMovieCategoriesError(String error) {
        PlaylistHelper.showToast(context, error);
        AppSettingsPrefs.setMovieCatStatus("0", context);
        // Makes the same next-step choice as onMovieCategoriesLoaded but saves nothing.
        if (AppSettingsPrefs.getMovieDataStatus(context).equalsIgnoreCase("0")) {
            if (streamImporter != null) {
                streamImporter.loadMovies(null);
            }
        } else {
            if (streamImporter != null) {
                streamImporter.loadSeriesCategories(null);
            }
        }
    }

    @Override
    public void onSeriesCategoriesLoaded(ArrayList<SeriesCategoriesModelClass> categories) {
        if (seriesStore != null) {
            seriesStore.saveCategories(categories);
            AppSettingsPrefs.setSeriesCatStatus("1", context);
        }

        if (AppSettingsPrefs.getSeriesDataStatus(context).equalsIgnoreCase("0")) {
            if (streamImporter != null) {
                streamImporter.loadSeries(null);
                return;
            }
        }
        // Reached when series data is already loaded or streamImporter is null.
        finishImport();
    }

    @Override
    public void onDetailError(String error) {
        // A failed detail request is handled like an empty result: the movie is skipped and the
        // next one is requested.
        movieIndex = movieIndex + 1;
        importNextItem();
    }

    @Override
    public void onMoviesError(String error) {
        // Clears the movie flag, then makes the same next-step choice as onMoviesLoaded. The toast
        // here calls the framework Toast directly.
        AppSettingsPrefs.setMovieDataStatus("0", context);
        Toast.makeText(this, "Get all Movies data Failed", Toast.LENGTH_SHORT).show();

        if (AppSettingsPrefs.getSeriesCatStatus(context).equalsIgnoreCase("0")) {
            if (streamImporter != null) {
                streamImporter.loadSeriesCategories(null);
                return;
            }
        } else if (AppSettingsPrefs.getSeriesDataStatus(context).equalsIgnoreCase("0")) {
            if (streamImporter != null) {
                streamImporter.loadSeries(null);
                return;
            }
        }
        finishImport();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated with the chosen theme.
        PlaylistHelper.applyTheme(ImportActivity.this);
        setContentView(R.layout.activity_import);
        tvImportingStreams = findViewById(R.id.tv_importing_streams);
        moviesStore = new MovieDatabaseHelper(this);
        seriesStore = new SeriesDatabaseHelper(this);
        // Set before streamImporter is created, because every callback and finishImport read
        // context.
        context = this;

        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getAction();
        }

        if (action != null && action.equalsIgnoreCase(AppConstants.dropOnlyMovieAction)) {
            tvImportingStreams.setText(getResources().getString(R.string.downloads_only_movies));
        } else if (action != null && action.equalsIgnoreCase(AppConstants.dropOnlySeriesAction)) {
            tvImportingStreams.setText(getResources().getString(R.string.downloads_only_series));
        } else {
            tvImportingStreams.setText(getResources().getString(R.string.downloads_movies));
        }

        streamImporter = new MovieSeriesApiClient(context, this);

        // Starts at the first of the four steps whose flag reads "0". For example, with movie
        // categories and movies at "1" and series categories at "0", the run begins with
        // loadSeriesCategories. If none reads "0", the import finishes at once, and the return
        // skips the createCount increment.
        if (AppSettingsPrefs.getMovieCatStatus(context).equalsIgnoreCase("0")) {
            streamImporter.loadMovieCategories(null);
        } else if (AppSettingsPrefs.getMovieDataStatus(context).equalsIgnoreCase("0")) {
            streamImporter.loadMovies(null);
        } else if (AppSettingsPrefs.getSeriesCatStatus(context).equalsIgnoreCase("0")) {
            streamImporter.loadSeriesCategories(null);
        } else if (AppSettingsPrefs.getSeriesDataStatus(context).equalsIgnoreCase("0")) {
            streamImporter.loadSeries(null);
        } else {
            finishImport();
            return;
        }

        createCount++;
    }

    @Override
    protected void onPause() {
        super.onPause();

        String currentLanguageCode = AppSettingsPrefs.getLanguage(ImportActivity.this);
        // The locale is applied again when the stored language is not "en". getLanguage must not
        // return null here, or equalsIgnoreCase throws.
        if (!currentLanguageCode.equalsIgnoreCase("en")) {
            PlaylistHelper.applyLocale(ImportActivity.this);
        }
    }

    public void finishImport() {
        // The refresh actions get their own message. dataLoadedMessage gets none, and any other
        // action gets the general message only when a request ran.
        if (action != null && action.equalsIgnoreCase(AppConstants.dropOnlyMovieAction)) {
            PlaylistHelper.showToast(context, "Refreshed movies successfully");
        } else if (action != null && action.equalsIgnoreCase(AppConstants.dropOnlySeriesAction)) {
            PlaylistHelper.showToast(context, "Refreshed series successfully");
        } else if (action != null && action.equalsIgnoreCase(AppConstants.dataLoadedMessage)) {
            // no message for this action
        } else {
            if (createCount != 0)
                PlaylistHelper.showToast(context, "Movies and Series updated successfully");
        }
        // The age SplashActivity compares with the data-update shift counts from a completed load.
        if (createCount != 0)
            AppSettingsPrefs.setDataLoadedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), context);

        // Every call opens NewDashboardActivity and closes this screen, whatever succeeded.
        Intent i = new Intent(ImportActivity.this, NewDashboardActivity.class);
        startActivity(i);
        finish();
    }

    public void importNextItem() {
        try {
            // A null or empty movie list ends the import at once. Series backdrops are then not
            // saved and the backdrop flag stays as it was.
            if (movies != null && movies.size() > 0) {
                // The pass ends once movieIndex reaches movies.size(). Each earlier index sends
                // one detail request, and its callback advances the index and calls back here.
                if (movieIndex < movies.size()) {
                    int vodID = movies.get(movieIndex).getStreamId();
                    // Each movie gets a fresh client, and its answer arrives in
                    // onMovieDetailsLoaded or onDetailError. With 3 movies, indexes 0, 1 and 2
                    // each send one request, and the fourth call here reaches the else branch.
                    MovieSeriesApiClient detailClient = new MovieSeriesApiClient(context, this);
                    detailClient.fetchMovieInfoToCallback(vodID, null);
                } else {
                    // The backdrop flag is set to "1" before the series rows are built, so a
                    // failure while saving them still leaves it at "1".
                    AppSettingsPrefs.setBackdropDataStatus("1", context);
                    if (series != null && series.size() > 0) {
                        ArrayList<MovieSeriesDataModelClass> backdrops = new ArrayList<>();
                        for (int i = 0; i < series.size(); i++) {
                            // Only series with a non-empty backdrop path produce a row.
                            if (series.get(i).getBackdropPath() != null && !series.get(i).getBackdropPath().isEmpty()) {

                                MovieSeriesDataModelClass backdrop = new MovieSeriesDataModelClass();

                                backdrop.setYoutubeTrailer(series.get(i).getYoutubeTrailer());
                                backdrop.setBackdropPath(series.get(i).getBackdropPath());
                                backdrop.setRating(series.get(i).getRating());
                                backdrop.setReleaseDate(series.get(i).getReleaseDate());
                                backdrop.setGenre(series.get(i).getGenre());
                                backdrop.setDirector(series.get(i).getDirector());
                                backdrop.setCast(series.get(i).getCast());
                                backdrop.setPlot(series.get(i).getPlot());
                                backdrop.setStreamType(AppConstants.seriesType);
                                backdrop.setMovieSeriesId(series.get(i).getSeriesId());
                                backdrop.setName(series.get(i).getName());
                                backdrop.setMovieSeriesImage(series.get(i).getCover());

                                backdrops.add(backdrop);
                            }
                        }

                        if (context != null) {
                            BackdropDatabaseHelper backdropDatabaseHelper = new BackdropDatabaseHelper(context);
                            if (backdrops.size() > 0) {
                                backdropDatabaseHelper.saveBackdrops(backdrops);
                            }
                        }
                    }

                    finishImport();
                }
            } else {
                finishImport();
            }
        } catch (Exception ex) {
            // An exception anywhere in the pass ends the import instead of moving on to the next
            // movie.
            finishImport();
        }
    }

}
