/*
 * Shows a splash screen for one second, then sends the user to LoginActivity when the stored login
 * flag is "no", or otherwise to ImportActivity tagged with AppConstants.dataLoadedMessage. Before
 * the second route, it checks the age of the cached data when a refresh interval in days is set.
 * If the last load is at least that many days old and a network is available, it sets the movie,
 * series and backdrop status preferences to "0" and empties the matching database tables.
 * daysSinceDate turns the stored load timestamp into whole elapsed days for that check.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.BackdropDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.utils.AppConstants;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.img)
    ImageView logo;
    @BindView(R.id.text)
    TextView appname;
    private int splashDelay = 1000;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        videoView=findViewById(R.id.videoView);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/CanelaBarkBoldPersonal.ttf");
        appname.setTypeface(typeface);
        // The runnable runs on the main thread after splashDelay milliseconds. The finish() at its
        // end takes the splash off the back stack, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String login=AppSettingsPrefs.getUserLogin(getApplicationContext());
                // The comparison ignores case, so "No" also leads to login; any other value counts
                // as logged in.
                if (login.equalsIgnoreCase("no")){

                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));

                }else {
                    int shiftdate =  AppSettingsPrefs.getDataLoadedDateShift(SplashActivity.this);
                    long differencedays = 0;
                    // A shift of zero or less turns the age check off, so the cache is kept and
                    // ImportActivity opens directly.
                    if(shiftdate > 0) {
                        String datesave =  AppSettingsPrefs.getDataLoadedDate(SplashActivity.this);
                        // Example: with a shift of 7 and a load saved 10 days ago, 7 <= 10 holds
                        // and the cache is reset; a load saved 6 days ago is kept. An unparsable
                        // date gives 0 days, which never reaches a positive shift.
                        differencedays = daysSinceDate(datesave);
                        // cached data is older than the allowed shift: reset it so it gets loaded again
                        if (shiftdate <= differencedays) {
                            // When offline, the reset is skipped and the old cache stays in place.
                            if (PlaylistHelper.isNetworkAvailable(SplashActivity.this)) {
                                AppSettingsPrefs.setMovieCatStatus("0", SplashActivity.this);
                                AppSettingsPrefs.setMovieDataStatus("0", SplashActivity.this);
                                AppSettingsPrefs.setSeriesCatStatus("0", SplashActivity.this);
                                AppSettingsPrefs.setSeriesDataStatus("0", SplashActivity.this);
                                AppSettingsPrefs.setBackdropDataStatus("0", SplashActivity.this);
                                MovieDatabaseHelper movieDBH = new MovieDatabaseHelper(SplashActivity.this);
                                movieDBH.resetTables();
                                SeriesDatabaseHelper seriesDBH = new SeriesDatabaseHelper(SplashActivity.this);
                                seriesDBH.recreateTables();
                                BackdropDatabaseHelper backdropDBH = new BackdropDatabaseHelper(SplashActivity.this);
                                backdropDBH.resetTable();
                            }
                        }
                    }
                    Intent intent = new Intent(SplashActivity.this, ImportActivity.class);
                    intent.setAction(AppConstants.dataLoadedMessage);
                    startActivity(intent);

                }
                finish();
            }
        }, splashDelay);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Any language other than en, in any letter case, calls PlaylistHelper.applyLocale each
        // time the activity resumes.
        if (!AppSettingsPrefs.getLanguage(this).equalsIgnoreCase("en"))
            PlaylistHelper.applyLocale(this);
    }

    /**
     * Returns the whole days between now and a yyyy-MM-dd HH:mm:ss timestamp. It returns 0 when
     * datesave is null or cannot be parsed, because the catch covers both.
     */
    public Long daysSinceDate(String datesave) {
        Long differencedays = 0L;
        try{
            Calendar cal= Calendar.getInstance();

            // Formatting now and parsing it back drops the milliseconds, so both dates are
            // compared to the second in the default time zone.
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date nowDate = myFormat.parse(now);
            Date savedDate = myFormat.parse(datesave);

            // Integer division rounds down and Math.abs ignores direction: 36 hours before or
            // after now gives 1, and 23 hours gives 0.
            differencedays = Math.abs(nowDate.getTime() - savedDate.getTime())/DateUtils.DAY_IN_MILLIS;
            Log.e("HERE", "HERE: " + differencedays );


        }catch (Exception e){
            differencedays = 0L;
        }

        return differencedays;
    }
}
