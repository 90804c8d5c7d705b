/*
 * Signs a user in to a media server and, on success, stores the account and server details and
 * then opens ImportActivity. onCreate binds the views, opens the local stores, attaches the focus
 * animations and prefills the last saved username and password. A tap on the login button runs
 * login(), which checks the fields, saves them and sends an asynchronous authenticate call through
 * a Retrofit client built from the address field. The callback decides the outcome. A redirect
 * writes the new address into that field and calls login() again, so the field carries the address
 * from one attempt to the next.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.database.BackdropDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.FavouritesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MovieDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.MultiUserDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.database.SeriesDatabaseHelper;
import com.dalrolio.topkatcinemasmatersplayer.network.PlayerApi;
import com.dalrolio.topkatcinemasmatersplayer.modelClass.UserAuthModelClass;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both activity and context are set to this activity in onCreate; the callback inside login()
     * uses them for toasts, prefs and the next Intent.
     */
    Activity activity;
    Context context;
    /**
     * Rebuilt on every online login attempt from the current address, so a redirect retry gets a
     * client for the new base URL.
     */
    PlayerApi authApi;

    /**
     * Set by ButterKnife.bind in onCreate through LoginActivity_ViewBinding; these fields are null
     * before that call and after unbind.
     */
    @BindView(R.id.et_anyname)
    EditText et_anyname;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    /**
     * Looked up with findViewById, not bound; FocusAnimationListener also recolours its text
     * directly.
     */
    Button loginButton;
    List<String> stringList;
    /**
     * The address from et_url plus a trailing slash, rewritten before each request; the callback
     * falls back to it when the reply has no server info.
     */
    String serverUrl = "";
    /**
     * The movie, series and backdrop stores are wiped when a different user signs in, while
     * userStore maps a username plus server address to a numeric user id.
     */
    private MovieDatabaseHelper movieStore;
    private SeriesDatabaseHelper seriesStore;
    private BackdropDatabaseHelper backdropStore;
    private FavouritesDatabaseHelper favouritesStore;
    private MultiUserDatabaseHelper userStore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any theme it sets applies to the layout inflated next.
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_login);
        // Must follow setContentView because the binding looks the ids up in the inflated content;
        // the fields are used right below.
        ButterKnife.bind(this);
        activity = LoginActivity.this;
        context = LoginActivity.this;
        loginButton = findViewById(R.id.bt_login);
        loginButton.setOnClickListener(this); // Set click listener
        userStore = new MultiUserDatabaseHelper(context);

        stringList = new ArrayList<String>();
        movieStore = new MovieDatabaseHelper(context);
        seriesStore = new SeriesDatabaseHelper(this);
        backdropStore = new BackdropDatabaseHelper(context);
        favouritesStore = new FavouritesDatabaseHelper(context);

        Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/CanelaBarkBoldPersonal.ttf");
        tv_appname.setTypeface(font);

        // These are the values login() stores before it checks connectivity, so even a failed or
        // offline attempt is prefilled on the next launch.
        et_password.setText(AccountPrefs.getLocalPassword(context));
        et_username.setText(AccountPrefs.getLocalUsername(context));

        // The server URL is fixed, so its field stays hidden
        et_url.setVisibility(View.GONE);
        // login() reads this text on every request and a redirect overwrites it, so this is only
        // the starting address.
        et_url.setText("http://media-server.example:80");

        // Call animation functions
        et_password.setOnFocusChangeListener(new FocusAnimationListener(et_password));
        et_username.setOnFocusChangeListener(new FocusAnimationListener(et_username));
        loginButton.setOnFocusChangeListener(new FocusAnimationListener(loginButton));

        // Input focus starts on the username field.
        et_username.requestFocus();
        et_username.setFocusableInTouchMode(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Verify language is applied
        String language = AppSettingsPrefs.getLanguage(LoginActivity.this);
        // The locale is re-applied on every pause unless the saved language is English, compared
        // ignoring case; a null language would throw here.
        if (!language.equalsIgnoreCase("en")) {
            PlaylistHelper.applyLocale(this);
        }
    }

    //================================on click listeners==============================================
    public void onClick(View v) {
        // Only bt_login is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.bt_login:
                login();
                break;
        }
    }

    //================================On login click function==========================================


    public void login() {
        // Exceptions raised while the request is built, such as Retrofit rejecting a malformed
        // base URL, reach the catch at the end; code in the callback runs later and is not covered
        // by it.
        try {

            String anyName = et_anyname.getText().toString();
            String username = et_username.getText().toString();
            String password = et_password.getText().toString();

            // Only the first empty field is flagged, so a blank username shows its error even when
            // the password is blank too, and no request is sent.
            if (username.isEmpty()) {
                et_username.setError("*requried");
            } else if (password.isEmpty()) {
                et_password.setError("*requried");
            } else {
                // Saved before the connectivity check, so the values persist even when nothing is
                // sent.
                AccountPrefs.setUserUrl(et_url.getText().toString(), context); // Save user-defined server URL
                AccountPrefs.setLocalUsername(username, context); // Save username locally
                AccountPrefs.setLocalPassword(password, context); // Save password locally
                if (PlaylistHelper.isNetworkAvailable(context)) {
                    // The spinner is dismissed on every later path: onResponse, onFailure and the
                    // outer catch.
                    PlaylistHelper.showSpinKitDialog(activity);
                    serverUrl = et_url.getText().toString();
                    serverUrl = serverUrl + "" + "/";
                    // Saved now in case the request fails; a successful login overwrites it with
                    // the address built from the reply.
                    AccountPrefs.setUrl(serverUrl, context); // Save server URL
                    Retrofit restAdapter = new Retrofit.Builder()
                            .baseUrl(serverUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    authApi = restAdapter.create(PlayerApi.class);
                    Call<UserAuthModelClass> call = authApi.authenticate(username, password);
                    // enqueue returns at once, and the reply arrives in one of the two callbacks
                    // below.
                    call.enqueue(new retrofit2.Callback<UserAuthModelClass>() {
                        @Override
                        public void onResponse(@NonNull Call<UserAuthModelClass> call, @NonNull Response<UserAuthModelClass> response) {
                            PlaylistHelper.dismissProgressIfShowing();
                            if (response.isSuccessful()) {

                                // A reply without user info, or with auth other than 1, counts as
                                // bad credentials.
                                if (response.body().getUserInfo() != null && response.body().getUserInfo().getAuth() == 1) {

                                    // The status must read "Active", ignoring case; any other
                                    // status shows "Account Expire" and saves no account details.
                                    if (response.body().getUserInfo().getStatus().equalsIgnoreCase("Active")) {
                                        AppSettingsPrefs.setUserLogin("yes", context);
                                        // Compared with the username saved by the previous
                                        // successful login further down, not with the one typed
                                        // and saved earlier in this method.
                                        if (!response.body().getUserInfo().getUsername().equalsIgnoreCase(AccountPrefs.getUsername(context))){
                                            // Clear previous data
                                            AppSettingsPrefs.setMovieCatStatus("0", context);
                                            AppSettingsPrefs.setMovieDataStatus("0", context);
                                            AppSettingsPrefs.setSeriesCatStatus("0", context);
                                            AppSettingsPrefs.setSeriesDataStatus("0", context);

                                            movieStore.resetTables();
                                            seriesStore.recreateTables();
                                            backdropStore.resetTable();
                                            AppSettingsPrefs.setBackdropDataStatus("0", context);

                                        }

                                        // A reply without server info keys the user by the entered address.
                                        String userUrl = response.body().getServerInfo() != null ? response.body().getServerInfo().getUrl() : serverUrl;
                                        // A result of 0 or less means the user and address pair is
                                        // unknown, so it is inserted and looked up again; if that
                                        // lookup still gives 0 or less, the stored user id is left
                                        // unchanged.
                                        int uniqueUserId = userStore.findUserId(response.body().getUserInfo().getUsername(), userUrl);
                                        if (uniqueUserId <= 0){
                                            userStore.insertUser(response.body().getUserInfo().getUsername(), userUrl);
                                            uniqueUserId = userStore.findUserId(response.body().getUserInfo().getUsername(), userUrl);
                                            if (uniqueUserId > 0){
                                                AppSettingsPrefs.setUserId(uniqueUserId, context);
                                            }
                                        }else{
                                            AppSettingsPrefs.setUserId(uniqueUserId, context);
                                        }
                                        String url = serverUrl;
                                        if (response.body().getServerInfo() != null) {
                                            String protocol = response.body().getServerInfo().getServerProtocol();
                                            String hostUrl;
                                            if (protocol == null || protocol.equalsIgnoreCase("")) {
                                                protocol = "http";
                                            }
                                            String actual_url = response.body().getServerInfo().getUrl();
                                            if (actual_url != null && !actual_url.equalsIgnoreCase("")) {
                                                hostUrl = protocol + "://" + actual_url;
                                            } else {
                                                hostUrl = serverUrl;
                                            }
                                            String port = response.body().getServerInfo().getPort();
                                            if (port != null && !port.equalsIgnoreCase("")) {
                                                url = hostUrl + ":" + port + "/";
                                            } else {
                                                url = hostUrl + "/";
                                            }
                                        }
                                        // Replaces the address saved before the request with the
                                        // one built above.
                                        AccountPrefs.setUrl(url, context); // Save server URL
                                        AccountPrefs.setUsername(response.body().getUserInfo().getUsername(), context);
                                        // The password stored here comes from the reply, not from
                                        // the field.
                                        AccountPrefs.setPassword(response.body().getUserInfo().getPassword(), context);
                                        AccountPrefs.setMaxConnection(response.body().getUserInfo().getMaxConnections(), context);
                                        AccountPrefs.setStatus(response.body().getUserInfo().getStatus(), context);
                                        AccountPrefs.setActiveConnection(response.body().getUserInfo().getActiveConnections(), context);
                                        AccountPrefs.setExpDate(response.body().getUserInfo().getExpDate(), context);
                                        // A trial flag of "0" is stored as "No", and any other
                                        // value as "yes".
                                        AccountPrefs.setIsTrail(response.body().getUserInfo().getIsTrial().equalsIgnoreCase("0") ? "No" : "yes", context);
                                        AccountPrefs.setCreatedAt(response.body().getUserInfo().getCreatedAt(), context);

                                        Intent intent = new Intent(activity, ImportActivity.class);
                                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back
                                        // on the next screen cannot return here.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();

                                    } else  {
                                        PlaylistHelper.showToast(context, "Account Expire");
                                    }


                                } else {
                                    Toast.makeText(activity, "InValid username and password", Toast.LENGTH_SHORT).show();
                                }
                            } else if (response.code() == 404) {
                                PlaylistHelper.showToast(context, "Invalid Server URL");
                            } else if (response.code() == 301 || response.code() == 302) {
                                String newUrl = response.raw().header("Location");
                                if (newUrl != null) {
                                    AccountPrefs.setUrl(newUrl.split("/player_api.php")[0], context);
                                    // login() reads the address from the field, so the retry goes to the new one.
                                    et_url.setText(newUrl.split("/player_api.php")[0]);
                                    login();
                                } else {
                                    PlaylistHelper.showToast(context, "ERROR Code 301 || 302: Network error occured! Please try again");
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<UserAuthModelClass> call, @NonNull Throwable t) {
                            PlaylistHelper.dismissProgressIfShowing();
                            if (t != null) {
                                try {
                                    String errorMessage = t.toString();
                                    if (errorMessage != null && !errorMessage.isEmpty() && errorMessage.contains("java.net.UnknownHostException")) {
                                        PlaylistHelper.showToast(context, "Invalid Server URL");
                                    } else {
                                        PlaylistHelper.showToast(context, "Something went wrong, Please try again");
                                    }
                                } catch (Exception e) {
                                    PlaylistHelper.showToast(context, "Something went wrong, Please try again");
                                }
                            }
                        }
                    });
                } else {
                    PlaylistHelper.showToast(context, "Please check Your Internet Connection");
                }
            }
        } catch (Exception e) {
            // Dismissing here covers an exception thrown after the spinner was already shown.
            Log.e("loginActivity", "" + e);
            PlaylistHelper.dismissProgressIfShowing();
            PlaylistHelper.showToast(context, "Something went wrong, Please try again Please check Url");
        }
    }

    /**
     * Resets the scale to 1.0 on both focus changes and swaps backgrounds: a view tagged with the
     * String "4" uses the button drawables, and any other view uses the field drawables.
     */
    private class FocusAnimationListener implements View.OnFocusChangeListener {
        private final View view;

        public FocusAnimationListener(View view) {
            this.view = view;
        }

        /**
         * Animates from the current scaleX to the target over 150 ms; animateScaleY works the same
         * way for scaleY.
         */
        private void animateScaleX(float targetScale) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", targetScale);
            scaleXAnimator.setDuration(150);
            scaleXAnimator.start();
        }

        private void animateScaleY(float targetScale) {
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", targetScale);
            scaleYAnimator.setDuration(150);
            scaleYAnimator.start();
        }

        private void animateAlpha(boolean isFocused) {
            if (isFocused) {
                float targetAlpha = isFocused ? 0.6f : 0.5f;
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", targetAlpha);
                alphaAnimator.setDuration(150);
                alphaAnimator.start();
            }
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                animateScaleX(1.0f);
                animateScaleY(1.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The tag must equal the String "4", so an Integer tag of 4 would take the
                    // field branch.
                    if (view.getTag() != null && view.getTag().equals("4")) {
                        view.setBackgroundResource(R.drawable.button_acc_to_app_theme);
                        // This recolours loginButton, whichever view the listener is attached to.
                        loginButton.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        view.setBackgroundResource(R.drawable.shape_login_focus);
                    }
                } else {
                    if (view.getTag() != null && view.getTag().equals("4")) {
                        view.setBackgroundResource(R.drawable.button_acc_to_app_theme);
                        loginButton.setTextColor(getResources().getColor(R.color.colorWhite));
                    } else {
                        view.setBackgroundResource(R.drawable.shape_login_focus);
                    }
                }
            } else {
                animateScaleX(1.0f);
                animateScaleY(1.0f);
                animateAlpha(hasFocus);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Losing focus restores the unfocused drawables and black button text, undoing
                    // the focused branch above.
                    if (view.getTag() != null && view.getTag().equals("4")) {
                        view.setBackground(getResources().getDrawable(R.drawable.button_drawable));
                        loginButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    } else {
                        view.setBackgroundResource(R.drawable.edit_text_drawable);
                    }
                } else {
                    if (view.getTag() != null && view.getTag().equals("4")) {
                        view.setBackground(getResources().getDrawable(R.drawable.button_drawable));
                        loginButton.setTextColor(getResources().getColor(R.color.colorBlack));
                    } else {
                        view.setBackgroundResource(R.drawable.edit_text_drawable);
                    }
                }
            }
        }
    }
    /**
     * True only for the 2000 ms after a first Back press, while a second press exits.
     */
    private boolean exitPending = false;
    @Override
    public void onBackPressed() {
        // A second press inside the window sends the task to the back and ends the process.
        if (exitPending) {
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The default Handler posts to this thread's looper, so the reset runs on the UI
            // thread 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000); // 2 seconds
        }
    }

}
