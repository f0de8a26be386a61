/*
 * Adapter for imported tracks, wired to the shared controller. Clicking a row plays that track
 * with the whole list as the queue. The current track's title is red, and a swipe-revealed delete
 * button calls onDelete.
 */
package com.lansadex.module_music_importer.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_media_controller.MediaControllerManager
import com.lansadex.module_media_data.room.imported.ImportedMediaItem
import com.lansadex.module_music_importer.databinding.ItemImportedMusicBinding

class ImportedMusicAdapter(
    private val controller: MediaControllerManager,
    private val onDelete: (ImportedMediaItem) -> Unit,
) : BindingRvAdapter<ImportedMediaItem, ItemImportedMusicBinding>() {

    fun submitList(list: List<ImportedMediaItem>) = setNewData(list)

    /**
     * The RecyclerView is bound as a controller view, so while the host activity runs resume, each
     * track or play-state change rebinds every row.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) =
        controller.bind(recyclerView) { _, _ -> notifyDataSetChanged() }

    // The title fills the row, so the delete button shows only once the row is swiped.
    override fun getItemBinding(parent: ViewGroup) =
        ItemImportedMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply { itemTitle.minWidth = parent.width }

    override fun onBind(holder: BaseBindingHolder<ItemImportedMusicBinding>, item: ImportedMediaItem) = with(holder.binding) {
        itemTitle.text = item.title
        // Compares ids, so the mark follows the track at any position.
        itemTitle.setTextColor(if (item.id == controller.current.value?.id) Color.RED else Color.BLACK)
        // The title covers the row and takes the touch, so its click is forwarded to the row to
        // reach onItemClick.
        itemTitle.setOnClickListener { holder.itemView.performClick() }
        itemDelete.setOnClickListener { onDelete(item) }
    }

    override fun onItemClick(view: View, item: ImportedMediaItem, position: Int) {
        // Passes a copy of data, so later list changes leave the playing queue unchanged.
        controller.play(view.context, item, data.toList())
        super.onItemClick(view, item, position)
    }
}
