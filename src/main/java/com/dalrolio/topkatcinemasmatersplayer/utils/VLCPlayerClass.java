/*
 * Activity with no layout of its own that turns its launching intent into a URI and hands it to
 * the package named by VLC_PACKAGE. onCreate calls launchPlayer first. launchPlayer checks that
 * the package is installed, then sends an ACTION_VIEW intent pinned to it with a generic video
 * MIME type. Both failure paths, package missing or no matching activity, end in
 * showInstallDialog. That dialog's buttons either try a store page or finish the activity.
 */
package com.dalrolio.topkatcinemasmatersplayer.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dalrolio.topkatcinemasmatersplayer.R;

/**
 * Hands a stream URL built from the stored account and the launching intent to the external VLC
 * app, then finishes; without VLC it offers VLC's store page. It reads the extras "type",
 * "OPENED_STREAM_ID" and "container_extention", through MxPlayerClass.playbackUrl.
 */
public class VLCPlayerClass extends AppCompatActivity {
    /**
     * The package name serves three purposes: the install check, setPackage on the play intent,
     * and the id in both store URIs.
     */
    private static final String VLC_PACKAGE = "org.videolan.vlc";

    /**
     * Looks the package up by name; only NameNotFoundException counts as absent, so any lookup
     * that returns means installed.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void launchPlayer() {
        // The URI is built before the install check, so MxPlayerClass.playbackUrl runs even when
        // the player turns out to be missing.
        Uri videoUri = Uri.parse(MxPlayerClass.playbackUrl(this, getIntent()));

        if (!isPackageInstalled(VLC_PACKAGE)) {
            showInstallDialog();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage restricts resolution to that one package, so no chooser appears and no
            // other player can take the intent. If the package exposes no matching activity,
            // startActivity throws and the install dialog is shown instead.
            intent.setPackage(VLC_PACKAGE);
            intent.setDataAndType(videoUri, "video/*");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showInstallDialog();
            return;
        }
        // Reached only after VLC was started, so this empty activity leaves the back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchPlayer();
        // Set after launchPlayer returns, so the flag is applied even when launchPlayer has
        // already called finish or shown the dialog.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Not cancelable, so the user must choose. Install tries the market scheme, then the web store
     * URL. Only Cancel finishes the activity.
     */
    public void showInstallDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.media_player));
        dialog.setMessage(getResources().getString(R.string.alert_vlc_player));
        dialog.setPositiveButton(getResources().getString(R.string.install_it), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    // The market scheme resolves only when some installed app handles it;
                    // otherwise the web URL is tried, and if that fails too the tap does nothing
                    // more.
                    VLCPlayerClass.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + VLC_PACKAGE)));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        VLCPlayerClass.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + VLC_PACKAGE)));
                    } catch (ActivityNotFoundException anfe2) {
                    }
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VLCPlayerClass.this.finish();
            }
        });
        dialog.setCancelable(false);
        dialog.create().show();
    }
}
