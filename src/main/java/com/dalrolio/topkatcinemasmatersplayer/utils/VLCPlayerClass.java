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

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;

/**
 * Hands a stream URL built from the stored account and the launching intent to the external VLC
 * app, then finishes; without VLC it offers VLC's store page. It reads the extras "type",
 * "OPENED_STREAM_ID" and "container_extention", as MxPlayerClass does.
 */
public class VLCPlayerClass extends AppCompatActivity {
    private static final String VLC_PACKAGE = "org.videolan.vlc";
    private String playbackUrl = "";
    private Context context;
    private String username = "";
    private String password = "";
    private Uri videoUri;
    private String containerExtension = "mp4";
    private String streamType = "";
    int streamId = 0;
    String seriesId = "";

    private boolean isPackageInstalled(String packagename) {
        Context currentContext = this.context;
        if (currentContext == null) {
            return false;
        }
        PackageManager packageManager = currentContext.getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void launchPlayer() {
        this.context = this;
        this.username = AccountPrefs.getUsername(this);
        this.password = AccountPrefs.getPassword(this.context);
        Intent mINtent = getIntent();
        this.containerExtension = mINtent.getStringExtra("container_extention");
        this.streamType = mINtent.getStringExtra("type");
        if (this.streamType.equalsIgnoreCase(AppConstants.movieType)) {
            this.streamId = mINtent.getIntExtra("OPENED_STREAM_ID", 0);
            this.playbackUrl = AccountPrefs.getUrl(this.context) + "movie/" + this.username + "/" + this.password + "/" + this.streamId + "." + this.containerExtension;
        } else {
            this.seriesId = mINtent.getStringExtra("OPENED_STREAM_ID");
            this.playbackUrl = AccountPrefs.getUrl(this.context) + "series/" + this.username + "/" + this.password + "/" + this.seriesId + "." + this.containerExtension;
        }
        this.videoUri = Uri.parse(this.playbackUrl);

        if (!isPackageInstalled(VLC_PACKAGE)) {
            showInstallDialog();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(VLC_PACKAGE);
            intent.setDataAndType(this.videoUri, "video/*");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showInstallDialog();
            return;
        }
        // Reached only after VLC was started, so this empty activity leaves the back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle SavedInstanceBundle) {
        super.onCreate(SavedInstanceBundle);
        launchPlayer();
        getWindow().setFlags(1024, 1024);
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
