/*
 * Pages through a list of image URLs. Each page inflates swipe_layout, starts a Picasso load into
 * its ImageView, and hides the page's progress bar when the load ends, whether it succeeded or
 * failed. The adapter adds and removes the page views in the container itself, and the inflated
 * view also serves as the page's key object.
 */
package com.dalrolio.topkatcinemasmatersplayer.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrolio.topkatcinemasmatersplayer.R;

import java.util.ArrayList;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imagePaths;

    public ImagePagerAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key is the inflated view itself, so this is an identity check; the cast requires
        // swipe_layout's root to be a RelativeLayout.
        return view == (RelativeLayout) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without a parent and then added by hand below, because the pager expects
        // instantiateItem to add the page to the container.
        View view = LayoutInflater.from(context).inflate(R.layout.swipe_layout, null, false);

        ImageView imageView = view.findViewById(R.id.image1);
        ProgressBar progressBar = view.findViewById(R.id.progressbar);

        Picasso.with(context)
                .load(imagePaths.get(position))
                .into(imageView, new Callback() {
                    @Override
                    public void onError() {
                        // The null check lets the callback run safely if the layout has no
                        // progress bar.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });

        container.addView(view);
        return view;
    }
}
