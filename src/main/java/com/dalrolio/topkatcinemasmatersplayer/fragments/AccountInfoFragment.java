/*
 * Shows the signed-in account's details on a profile screen and offers a logout confirmation.
 * onCreateView inflates the layout and lets ButterKnife fill the three header fields. bindViews
 * then looks up the other text views by id and calls loadAccountInfo, which reads each value from
 * AccountPrefs and writes it, or a fallback string, into its view. The logout view's click goes
 * through onClick to showLogoutDialog, whose yes button hands off to PlaylistHelper.logout. Values
 * are read once per view creation, so later changes in AccountPrefs appear only when the view is
 * rebuilt.
 */
package com.dalrolio.topkatcinemasmatersplayer.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AccountPrefs;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AccountInfoFragment extends Fragment implements View.OnClickListener {
    TextView usernameView;
    TextView statusView;
    TextView expiryView;
    TextView activeConnectionsView;
    TextView maxConnectionsView;
    TextView logoutView;
    /**
     * Each value field starts empty and is overwritten by loadAccountInfo with whatever
     * AccountPrefs returns, which may be null; the views treat null and empty alike.
     */
    String username = "";
    String status = "";
    String expiryDate = "";
    String activeConnections = "";
    String maxConnections = "";
    /**
     * Set from getContext() in onCreateView before bindViews runs, because loadAccountInfo and the
     * logout handler both read it.
     */
    Context context;
    TextView trialView;
    String isTrial = "";
    String createdAt = "";
    TextView createdAtView;

    /**
     * Only these three fields are filled by ButterKnife, through AccountInfoFragment_ViewBinding;
     * the other views are looked up by hand in bindViews.
     */
    @BindView(R.id.iv_option)
    ImageView iv_option;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Must run after context is set, since it ends by calling loadAccountInfo; the layout must
     * contain tv_logout, or the setOnClickListener call fails on null.
     */
    private void bindViews(View view) {
        usernameView = view.findViewById(R.id.tv_username);
        statusView = view.findViewById(R.id.tv_account_status);
        expiryView = view.findViewById(R.id.tv_expriy);
        activeConnectionsView = view.findViewById(R.id.tv_active_connection);
        maxConnectionsView = view.findViewById(R.id.tv_max_connection);
        trialView = view.findViewById(R.id.tv_istrail);
        createdAtView = view.findViewById(R.id.tv_created_at);
        
        logoutView = view.findViewById(R.id.tv_logout);
        logoutView.setOnClickListener(this);

        loadAccountInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_account_info, parent, false);

        context = getContext();

        // Binding has to come before the header setup below; tv_title, iv_search and iv_option
        // stay null until this call.
        ButterKnife.bind(this, view);
        
        tv_title.setText(getResources().getString(R.string.profile));
        iv_search.setVisibility(View.GONE);
        iv_option.setVisibility(View.GONE);

        bindViews(view);

        return view;
    }

    /**
     * Plain text values follow one rule: null or empty shows the n_a string, anything else is
     * shown as stored. Expiry and created-at are instead read as Unix seconds and formatted as
     * full month name, day and year in US English.
     */
    private void loadAccountInfo() {
        username = AccountPrefs.getUsername(context);
        status = AccountPrefs.getStatus(context);
        expiryDate = AccountPrefs.getExpDate(context);
        activeConnections = AccountPrefs.getActiveConnection(context);
        maxConnections = AccountPrefs.getMaxConnection(context);
        isTrial = AccountPrefs.getIsTrail(context);
        createdAt = AccountPrefs.getCreatedAt(context);

        if (null != username && !username.equalsIgnoreCase("")) {
            usernameView.setText(username);
        } else {
            usernameView.setText(context.getResources().getString(R.string.n_a));
        }

        if (null != status && !status.equalsIgnoreCase("")) {
            statusView.setText(status);
        } else {
            statusView.setText(context.getResources().getString(R.string.n_a));
        }

        // A null or empty expiry shows the unlimited string rather than n_a.
        if(null != expiryView){
            if (null != expiryDate && !expiryDate.isEmpty()) {
                // Starts at 1 and stays there when parsing fails, including for numbers beyond int
                // range, since Integer.parseInt throws for those.
                int expiryTimestamp = 1;
                try {
                    expiryTimestamp = Integer.parseInt(expiryDate);
                } catch (NumberFormatException ignored) {
                }

                SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
                // Seconds become milliseconds; the L suffix makes the product long, so 2000000000
                // gives 2000000000000 instead of wrapping in int arithmetic.
                String formattedDate = sdf.format(new Date(expiryTimestamp * 1000L));
                expiryView.setText(formattedDate);
            }else{
                if(null != context)
                    expiryView.setText(context.getResources().getString(R.string.unlimited));
            }
        }

        if (null != activeConnections && !activeConnections.equalsIgnoreCase("")) {
            activeConnectionsView.setText(activeConnections);
        } else {
            activeConnectionsView.setText(context.getResources().getString(R.string.n_a));
        }

        if (null != maxConnections && !maxConnections.equalsIgnoreCase("")) {
            maxConnectionsView.setText(maxConnections);
        } else {
            maxConnectionsView.setText(context.getResources().getString(R.string.n_a));
        }

        if (null != isTrial && !isTrial.equalsIgnoreCase("")) {
            trialView.setText(isTrial);
        } else {
            trialView.setText(context.getResources().getString(R.string.n_a));
        }

        // Created-at uses the same seconds-to-date conversion as expiry, but an empty value shows
        // n_a rather than unlimited.
        if (null != createdAt && !createdAt.equalsIgnoreCase("")) {
            if(null != createdAtView){
                if (!createdAt.isEmpty()) {
                    int createdTimestamp = 1;
                    try {
                        createdTimestamp = Integer.parseInt(createdAt);
                    } catch (NumberFormatException ignored) {
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
                    String formattedDate = sdf.format(new Date(createdTimestamp * 1000L));
                    createdAtView.setText(formattedDate);
                }
            }else{
                createdAtView.setText(context.getResources().getString(R.string.n_a));
            }
        }else{
            createdAtView.setText(context.getResources().getString(R.string.n_a));
        }
    }

    /**
     * Cancelable, so a back press closes the dialog the same way as No, without logging out.
     */
    public void showLogoutDialog() {
        new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom)
                .setCancelable(true)
                .setTitle("Confirm to Logout...")
                .setIcon(R.drawable.ic_question)
                .setMessage("Are you sure you want to logout ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed first, so the dialog is gone before PlaylistHelper.logout runs
                        // with the fragment's stored context.
                        dialog.dismiss();

                        // The same logout as the dashboard's drawer.
                        PlaylistHelper.logout(context);
                    }
                }).show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        // Only tv_logout has this listener, so any other id falls through the switch and does
        // nothing.
        switch(view.getId()){
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }
}
