/*
 * Decodes one image file and shows it in a single image view. onCreate must set the content view
 * before Init, because Init finds the view by id and reads the shared G.imagepath once, so a path
 * changed afterwards is not picked up.
 */
package com.garlarex.pencilsketch;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the saved file at G.imagepath, which GalleryAdapter sets before starting this screen.
 */
public class FullImageActivity extends AppCompatActivity {

    ImageView ivfullimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        Init();
    }

    private void Init() {
        ivfullimage = (ImageView) findViewById(R.id.ivfullimage);
        ivfullimage.setImageBitmap(BitmapFactory.decodeFile(G.imagepath));
    }
}
