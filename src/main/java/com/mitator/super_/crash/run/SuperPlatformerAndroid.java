/*
 * Hosts the libGDX game inside a full-screen Android activity and turns the game's tracking calls
 * into ad actions. onCreate builds the layout and game view, shows a startup interstitial once it
 * is cached, keeps a second interstitial auto-loading, and sets up Chartboost with a delegate. The
 * game reports screen and event ids through trackScreen and trackEvent, which post them to a
 * Handler. The Handler maps a few ids to showing the level interstitial, starting the
 * rewarded-video flow or exiting. Rewarded-video callbacks close the progress dialog and, on
 * completion, tell the game through onVideoCompleted.
 */
package com.mitator.super_.crash.run;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.android.ads.AdmobAds;
import com.boontaran.android.ads.FullAds;
import com.boontaran.android.ads.StartappAds;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker{


    private final static String TAG = "SuperPlatformerAndroid";

    /**
     * Built while the activity is constructed, so it runs messages on the main thread, where
     * dialogs, toasts and ads are handled, whatever thread the game calls from.
     */
    private Handler handler = new TrackingHandler();

    private SuperPlatformer game;
    private FullAds enterAds;
    private FullAds levelAds;

    private static final String STARTAPP_ID = "YOUR_STARTAPP_ID";
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

    private RelativeLayout mainLayout;
    private ProgressDialog progress;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // The game view is added to this inflated layout instead of becoming the content view
        // itself.
        mainLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.main, null);
        setContentView(mainLayout);


        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;

        // The activity passes itself as the game's GameTracker, which is how the game reaches
        // trackScreen and trackEvent.
        game = new SuperPlatformer(this);

        View gameView = initializeForView(game, cfg);
        mainLayout.addView(gameView);

        enterAds = new StartappAds(this,STARTAPP_ID);

        // The startup ad is shown as soon as it is cached. Failure and close do nothing, so a
        // failed load simply shows no ad.
        enterAds.setListener(new FullAds.Listener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onCached() {
                enterAds.show();
            }
        });

        enterAds.load();

        levelAds = new AdmobAds(this,ADMOB_INTERSTITIAL_ID);
        // Kept loading in the background so it can be shown when the Handler receives message 106.
        levelAds.setAutoLoad(true);

        Chartboost.startWithAppId(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        Chartboost.onCreate(this);
        // With auto-caching off, a rewarded video is cached only when loadRewardedVideo asks for
        // one. Caching then leads straight to showing it.
        Chartboost.setAutoCacheAds(false);
        Chartboost.setDelegate(cbDelegate);

        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("please wait .... ");
    }

    /**
     * A field initializer runs before onCreate, so the delegate is already set when onCreate
     * passes it to Chartboost. Each callback runs the next step of the load, show and complete
     * flow.
     */
    private ChartboostDelegate cbDelegate = new ChartboostDelegate(){

        @Override
        public void didCacheRewardedVideo(String location) {
            super.didCacheRewardedVideo(location);
            Gdx.app.log(TAG,"Video Cached");
            progress.dismiss();
            showRewardedVideo();
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            super.didCompleteRewardedVideo(location, reward);
            Gdx.app.log(TAG,"Video Completed");
            Toast.makeText(getApplicationContext(),"Level unlocked",Toast.LENGTH_LONG).show();
            videoCompleted();
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            super.didFailToLoadRewardedVideo(location, error);
            Gdx.app.log(TAG,"Video failed : "+error);
            progress.dismiss();
            Toast.makeText(getApplicationContext(),"Video not available",Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Shows the progress dialog while the "Game Over" video caches. The delegate dismisses the
     * dialog whether caching succeeds or fails.
     */
    private void loadRewardedVideo(){
        Chartboost.cacheRewardedVideo("Game Over");
        progress.show();
    }

    private void showRewardedVideo(){
        Chartboost.showRewardedVideo("Game Over");
    }

    private void videoCompleted(){
        game.onVideoCompleted();
    }
    public void exitApp(){
        Gdx.app.log(TAG,"exit ");
        Gdx.app.exit();
    }

    @Override
    public void trackScreen(int screenId) {
        Gdx.app.log(TAG,"trackScreen, id="+screenId);
        // The id goes into msg.what. Screen ids and event ids are matched in the same Handler, so
        // the same number from either method triggers the same action.
        handler.sendEmptyMessage(screenId);
    }



    @Override
    public void trackEvent(int eventId) {
        Gdx.app.log(TAG,"trackEvent, id="+eventId);
        handler.sendEmptyMessage(eventId);
    }

    private final class TrackingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The ids listed here are ignored on purpose. Any id matched by no branch is ignored
            // as well.
            if(msg.what == 1 || msg.what == 2 || msg.what == 3 || msg.what == 102 || msg.what == 101 || msg.what == 103 
                    || msg.what == 104){
                // these screen and event ids need no action
            }
            else if(msg.what == 106){
                if(levelAds != null)levelAds.show();
            }
            else if(msg.what == 107){
                loadRewardedVideo();
            }else if(msg.what == 105){
                exitApp();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Chartboost gets the first chance to consume the back press. The activity's default back
        // behaviour runs only when Chartboost returns false.
        if(!Chartboost.onBackPressed())super.onBackPressed();
    }

    @Override
    protected void onStart() {
        // Each lifecycle step is passed to Chartboost before the framework's own handling.
        Chartboost.onStart(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        Chartboost.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Chartboost.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        Chartboost.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Chartboost.onDestroy(this);
        super.onDestroy();
    }
}
