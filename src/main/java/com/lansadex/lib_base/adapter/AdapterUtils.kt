/*
 * Builds a BindingRvAdapter from one bind lambda, finding the row binding's inflater by reflection
 * on the binding class.
 */
package com.lansadex.lib_base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter

object AdapterUtils {
    /** An adapter whose rows are inflated through the static `inflate(inflater, parent, attach)` of [VB]. */
    inline fun <T, reified VB : ViewBinding> createBindingAdapter(
        crossinline bind: (BaseBindingHolder<VB>, T) -> Unit
    ) = object : BindingRvAdapter<T, VB>() {
        override fun onBind(holder: BaseBindingHolder<VB>, item: T) = bind(holder, item)

        // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) with attach
        // false, because RecyclerView attaches rows itself. VB must be reified so its class is
        // known at run time.
        override fun getItemBinding(parent: ViewGroup) = VB::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
    }
}
