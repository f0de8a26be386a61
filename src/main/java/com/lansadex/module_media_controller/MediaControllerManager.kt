/*
 * Shares one playback state between screens. play stores the queue and current track and prepares
 * the track, and on completion it moves to the next item. current and isPlaying are state flows.
 * Screens register render lambdas with bind, and while a screen runs resume, every combined change
 * reaches the views whose context is that activity. The Koin module keeps a single
 * MediaControllerViewModel, so every injection gets the same controller.
 */
package com.lansadex.module_media_controller

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import com.lansadex.lib_base.utils.MediaPlayManager
import com.lansadex.module_media_data.room.imported.ImportedMediaItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.koin.dsl.module
import java.util.WeakHashMap

/** The app's one player of imported tracks: plays a chosen track with its list as the queue. */
class MediaControllerManager {

    private val player = MediaPlayManager()

    private var queue = emptyList<ImportedMediaItem>()

    /**
     * Weak keys let a bound view be garbage-collected with its screen without an unbind call.
     */
    private val views = WeakHashMap<View, (ImportedMediaItem?, Boolean) -> Unit>()

    val current = MutableStateFlow<ImportedMediaItem?>(null)

    val isPlaying = MutableStateFlow(false)

    /** Lets [view] show the current track and whether it plays, while its screen is connected by [resume]. */
    fun bind(view: View, render: (ImportedMediaItem?, Boolean) -> Unit) {
        views[view] = render
    }

    fun play(context: Context, item: ImportedMediaItem, list: List<ImportedMediaItem>) {
        queue = list
        current.value = item
        // Stays false until the prepared callback starts playback.
        isPlaying.value = false
        player.setOnPreparedListener {
            player.play()
            isPlaying.value = true
        }
        player.setOnCompletionListener {
            // Found by the finished item's position. Example: with queue [a, b, c], finishing b
            // plays c; after c the index is 3, getOrNull gives null, and playback stops.
            val next = queue.getOrNull(queue.indexOf(item) + 1)
            if (next != null) play(context, next, queue) else isPlaying.value = false
        }
        // The application context is passed to the player, not the calling activity.
        player.setup(context.applicationContext, item.uri)
    }

    fun playOrPause() {
        // Does nothing before any track has been chosen.
        if (current.value == null) return
        if (isPlaying.value) player.pause() else player.play()
        isPlaying.value = !isPlaying.value
    }

    /** Shows the controller's state in the views bound from [activity], as it changes, until cancelled. */
    suspend fun resume(activity: Activity) = combine(current, isPlaying, ::Pair).collect { (item, playing) ->
        views.filterKeys { it.context == activity }.values.forEach { it(item, playing) }
    }
}

class MediaControllerViewModel : ViewModel() {
    val controller = MediaControllerManager()
}

val mediaControllerModule = module { single { MediaControllerViewModel() } }
