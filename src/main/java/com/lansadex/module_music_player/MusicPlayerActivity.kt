/*
 * Shows the controller preview for the shared controller, taken from Koin, and keeps it updated
 * while the activity is resumed.
 */
package com.lansadex.module_music_player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lansadex.module_media_controller.MediaControllerViewModel
import com.lansadex.module_media_controller.MusicControllerPreview
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MusicPlayerActivity : AppCompatActivity() {

    private val mediaControllerViewModel by inject<MediaControllerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val controller = mediaControllerViewModel.controller
        setContentView(MusicControllerPreview(this, null).apply { setController(controller) })
        lifecycleScope.launch {
            // repeatOnLifecycle starts resume on each entry to RESUMED and cancels it on pause, so
            // the views render only while the activity is in front.
            repeatOnLifecycle(Lifecycle.State.RESUMED) { controller.resume(this@MusicPlayerActivity) }
        }
    }
}
