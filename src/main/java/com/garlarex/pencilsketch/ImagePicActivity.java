/*
 * Starts the edit flow: a tap opens the system image picker, and the chosen image is decoded into
 * G.image before EditingActivity is started. An interstitial ad is created and loaded when the
 * screen is created. It is shown right after the editor is launched if it has finished loading,
 * and it is loaded again each time it is closed, so one ad object serves the whole life of the
 * screen.
 */
package com.garlarex.pencilsketch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ImagePicActivity extends AppCompatActivity {

    TextView tvgallery;
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    int REQUEST_CODE_GALLERY = 100;
    InterstitialAd AdInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pic);
        Init();
    }

    private void Init() {
        // The ad must be created before LoadInterstitial, which calls loadAd on this field.
        AdInterstitial = CreateInterstitial();
        LoadInterstitial();

        tvgallery = (TextView) findViewById(R.id.tvgallery);
        tvgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK on the external images collection returns a content URI as the
                // result's data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_GALLERY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with a non-OK result and shows the not-selected toast. An OK
        // result with another request code or with null data does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {

                if (data != null) {

                    try {
                        Uri image = data.getData();
                        // Decodes the image at full resolution; on a load failure the editor is not
                        // opened and a toast says so.
                        G.image = MediaStore.Images.Media.getBitmap(getContentResolver(),image);
                        Intent intent = new Intent(this, EditingActivity.class);
                        startActivity(intent);
                        // Called after the editor is started; if the ad has not loaded yet,
                        // nothing is shown.
                        ShowInterstitial();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ImagePicActivity.this,"Image Not Loaded",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(ImagePicActivity.this,"Image Not Selected",Toast.LENGTH_SHORT).show();
        }
    }


    private InterstitialAd CreateInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Reloads after each close so the next ShowInterstitial call can find a loaded ad.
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
}
