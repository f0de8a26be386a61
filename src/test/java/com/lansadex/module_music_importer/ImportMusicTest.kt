/*
 * Tests the local-music scan and import screen against a fake MediaStore that holds fixed audio
 * rows. Each test fills FakeMediaStore.tracks and registers the provider before it starts the
 * activity. The activity's query then returns exactly those rows. The imported-items repository
 * and the granted permissions decide what the scan shows or asks for.
 */
package com.lansadex.module_music_importer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.widget.TextView
import com.lansadex.baseproject.AppTest
import com.lansadex.module_media_data.room.imported.ImportedMediaItem
import com.lansadex.module_media_data.room.imported.ImportedMediaItemRepository
import com.lansadex.module_music_importer.adapter.ImportMusicAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The device's MediaStore audio: rows of id, title and duration. */
class FakeMediaStore : ContentProvider() {
    /**
     * Ignores the uri, selection, arguments and sort order and returns every stored row under the
     * requested columns. Each row's values must therefore be in the same order as the columns the
     * activity asks for.
     */
    override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
        MatrixCursor(columns).apply { tracks.forEach { addRow(it) } }
    override fun onCreate() = true
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Kept in the companion object because the provider instance is built by Robolectric, so
         * the rows must be set before create() runs.
         */
        var tracks = listOf<Array<Any>>()
    }
}

class ImportMusicTest : AppTest() {

    private val audio = "android.permission.READ_MEDIA_AUDIO"

    private fun screen(vararg tracks: Array<Any>): ImportMusicActivity {
        FakeMediaStore.tracks = tracks.toList()
        // Registers the fake under the "media" authority, so MediaStore queries from the activity
        // reach it.
        Robolectric.buildContentProvider(FakeMediaStore::class.java).create("media")
        return start(ImportMusicActivity::class.java).get()
    }

    @Test
    fun scanListsLongTracksNotYetImportedAndImportsEachOnce() {
        // Track 3 is already in the repository, so the scan must hide it even though its 60 s
        // length would pass.
        runBlocking { ImportedMediaItemRepository.insertItem(ImportedMediaItem(3, "已导入", "content://media/3")) }
        shadowOf(app).grantPermissions(audio)
        // Of the three rows, only "长曲" (200 s) is shown: "短曲" is too short at 10 s, and "已导入" was
        // imported earlier.
        val rv = screen(arrayOf(1L, "长曲", 200_000L), arrayOf(2L, "短曲", 10_000L), arrayOf(3L, "已导入", 60_000L))
            .rows(R.id.import_recycler_view)
        waitFor { rv.getChildAt(0) != null && rv.shown() == listOf("长曲") }
        // Clicking the same row twice imports it the first time and is refused the second time, so
        // the repository holds ids 1 and 3 only.
        for (toast in listOf("导入成功", "无法导入一首音乐多次")) {
            rv.row(0).findViewById<TextView>(R.id.item_import)!!.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == toast }
        }
        val imported = runBlocking { ImportedMediaItemRepository.queryAll() }
        assertEquals(listOf(1L, 3L), imported.map { it.id }.sorted())

        val track = DataSource.toDataSource(app, Uri.parse(imported.first { it.id == 1L }.uri))
        // Gives ShadowMediaPlayer a 200 000 ms entry for the imported uri so the player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(track, ShadowMediaPlayer.MediaInfo(200_000, 0))
        // The first click plays row 0, and the second click on the same row stops it, which clears
        // the adapter's current item.
        for (playing in listOf(0, null)) {
            rv.row(0).performClick()
            waitFor { (rv.adapter as ImportMusicAdapter).current == playing }
        }
    }

    @Test
    fun emptyScanSaysSo() {
        shadowOf(app).grantPermissions(audio)
        val rv = screen(arrayOf(1L, "短曲", 10_000L)).rows(R.id.import_recycler_view)
        // The only track is 10 s long, so it is filtered out and the empty text appears.
        waitFor { (rv.getChildAt(0) as TextView?)?.text == "扫描结果为空" }
    }

    @Test
    fun withoutPermissionTheEmptyViewAsksForIt() {
        val screen = screen()
        waitFor { screen.rows(R.id.import_recycler_view).getChildAt(0) != null }
        val empty = screen.rows(R.id.import_recycler_view).getChildAt(0) as TextView
        assertEquals("点击扫描本地音乐", empty.text)
        empty.performClick()
        // Without the audio permission, clicking the empty view must request exactly
        // READ_MEDIA_AUDIO.
        assertEquals(listOf(audio), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
    }
}
