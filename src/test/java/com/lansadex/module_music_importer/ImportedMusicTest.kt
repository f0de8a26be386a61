/*
 * Tests that the imported-music list follows database changes and shares playback state with the
 * player screen. Items are inserted and deleted through the repository or the row buttons, and the
 * list must reflect each change. Playing an item updates the preview bar. The player screen and
 * the preview share one controller, so a pause on the player shows in the preview once the list
 * screen resumes.
 */
package com.lansadex.module_music_importer

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.lansadex.baseproject.AppTest
import com.lansadex.module_media_data.room.imported.ImportedMediaItem
import com.lansadex.module_media_data.room.imported.ImportedMediaItemRepository
import com.lansadex.module_music_player.MusicPlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

class ImportedMusicTest : AppTest() {

    @Test
    fun listFollowsDatabaseAndPlaysThroughThePlayerScreen() {
        val tracks = (1L..3L).map { ImportedMediaItem(it, "曲$it", "content://media/external/audio/media/$it") }
        // Registers a 60 s media entry for every uri so ShadowMediaPlayer can prepare whichever
        // track is played.
        tracks.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(it.uri)), ShadowMediaPlayer.MediaInfo(60_000, 0)) }
        val imported = start(ImportedMusicActivity::class.java)
        val screen = imported.get()
        val rv = screen.rows(R.id.imported_recycler_view)
        waitFor { rv.shown() == listOf("暂无音乐") }
        runBlocking { tracks.forEach { ImportedMediaItemRepository.insertItem(it) } }
        waitFor { rv.shown() == listOf("曲1", "曲2", "曲3") }
        // Deleting the first row must remove "曲1" from the database as well, leaving tracks 2 and
        // 3 in order.
        rv.row(0).findViewById<View>(R.id.item_delete)!!.performClick()
        waitFor { rv.shown() == listOf("曲2", "曲3") }
        assertEquals(tracks.drop(1), runBlocking { ImportedMediaItemRepository.queryAll() })

        // The title bar's second child opens the import screen.
        screen.findViewById<ViewGroup>(R.id.title_bar)!!.getChildAt(1).performClick()
        started(ImportMusicActivity::class.java)

        val preview = screen.findViewById<ViewGroup>(R.id.music_controller_preview)!!
        // After the deletion, row 1 holds "曲3".
        rv.row(1).findViewById<View>(R.id.item_title)!!.performClick()
        waitFor { texts(preview) == listOf("曲3", "暂停") }
        // Only one collector of the controller's current item is expected while the list screen is
        // showing.
        assertEquals(1, screen.mediaControllerViewModel.controller.current.subscriptionCount.value)
        // The list screen is paused before the player starts, as it would be when the player
        // covers it.
        val player = start(MusicPlayerActivity::class.java, started(MusicPlayerActivity::class.java).also { imported.pause() })
        val playerView = player.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        waitFor { texts(playerView) == listOf("曲3", "暂停") }
        playerView.getChildAt(1).performClick()
        waitFor { texts(playerView) == listOf("曲3", "播放") }
        // The preview keeps showing "暂停" while its screen is paused, and it updates only after
        // resume below.
        assertEquals(listOf("曲3", "暂停"), texts(preview))
        player.pause()
        imported.resume()
        waitFor { texts(preview) == listOf("曲3", "播放") }
    }
}
