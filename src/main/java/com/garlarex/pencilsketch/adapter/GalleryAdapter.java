/*
 * Binds each gallery file path to a row that shows the decoded image. Tapping a row stores its
 * path in G.imagepath and opens FullImageActivity. Each time a view holder is created, a new
 * interstitial ad is made and loaded into the adapter's single ad field, replacing the previous
 * one. That ad is shown after the full-image screen is started, if it has loaded.
 */
package com.garlarex.pencilsketch.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garlarex.pencilsketch.FullImageActivity;
import com.garlarex.pencilsketch.G;
import com.garlarex.pencilsketch.R;
import com.garlarex.pencilsketch.tp.GalleryImageList;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
    /**
     * The constructor replaces this list with the caller's list; the adapter holds that same list,
     * not a copy.
     */
    private ArrayList<GalleryImageList> arrayList = new ArrayList<>();
    private Context context;
    InterstitialAd AdInterstitial;

    public GalleryAdapter(ArrayList<GalleryImageList> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item,
                parent, false);
        // Each new holder replaces AdInterstitial with a fresh ad and starts loading it, so a tap
        // uses the ad from the most recently created holder.
        AdInterstitial = CreateInterstitial();
        LoadInterstitial();
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivitem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivitem = (ImageView) itemView.findViewById(R.id.ivitem);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final GalleryImageList galleryImageList = arrayList.get(position);
        // Decodes the whole file at its stored resolution each time the row is bound. decodeFile
        // returns null for an unreadable or non-image file, which leaves the row empty.
        holder.ivitem.setImageBitmap(BitmapFactory.decodeFile(galleryImageList.getPath()));
        holder.ivitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read at tap time from the item captured at bind and handed on
                // through the static field rather than an intent extra.
                String path = galleryImageList.getPath();
                G.imagepath = path;
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // fails, so context must be an Activity; GalleryActivity passes itself.
                Intent i = new Intent(context,FullImageActivity.class);
                context.startActivity(i);
                ShowInterstitial();
            }
        });
    }


    private InterstitialAd CreateInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Reloads the same ad object after it closes so a later tap can show it again.
                LoadInterstitial();
            }
        });

        return interstitialAd;
    }


    private void LoadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdInterstitial.loadAd(adRequest);
    }

    private void ShowInterstitial() {
        if (AdInterstitial != null) {
            if (AdInterstitial.isLoaded()) {
                AdInterstitial.show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
