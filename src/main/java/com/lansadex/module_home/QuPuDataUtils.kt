/*
 * Holds the built-in score lists, giving each title its first two or three page images by
 * position.
 */
package com.lansadex.module_home

import com.lansadex.module_qupu.GuitarYuepuEntity

object QuPuDataUtils {

    /**
     * Example: titles at index 0 and 2 get the first two pages and index 1 gets all three, since
     * they take 2 + i % 2.
     */
    private val pages = listOf(R.drawable.qupu_page1, R.drawable.qupu_page2, R.drawable.qupu_page3)

    /** The scores of each category: 0 strings, 1 piano, 2 wind, 3 vocal. */
    val categories = listOf(
        listOf("梁祝", "二泉映月", "赛马"),
        listOf("致爱丽丝", "梦中的婚礼", "卡农"),
        listOf("小星星", "送别", "欢乐颂"),
        listOf("茉莉花", "歌唱祖国", "我和我的祖国"),
    ).map { titles -> titles.mapIndexed { i, title -> GuitarYuepuEntity(title, pages.take(2 + i % 2)) } }

    /**
     * All four categories in order, 12 scores.
     */
    val guitarYuepuDatas = categories.flatten()
}
