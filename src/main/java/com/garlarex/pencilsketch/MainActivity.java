/*
 * Sends the home screen's two text views to other screens. After the layout is set, Init gives
 * each view a click listener that starts its own activity with an explicit intent, and home stays
 * underneath on the back stack.
 */
package com.garlarex.pencilsketch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Home screen: opens the photo picker or the gallery of saved sketches.
 */
public class MainActivity extends AppCompatActivity {

    TextView tvpick;
    TextView tvgallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Init();
    }

    /**
     * Runs after setContentView, so both lookups find views in the layout that was just inflated.
     */
    private void Init() {
        tvpick = (TextView) findViewById(R.id.tvpick);
        tvpick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed because plain this here is the anonymous listener,
                // which is not a Context.
                startActivity(new Intent(MainActivity.this, ImagePicActivity.class));
            }
        });

        tvgallery = (TextView) findViewById(R.id.tvgallery);
        tvgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, GalleryActivity.class));
            }
        });
    }
}
