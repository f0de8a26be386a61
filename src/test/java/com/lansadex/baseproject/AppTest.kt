package com.lansadex.baseproject

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Screen tests: each test gets a new App (and Koin), started as the manifest says. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent?.setClass(app, cls)).setup()

    /** Runs the main looper until [done] holds, giving the app's background threads time in between. */
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    fun nextStarted(): Intent = shadowOf(app).nextStartedActivity
}
