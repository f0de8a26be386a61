/*
 * Adapter for scanned tracks on the import screen. Each row shows the title, in red at the marked
 * position, and its import button hands the item to the callback.
 */
package com.lansadex.module_music_importer.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_media_data.room.imported.ImportedMediaItem
import com.lansadex.module_music_importer.databinding.ItemMusicImportBinding

class ImportMusicAdapter(private val onImport: (ImportedMediaItem) -> Unit) :
    BindingRvAdapter<ImportedMediaItem, ItemMusicImportBinding>() {

    /**
     * Position of the marked row, or null for none. Only setIsPlaying changes it, and that redraws
     * every row.
     */
    var current: Int? = null
        private set

    fun setIsPlaying(position: Int?) {
        current = position
        notifyDataSetChanged()
    }

    override fun getItemBinding(parent: ViewGroup) =
        ItemMusicImportBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun onBind(holder: BaseBindingHolder<ItemMusicImportBinding>, item: ImportedMediaItem) = with(holder.binding) {
        itemTitle.text = item.title
        // Marks by position, so when the list changes the mark stays on the index, not on the
        // track.
        itemTitle.setTextColor(if (holder.bindingAdapterPosition == current) Color.RED else Color.BLACK)
        itemImport.setOnClickListener { onImport(item) }
    }
}
