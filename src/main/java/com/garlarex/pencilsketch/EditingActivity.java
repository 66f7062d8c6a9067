/*
 * Turns the bitmap left in G.image into a pencil-sketch copy, shows it, and when the save text is
 * tapped writes a snapshot of the surrounding layout as a JPEG into the G.foldername folder on
 * external storage. Init looks views up by id, so it must run after setContentView. SaveImage
 * reads the layout's measured size, so it only captures a real picture once the layout has been
 * drawn. After a successful write the media scanner is told of the file, the gallery screen opens
 * and an ad is shown.
 */
package com.garlarex.pencilsketch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import net.alhazmy13.imagefilter.ImageFilter;

public class EditingActivity extends AppCompatActivity {

    ImageView ivsketch;
    Bitmap bitmap;
    LinearLayout llsketimg;
    TextView tvsave;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        Init();

    }

    private void Init() {
        // The ad SDK is initialised here so that StartAppAd.showAd can be called at the end of a
        // successful save.
        StartAppSDK.init(this, getString(R.string.ad_startapp), true);
        ivsketch = (ImageView) findViewById(R.id.ivsketch);
        ivsketch.setImageBitmap(G.image);
        llsketimg = (LinearLayout) findViewById(R.id.llsketimg);

        // G.image must already hold the picked picture; ImagePicActivity stores it there before it
        // starts this screen.
        bitmap = ImageFilter.applyFilter(G.image, ImageFilter.Filter.SKETCH);
        ivsketch.setImageBitmap(bitmap);

        tvsave = (TextView) findViewById(R.id.tvsave);
        tvsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveImage();
            }
        });
    }

    private void SaveImage() {
        // The dialog is horizontal with a maximum of 100, but its progress is never advanced. It
        // is dismissed on success, on a failed write and when no card is mounted.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Saving...");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.show();

        String state = Environment.getExternalStorageState();
        // Only a mounted external storage is written to; any other state shows the storage toast
        // instead.
        if ((Environment.MEDIA_MOUNTED.equals(state))) {
            File myDir = new File(Environment.getExternalStorageDirectory().toString(), "/" + G.foldername);
            if (!myDir.exists()) {
                // A failed mkdirs only shows a toast and the save goes on. Opening the stream in
                // the missing folder then throws, which ends in the failure toast.
                if (!myDir.mkdirs()) {
                    Toast.makeText(this, "Folder is not created. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            // Names files by month, day, year and 24-hour time ('k' reads as an hour of the day on
            // every Android version), e.g. 0315242307 then seconds; two saves within one second
            // overwrite each other.
            CharSequence s = DateFormat.format("MMddyykkmmss", new Date().getTime());
            File file = new File(myDir, s.toString() + ".jpg");

            // Captures what the layout shows at its on-screen pixel size, not the sketch bitmap
            // itself. For example, a 1080x1200 layout gives a 1080x1200 JPEG whatever the source
            // resolution was.
            Bitmap capture = Bitmap.createBitmap(llsketimg.getWidth(), llsketimg.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(capture);
            llsketimg.draw(canvas);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Quality 95 of 100; JPEG drops the alpha channel of the ARGB_8888 capture. A failed
                // write, such as on a full card, reports a failed save.
                if (!capture.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("JPEG not written");
                }
                out.flush();
                out.close();
                progressDialog.dismiss();
                // Asks the media scanner to index the new file so other apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast toast = Toast.makeText(EditingActivity.this, "Successfully Saved.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // The gallery lists the folder that was just written, so the new file appears
                // there.
                Intent i = new Intent(this, GalleryActivity.class);
                startActivity(i);

                StartAppAd.showAd(this);

            } catch (Exception e) {
                // Closes the stream if it was opened, so a failed compress or flush does not leave
                // the file handle open.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                progressDialog.dismiss();
                Toast toast = Toast.makeText(EditingActivity.this, "Saving Failed. Please Try Again.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            progressDialog.dismiss();
            Toast toast = Toast.makeText(EditingActivity.this, "Select Storage SDcard.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


}
