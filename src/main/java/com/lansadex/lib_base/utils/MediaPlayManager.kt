/*
 * Holds at most one MediaPlayer. setup releases the old player and starts asynchronous
 * preparation, and the stored callbacks run when the player reports prepared or completed.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/** Plays one uri at a time through a MediaPlayer that is prepared asynchronously. */
class MediaPlayManager {

    private var player: MediaPlayer? = null

    private var onPrepared: () -> Unit = {}

    private var onCompletion: () -> Unit = {}

    /**
     * The player's listeners read these fields when they fire, so setting a callback before or
     * after setup both take effect.
     */
    fun setOnPreparedListener(listener: () -> Unit) {
        onPrepared = listener
    }

    fun setOnCompletionListener(listener: () -> Unit) {
        onCompletion = listener
    }

    fun setup(context: Context, uri: String) {
        // Releases any earlier player, so only one exists at a time.
        stop()
        player = MediaPlayer().apply {
            setDataSource(context, Uri.parse(uri))
            setOnPreparedListener { onPrepared() }
            setOnCompletionListener { onCompletion() }
            prepareAsync()
        }
    }

    /**
     * play and pause do nothing while no player exists, that is before the first setup and after
     * stop.
     */
    fun play() = player?.start()

    fun pause() = player?.pause()

    fun stop() {
        player?.release()
        player = null
    }
}
