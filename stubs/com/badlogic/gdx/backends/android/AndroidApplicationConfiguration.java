/* Stand-in for libGDX's Android backend configuration: the fields the activity sets. */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useAccelerometer = true, useCompass = true;
}
