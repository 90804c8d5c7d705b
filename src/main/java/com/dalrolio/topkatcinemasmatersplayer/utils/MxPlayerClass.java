/*
 * Activity with no layout that hands the current stream to an external player app and then closes.
 * onCreate calls launchPlayer, which builds the stream URL from the stored account and the
 * launching intent's extras (via playbackUrl) and sends it as an HLS-typed intent. It tries the
 * pro package when it is installed and otherwise the free package. If the target activity cannot
 * be found it stays open to show an install dialog instead of finishing. The context, playbackUrl
 * and videoUri fields are filled by launchPlayer before anything reads them.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;

public class MxPlayerClass extends AppCompatActivity {
    /**
     * Last URL built by launchPlayer; empty until onCreate runs.
     */
    private String playbackUrl = "";
    private Context context;
    private Uri videoUri;

    /**
     * Reports whether a package is present by asking PackageManager for its info. A
     * NameNotFoundException means it is absent. Returns false while context is still null, so it
     * only gives real answers after launchPlayer has set context.
     */
    private boolean isPackageInstalled(String packagename) {
        Context currentContext = this.context;
        if (currentContext == null) {
            return false;
        }
        PackageManager packageManager = currentContext.getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }




    private void launchPlayer() {
        // Must be set before isPackageInstalled below, which returns false on a null context.
        this.context = this;
        this.playbackUrl = playbackUrl(this, getIntent());
        this.videoUri = Uri.parse(this.playbackUrl);

        // The pro package is chosen only when it is installed. Otherwise the free package's screen
        // is targeted without checking whether that one is installed, and
        // ActivityNotFoundException is the signal that it is not.
        if (isPackageInstalled("com.mxtech.videoplayer.pro")) {
            if (this.context == null) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.setClassName("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.pro.ActivityScreen");
                intent.putExtra("package", getPackageName());
                // The stream is always typed as HLS (application/x-mpegURL), whatever
                // container_extention the URL ends with.
                intent.setDataAndType(this.videoUri, "application/x-mpegURL");
                intent.setPackage("com.mxtech.videoplayer.pro");

                startActivity(intent);
            }catch (ActivityNotFoundException e) {
                // Returns without finishing so the activity stays alive to host the install
                // dialog.
                showInstallDialog();
                return;
            }
        } else {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                intent.putExtra("package", getPackageName());
                intent.setDataAndType(this.videoUri, "application/x-mpegURL");
                startActivity(intent);
            }catch (ActivityNotFoundException e) {
                showInstallDialog();
                return;
            }

        }
        try {
            // After a successful hand-off the activity closes, so Back from the player does not
            // land on this empty screen.
            finish();
        } catch (ActivityNotFoundException e) {
            showInstallDialog();
        }
    }

    /**
     * The stream URL for the stored account and the extras "type", "OPENED_STREAM_ID" and
     * "container_extention". VLCPlayerClass builds its URL here too.
     */
    static String playbackUrl(Context context, Intent intent) {
        String username = AccountPrefs.getUsername(context);
        String password = AccountPrefs.getPassword(context);
        String containerExtension = intent.getStringExtra("container_extention");
        String streamType = intent.getStringExtra("type");
        if (streamType.equalsIgnoreCase(AppConstants.movieType)) {
            int streamId = intent.getIntExtra("OPENED_STREAM_ID", 0);
            return AccountPrefs.getUrl(context) + "movie/" + username + "/" + password + "/" + streamId + "." + containerExtension;
        } else {
            String seriesId = intent.getStringExtra("OPENED_STREAM_ID");
            return AccountPrefs.getUrl(context) + "series/" + username + "/" + password + "/" + seriesId + "." + containerExtension;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is launched before the fullscreen flag is set, so the flag only affects this
        // activity's own window while the install dialog is up.
        launchPlayer();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showInstallDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.media_player));
        dialog.setMessage(getResources().getString(R.string.alert_mx_player));
        // Opens the free package's store page through the market: scheme, then retries with the
        // web URL if no app handles that. If both fail, nothing happens and the dialog has already
        // closed.
        dialog.setPositiveButton(getResources().getString(R.string.install_it), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    MxPlayerClass.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        MxPlayerClass.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                    } catch (ActivityNotFoundException anfe2) {
                    }
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MxPlayerClass.this.finish();
            }
        });
        // Not cancelable, so Back cannot dismiss it; Cancel is the only path that finishes the
        // activity.
        dialog.setCancelable(false);
        dialog.create().show();
    }
}
