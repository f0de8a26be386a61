// Stand-in for the video screen of an outside module that no registry serves: plays the given url in a VideoView.
package com.zengwl.module_video.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

class PidVideoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VideoView(this).apply {
            setVideoURI(Uri.parse(intent.getStringExtra(URL)))
            start()
        })
    }

    companion object {
        const val URL = "url"

        fun start(context: Context, url: String) =
            context.startActivity(Intent(context, PidVideoActivity::class.java).putExtra(URL, url))
    }
}
