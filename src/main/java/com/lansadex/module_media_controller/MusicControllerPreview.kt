/*
 * A one-line controller view. Its button toggles the shared controller, and its render lambda
 * shows the track title, or a placeholder, and labels the button by play state.
 */
package com.lansadex.module_media_controller

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class MusicControllerPreview(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val title = TextView(context)

    private val playPause = Button(context)

    init {
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(playPause)
    }

    fun setController(controller: MediaControllerManager) {
        playPause.setOnClickListener { controller.playOrPause() }
        // Renders only while the hosting activity runs the controller's resume.
        controller.bind(this) { item, playing ->
            title.text = item?.title ?: "未在播放"
            playPause.text = if (playing) "暂停" else "播放"
        }
    }
}
