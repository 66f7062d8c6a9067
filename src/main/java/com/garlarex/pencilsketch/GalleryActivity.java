/*
 * Lists every entry in the external-storage folder named by G.foldername as a vertical list of
 * images, creating the folder if it is absent. Each path is wrapped in a GalleryImageList, and the
 * list goes to GalleryAdapter, which decodes and shows each item. Pressing back leads to
 * MainActivity in a fresh task rather than to the previous screen.
 */
package com.garlarex.pencilsketch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.garlarex.pencilsketch.adapter.GalleryAdapter;
import com.garlarex.pencilsketch.tp.GalleryImageList;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {
    RecyclerView rvImages;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<GalleryImageList> arrayList = new ArrayList<>();
    GalleryImageList galleryImageList;
    GalleryAdapter galleryAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        Init();


    }

    private void Init() {
        getSupportActionBar().setTitle("Gallery");
        rvImages = (RecyclerView) findViewById(R.id.rvImages);
        layoutManager = new LinearLayoutManager(this);
        rvImages.setLayoutManager(layoutManager);
        // Declares that the RecyclerView's own size does not change when the adapter's contents
        // change.
        rvImages.setHasFixedSize(true);

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + G.foldername);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Toast.makeText(GalleryActivity.this,
                        "Folder is not created. Please try again.", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        // listFiles() returns null when the folder could not be read or created
        int count = file.listFiles() == null ? 0 : file.listFiles().length;

        if (count > 0) {

            // Every entry is added with no filter on name or type. listFiles guarantees no order,
            // so rows are not sorted by save time.
            for (int i = 0; i < count; i++) {
                String path = file.listFiles()[i].getAbsolutePath();
                galleryImageList = new GalleryImageList();
                galleryImageList.setPath(path);
                arrayList.add(galleryImageList);
            }
            galleryAdapter = new GalleryAdapter(arrayList, GalleryActivity.this);
            rvImages.setAdapter(galleryAdapter);

        } else {
            // An empty or unreadable folder sets no adapter, so the list stays blank.
            Toast.makeText(GalleryActivity.this, "Data Not Found.", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the whole back stack, this screen included,
        // so the editor and picker are not returned to; super is not called.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
