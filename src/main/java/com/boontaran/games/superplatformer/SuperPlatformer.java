/*
 * Runs the game as a libGDX Game that reports screen 1 to the tracker passed in, and keeps in the
 * SuperPlatformer preferences a count of levels that rewarded videos have unlocked.
 */
package com.boontaran.games.superplatformer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.boontaran.games.superplatformer.tracker.GameTracker;

public class SuperPlatformer extends Game {
    private final GameTracker gameTracker;

    public SuperPlatformer(GameTracker gameTracker) {
        this.gameTracker = gameTracker;
    }

    @Override
    public void create() {
        gameTracker.trackScreen(1);
    }

    /** A watched rewarded video unlocks one more level. */
    public void onVideoCompleted() {
        Preferences data = Gdx.app.getPreferences("SuperPlatformer");
        // With nothing stored the count counts as 1, so the first watched video stores 2.
        data.putInteger("unlocked", data.getInteger("unlocked", 1) + 1);
        data.flush();
    }
}
