/*
 * Base RecyclerView adapter for view-binding rows. Subclasses supply inflation and binding, while
 * the base keeps the list in data and routes row clicks to both listeners. When data is empty and
 * an empty layout is set, it shows one placeholder row of type EMPTY in place of the data rows.
 * Every data change calls notifyDataSetChanged, so all rows rebind.
 */
package com.lansadex.lib_base.adapter.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseBindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

/** Rows made from view bindings; while it holds no data it shows the layout given to [setEmptyView], if any. */
abstract class BindingRvAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows read this list by adapter position, so changes made to it directly show only after a
     * notify call.
     */
    val data = mutableListOf<T>()

    private var onClick: ((T) -> Unit)? = null
    private var onClick2: ((T, Int) -> Unit)? = null
    private var emptyLayout = 0
    private var onBindEmpty: (View) -> Unit = {}

    abstract fun onBind(holder: BaseBindingHolder<VB>, item: T)

    abstract fun getItemBinding(parent: ViewGroup): VB

    fun setOnClickListener(listener: (T) -> Unit) { onClick = listener }

    fun setOnClickListener2(listener: (T, Int) -> Unit) { onClick2 = listener }

    fun setEmptyView(layout: Int) { emptyLayout = layout }

    fun bindEmpty(block: (View) -> Unit) { onBindEmpty = block }

    fun setNewData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(item: T) {
        data.add(item)
        notifyDataSetChanged()
    }

    open fun onItemClick(view: View, item: T, position: Int) {
        onClick?.invoke(item)
        onClick2?.invoke(item, position)
    }

    /**
     * The placeholder needs both no data and a non-zero layout id. With emptyLayout 0, an empty
     * list shows zero rows.
     */
    private fun showsEmpty() = data.isEmpty() && emptyLayout != 0

    /**
     * Example: empty data with a layout set gives a count of 1, and position 0 has type EMPTY.
     */
    override fun getItemCount() = if (showsEmpty()) 1 else data.size

    override fun getItemViewType(position: Int) = if (showsEmpty()) EMPTY else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == EMPTY) {
            val view = LayoutInflater.from(parent.context).inflate(emptyLayout, parent, false)
            // onBindEmpty runs once, when the placeholder is inflated, not on each bind.
            object : RecyclerView.ViewHolder(view.also(onBindEmpty)) {}
        } else BaseBindingHolder(getItemBinding(parent))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder has nothing to bind, and data[0] would throw on the empty list.
        if (holder !is BaseBindingHolder<*>) return
        val item = data[position]
        // The position is read when the click happens, not when the row is bound, so it reflects
        // moves made since binding.
        holder.itemView.setOnClickListener { onItemClick(it, item, holder.bindingAdapterPosition) }
        onBind(holder as BaseBindingHolder<VB>, item)
    }

    private companion object {
        const val EMPTY = -1
    }
}
