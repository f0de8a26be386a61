/*
 * Defines the Room storage for imported tracks: the entity table, a DAO for id checks, inserts,
 * deletes and full reads, and the database that exposes that DAO.
 */
package com.lansadex.module_media_data.room.imported

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/** An audio track imported from the MediaStore; [id] is its MediaStore id. */
@Entity
data class ImportedMediaItem(@PrimaryKey val id: Long, val title: String, val uri: String)

@Dao
interface ImportedMediaItemDao {
    /**
     * Returns 0 or 1, since id is the primary key; the repository turns this into an exists check.
     */
    @Query("SELECT COUNT(*) FROM ImportedMediaItem WHERE id = :id")
    suspend fun count(id: Long): Int

    /**
     * The default conflict strategy aborts, so inserting an id already stored throws.
     */
    @Insert
    suspend fun insert(item: ImportedMediaItem)

    /**
     * Rows are matched by primary key.
     */
    @Delete
    suspend fun delete(item: ImportedMediaItem)

    @Query("SELECT * FROM ImportedMediaItem")
    suspend fun queryAll(): List<ImportedMediaItem>

    /**
     * Emits the current rows, then emits again after each change to the table.
     */
    @Query("SELECT * FROM ImportedMediaItem")
    fun queryAllFlow(): Flow<List<ImportedMediaItem>>
}

@Database(entities = [ImportedMediaItem::class], version = 1, exportSchema = false)
abstract class MediaDatabase : RoomDatabase() {
    abstract fun importedMediaItemDao(): ImportedMediaItemDao
}
