/* Stand-in for an interstitial ad service: reaches no network; a load answers on the main thread with an ad cached. */
package com.boontaran.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullAds {
    public interface Listener {
        void onFailed();

        void onClosed();

        void onCached();
    }

    private final String id;
    private Listener listener;
    private boolean cached, autoLoad;

    FullAds(Activity activity, String id) { this.id = id; }

    public void setListener(Listener listener) { this.listener = listener; }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        if (autoLoad) load();
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            cached = true;
            if (listener != null) listener.onCached();
        });
    }

    public void show() {
        if (!cached) return;
        cached = false;
        Log.i(getClass().getSimpleName(), "shown " + id);
        if (listener != null) listener.onClosed();
        if (autoLoad) load();
    }
}
