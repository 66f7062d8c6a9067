/*
 * Static state shared between screens: picked bitmap, folder name, tapped file path.
 */
package com.garlarex.pencilsketch;

import android.graphics.Bitmap;

public class G {
    public static Bitmap image ;
    public static String foldername = "pencilsketchphotoeffect";
    public static String imagepath = "";
}
