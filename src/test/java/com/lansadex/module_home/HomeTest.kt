/*
 * Checks the home screen. Lesson rows must show a viewer count and cycling covers and open the
 * video screen with the right url. Each category button must open QupuActivity with its index,
 * whose title and scores show and whose rows open the score screen. The piano and hot buttons must
 * open their screens.
 */
package com.lansadex.module_home

import android.widget.ImageView
import com.fenghuajueli.module_shengyue_pqh.PianoActivity
import com.lansadex.baseproject.AppTest
import com.lansadex.baseproject.MainActivity
import com.lansadex.module_home.ui.QuPuHotActivity
import com.lansadex.module_home.ui.QuPuInfoActivity
import com.lansadex.module_home.ui.QupuActivity
import com.zengwl.module_video.ui.PidVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {

    private fun home() = start(MainActivity::class.java).get().also { waitFor { true } }

    @Test
    fun lessonVideosShowCountAndCycledCoverAndOpenTheirVideo() {
        // rows() defaults to R.id.rv, the lesson list here.
        val rv = home().rows()
        val covers = listOf(R.mipmap.pic_tuijiankec1, R.mipmap.pic_tuijiankec2, R.mipmap.pic_tuijiankec3)
        for (i in 0 until rv.adapter!!.itemCount) {
            // A row's second text is the count with a suffix; it must parse to a number from 9000
            // to 15000.
            assertTrue(texts(rv.row(i))[1].removeSuffix("人观看过").toInt() in 9000..15000)
            val cover = rv.row(i).findViewById<ImageView>(R.id.item_img)!!.drawable
            // Covers repeat every three rows; for example, row 4 uses the second cover.
            assertEquals(covers[i % 3], shadowOf(cover).createdFromResId)
        }
        rv.row(2).performClick()
        // The video is looked up by the name shown, so the check holds in any row order.
        val video = VideoDataUtils.guitarVideoDatas.first { it.videoName == rv.shown()[2] }
        assertEquals(video.videoUrl, started(PidVideoActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun buttonsOpenCategoriesPianoAndHotScores() {
        val screen = home()
        // Button order matches category indexes 0 to 3.
        listOf(R.id.btn_xianyue1, R.id.btn_gangqin2, R.id.btn_guanyue3, R.id.btn_shengyue4).forEachIndexed { index, id ->
            screen.click(id)
            val category = started(QupuActivity::class.java)
            assertEquals(index, category.getIntExtra("index", -1))
            // Starts the captured intent for real to check the list screen it opens.
            val list = start(QupuActivity::class.java, category).get().also { waitFor { true } }
            assertTrue(category.getStringExtra("title") in texts(list.window.decorView))
            val scores = QuPuDataUtils.categories[index]
            assertEquals(scores.map { it.yuepuTitle }, list.rows().shown())
            list.rows().row(1).performClick()
            val score = started(QuPuInfoActivity::class.java)
            // Row 1 is the second score of the category, which carries three pages.
            assertEquals(scores[1].yuepuImgs, score.getIntArrayExtra("imgs")!!.toList())
            assertEquals(scores[1].yuepuTitle, score.getStringExtra("title"))
        }
        screen.click(R.id.btn_piano)
        started(PianoActivity::class.java)
        screen.click(R.id.btn_hot)
        started(QuPuHotActivity::class.java)
    }
}
