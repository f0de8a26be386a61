/*
 * Reads the device's audio table in MediaStore and turns each long-enough row into an
 * ImportedMediaItem whose uri is that row's content uri.
 */
package com.lansadex.module_media_data

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore.Audio.Media
import com.lansadex.module_media_data.room.imported.ImportedMediaItem

object MediaScanUtils {
    /** Hands each device track at least [minDurationMs] long to [block], then their count to [onScanComplete]. */
    fun scanAudio(
        context: Context,
        minDurationMs: Long,
        onScanComplete: (Int) -> Unit,
        block: (ImportedMediaItem) -> Unit,
    ) {
        var count = 0
        val columns = arrayOf(Media._ID, Media.TITLE, Media.DURATION)
        // A null cursor skips the loop, and onScanComplete still runs with 0.
        context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, columns, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes follow the columns array: 0 is id, 1 is title, 2 is duration.
                // With minDurationMs 30000, a 20-second track is skipped.
                if (cursor.getLong(2) < minDurationMs) continue
                val id = cursor.getLong(0)
                block(ImportedMediaItem(id, cursor.getString(1), ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id).toString()))
                count++
            }
        }
        onScanComplete(count)
    }
}
