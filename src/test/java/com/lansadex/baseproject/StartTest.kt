package com.lansadex.baseproject

import android.app.Activity
import android.view.LayoutInflater
import com.lansadex.baseproject.databinding.*
import com.lansadex.module_home.VideoDataUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    /** Starts the manifest's launcher activity and prints what its screen shows. */
    @Test
    fun launcherShowsHomeScreen() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = start(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).get()
        waitFor { true }
        val shown = texts(screen.window.decorView)
        println("Home screen shows: $shown")
        assertTrue(shown.containsAll(listOf("弦乐", "钢琴", "管乐", "声乐", "弹钢琴", "热门曲谱")))
        assertTrue(shown.containsAll(VideoDataUtils.guitarVideoDatas.map { it.videoName }))
    }

    @Test
    fun sixBindingsInflateTheirLayouts() {
        val inflater = LayoutInflater.from(app)
        val views = listOf(
            ComrenranygbzcomRenranYgbzYcmooo14ActivityEjhuyb1Binding.inflate(inflater).tvTextBrercc,
            ComrenranygbzcomRenranYgbzYcmooo14ActivityItiifc2Binding.inflate(inflater).tvTextIebrka,
            ComrenranygbzcomRenranYgbzYcmooo14ActivityKmypza0Binding.inflate(inflater).tvTextYumoph,
            ComrenranygbzcomRenranYgbzYqmsjv21ActivityCjeozb1Binding.inflate(inflater).tvTextPbyphy,
            ComrenranygbzcomRenranYgbzYqmsjv21ActivityEnslic2Binding.inflate(inflater).tvTextWqpccm,
            ComrenranygbzcomRenranYgbzYqmsjv21ActivityWcdnza0Binding.inflate(inflater).tvTextEemiso,
        )
        assertEquals(6, views.map { it.parent }.distinct().size)
    }
}
