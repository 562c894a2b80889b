/* Stand-in for libGDX's Android backend, whose GL surface needs an OpenGL ES device: the game runs on libGDX's headless backend. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

public class AndroidApplication extends Activity {
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        new HeadlessApplication(listener) {
            @Override
            public void log(String tag, String message) { Log.i(tag, message); }

            @Override
            public void exit() {
                super.exit();
                runOnUiThread(AndroidApplication.this::finish);
            }
        };
        return new View(this);
    }
}
