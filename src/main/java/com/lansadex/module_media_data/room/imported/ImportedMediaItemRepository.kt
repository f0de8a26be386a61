/*
 * Single entry point to the imported-track table: init builds the Room database and keeps only its
 * DAO, and every other member forwards to that DAO.
 */
package com.lansadex.module_media_data.room.imported

import android.content.Context
import androidx.room.Room

object ImportedMediaItemRepository {

    /**
     * Every member reads this, so calling any of them before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dao: ImportedMediaItemDao

    /** Opens the app's database; the Application calls it once at start. */
    fun init(context: Context) {
        dao = Room.databaseBuilder(context, MediaDatabase::class.java, "media.db").build().importedMediaItemDao()
    }

    val queryAllFlow get() = dao.queryAllFlow()

    suspend fun exist(item: ImportedMediaItem) = dao.count(item.id) > 0

    suspend fun insertItem(item: ImportedMediaItem) = dao.insert(item)

    suspend fun queryAll() = dao.queryAll()

    suspend fun removeItem(item: ImportedMediaItem) = dao.delete(item)
}
