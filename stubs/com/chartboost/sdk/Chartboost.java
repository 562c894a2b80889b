/* Stand-in for the Chartboost SDK: reaches no network and puts no ad on screen; a rewarded video
   loads while the device is online and is watched to its end. Answers come on the main thread. */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    private static Activity activity;
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity a, String appId, String appSignature) { activity = a; }

    public static void setDelegate(ChartboostDelegate d) { delegate = d; }

    public static void setAutoCacheAds(boolean autoCache) {}

    public static void cacheRewardedVideo(String location) {
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        post(() -> {
            if (network != null && network.isConnected()) delegate.didCacheRewardedVideo(location);
            else delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
        });
    }

    public static void showRewardedVideo(String location) { post(() -> delegate.didCompleteRewardedVideo(location, 1)); }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static boolean onBackPressed() { return false; }

    public static void onCreate(Activity a) {}

    public static void onStart(Activity a) {}

    public static void onResume(Activity a) {}

    public static void onPause(Activity a) {}

    public static void onStop(Activity a) {}

    public static void onDestroy(Activity a) {}
}
