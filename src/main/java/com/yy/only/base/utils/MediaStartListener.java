/*
 * Starts the lock screen's unlock sound once its player has finished async preparation.
 */
package com.yy.only.base.utils;

import android.media.MediaPlayer;

final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    final LockScreenWindow owner;

    MediaStartListener(LockScreenWindow owner) {
        this.owner = owner;
    }

    /**
     * This starts the player held in the owner's field, not the player passed in as the argument.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.owner.mediaPlayer.start();
    }

}
