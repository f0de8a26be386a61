/*
 * Robolectric tests for the hot-score list and the score viewer. The list test rebuilds the
 * expected tab contents on its own and compares them with the rows on screen. It then follows a
 * row click into the intent that opens the viewer. The viewer tests read the page label while the
 * test clicks through the pages.
 */
package com.lansadex.module_home

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.lansadex.baseproject.AppTest
import com.lansadex.module_home.ui.QuPuHotActivity
import com.lansadex.module_home.ui.QuPuInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Random

class QuPuTest : AppTest() {

    @Test
    fun hotScoresShowOneChunkPerTabAndOpenTheScore() {
        val screen = start(QuPuHotActivity::class.java).get().also { waitFor { true } }
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)!!
        // Shuffles with the fixed seed 1 and cuts the list into groups of four, so the test passes
        // only if the activity deals the guitar scores out the same way, one group per tab.
        val chunks = QuPuDataUtils.guitarYuepuDatas.shuffled(Random(1)).chunked(4)
        assertEquals(listOf("入门", "进阶", "高阶"), (0..2).map { tabs.getTabAt(it)!!.text })
        assertEquals(chunks[0].map { it.yuepuTitle }.toSet(), screen.rows().shown().toSet())
        // Ending on tab 0 checks that returning to the first tab shows its group again, and it
        // leaves tab 0 selected for the click below.
        for (tab in listOf(1, 2, 0)) {
            tabs.getTabAt(tab)!!.select()
            waitFor { true }
            assertEquals(chunks[tab].map { it.yuepuTitle }, screen.rows().shown())
        }
        // Tab 0 is selected, so the fourth row is chunks[0][3], whose images and title must travel
        // as the "imgs" and "title" extras.
        screen.rows().row(3).performClick()
        val score = started(QuPuInfoActivity::class.java)
        assertEquals(chunks[0][3].yuepuImgs, score.getIntArrayExtra("imgs")!!.toList())
        assertEquals(chunks[0][3].yuepuTitle, score.getStringExtra("title"))
    }

    @Test
    fun scoreViewerPagesForwardAndWrapsToTheFirstPage() {
        val imgs = intArrayOf(R.drawable.qupu_page1, R.drawable.qupu_page2, R.drawable.qupu_page3)
        val screen = start(QuPuInfoActivity::class.java, Intent().putExtra("imgs", imgs).putExtra("title", "卡农")).get()
        waitFor { true }
        assertEquals(listOf("卡农", "1/3"), texts(screen.window.decorView).filter { it == "卡农" || "/" in it })
        // With three pages, the third click goes from 3/3 back to 1/3, which tests the wraparound.
        for (page in listOf("2/3", "3/3", "1/3")) {
            screen.click(R.id.scroll)
            // Moves the main looper's clock forward three seconds before the page label is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(page, screen.findViewById<TextView>(R.id.page)!!.text)
        }
    }

    @Test
    fun scoreViewerWithoutPagesShowsNone() {
        val screen = start(QuPuInfoActivity::class.java).get()
        screen.click(R.id.scroll)
        waitFor { true }
        // Without an "imgs" extra the viewer has zero pages, and the label still counts from 1.
        assertEquals("1/0", screen.findViewById<TextView>(R.id.page)!!.text)
    }
}
