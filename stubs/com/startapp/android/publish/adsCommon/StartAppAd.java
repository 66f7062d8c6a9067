// Stand-in for the StartApp ad SDK's ads: shows nothing and touches no network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
