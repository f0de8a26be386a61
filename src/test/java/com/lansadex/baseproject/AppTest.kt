/*
 * Base for Robolectric tests. Its helpers start activities, drive the main looper, collect all
 * text under a view, and look up rows and started intents. Koin is stopped after each test because
 * App starts it for every test application, and a second startKoin would throw.
 */
package com.lansadex.baseproject

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    /**
     * Points the intent at cls. setup takes the activity through create, start and resume.
     */
    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent?.setClass(app, cls)).setup()

    /** Runs the main looper until [done] holds, giving the app's background threads time in between. */
    fun waitFor(done: () -> Boolean) {
        // Tries at most 500 rounds of 10 ms, about five seconds, before failing.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    /**
     * Collects text depth-first in child order, so index 0 is the first TextView found in a row.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    fun Activity.rows(id: Int = R.id.rv) = findViewById<RecyclerView>(id)!!

    /**
     * Works only for rows that are laid out; others make the assertion throw.
     */
    fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    fun RecyclerView.shown() = (0 until adapter!!.itemCount).map { texts(row(it))[0] }

    /** The activity started last, which must be of [cls]. */
    fun started(cls: Class<*>): Intent =
        shadowOf(app).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }
}
