/*
 * Hosts the account-information screen. onCreate applies the theme, inflates the layout, binds the
 * title and back views, sets the title and places an AccountInfoFragment in the container. The
 * back icon uses the normal back handling, and onPause reapplies the saved locale for any language
 * other than English.
 */
package com.dalrolio.topkatcinemasmatersplayer.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrolio.topkatcinemasmatersplayer.R;
import com.dalrolio.topkatcinemasmatersplayer.database.AppSettingsPrefs;
import com.dalrolio.topkatcinemasmatersplayer.fragments.AccountInfoFragment;
import com.dalrolio.topkatcinemasmatersplayer.utils.PlaylistHelper;

public class AccountInfoActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Uses replace rather than add, so calling this again swaps out whatever fragment sits in
     * R.id.container instead of stacking on it; the transaction is not added to the back stack.
     */
    private void showFragment(Fragment fragment)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container,fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the views inflated next pick up the chosen theme.
        PlaylistHelper.applyTheme(this);
        setContentView(R.layout.activity_account_info);
        // Must follow setContentView, since binding looks views up in the inflated layout;
        // tv_title and iv_back stay null until then.
        ButterKnife.bind(this);

        tv_title.setText(getResources().getString(R.string.account_info));

        showFragment(new AccountInfoFragment());

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        String prefLanguage = AppSettingsPrefs.getLanguage(AccountInfoActivity.this);
        // Reapply the saved locale when it isn't English
        if (!prefLanguage.equalsIgnoreCase("en")) {

            PlaylistHelper.applyLocale(AccountInfoActivity.this);
        }
    }
}
