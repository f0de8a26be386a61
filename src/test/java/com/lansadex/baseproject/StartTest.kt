/*
 * Smoke tests of the whole app. The launcher screen must show the category labels and every lesson
 * name. Each listed generated binding must inflate with its single TextView directly inside its
 * root.
 */
package com.lansadex.baseproject

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lansadex.module_home.VideoDataUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    /** Starts the manifest's launcher activity and prints what its screen shows. */
    @Test
    fun launcherShowsHomeScreen() {
        // Uses whichever activity the manifest marks as launcher rather than naming one.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = start(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).get()
        // waitFor { true } idles the main looper once, so posted work and fragment transactions
        // run before the texts are read.
        waitFor { true }
        val shown = texts(screen.window.decorView)
        println("Home screen shows: $shown")
        assertTrue(shown.containsAll(listOf("弦乐", "钢琴", "管乐", "声乐", "弹钢琴", "热门曲谱")))
        assertTrue(shown.containsAll(VideoDataUtils.guitarVideoDatas.map { it.videoName }))
    }

    @Test
    fun sixBindingsInflateTheirLayouts() {
        for (name in listOf("Ycmooo14ActivityEjhuyb1", "Ycmooo14ActivityItiifc2", "Ycmooo14ActivityKmypza0",
                "Yqmsjv21ActivityCjeozb1", "Yqmsjv21ActivityEnslic2", "Yqmsjv21ActivityWcdnza0")) {
            // Binding classes are loaded by name, so a missing layout fails with
            // ClassNotFoundException.
            val binding = Class.forName("com.lansadex.baseproject.databinding.ComrenranygbzcomRenranYgbz${name}Binding")
            val inflated = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(app))
            // single() fails unless the binding class has exactly one public field.
            val text = binding.fields.single().get(inflated) as TextView
            assertEquals((inflated as ViewBinding).root, text.parent)
        }
    }
}
