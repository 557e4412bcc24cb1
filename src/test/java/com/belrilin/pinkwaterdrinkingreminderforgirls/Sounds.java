package com.belrilin.pinkwaterdrinkingreminderforgirls;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host setup: Robolectric's MediaPlayer gives no player for a source until media info is known, so
 * every source is made a short playable sound.
 */
public final class Sounds {

    public static void register() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }
}
