/*
 * Lists one score category. start passes a title and a category index. initView shows the title
 * and an ad, then fills the list from QuPuDataUtils by that index. Clicking a row opens
 * QuPuInfoActivity with that score's page ids and title.
 */
package com.lansadex.module_home.ui

import android.content.Context
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_home.QuPuDataUtils
import com.lansadex.module_home.databinding.ActivityQupuBinding
import com.lansadex.module_home.databinding.HotItemQupuBinding
import com.lansadex.module_qupu.GuitarYuepuEntity

class QupuActivity : BaseActivity<BaseViewModel, ActivityQupuBinding>(ActivityQupuBinding::inflate) {

    override fun initView() {
        initInformationFlowAd(binding.ad)
        binding.titleBar.setTitle(intent.getStringExtra("title"))
        val adapter = AdapterUtils.createBindingAdapter<GuitarYuepuEntity, HotItemQupuBinding> { holder, item ->
            holder.binding.itemTitle.text = item.yuepuTitle
        }
        binding.rv.adapter = adapter
        adapter.setOnClickListener { data ->
            goActivity(QuPuInfoActivity::class.java) {
                // The page drawable ids travel as an int array.
                putExtra("imgs", data.yuepuImgs.toIntArray())
                putExtra("title", data.yuepuTitle)
            }
        }
        // A missing index extra falls back to category 0. An index outside 0..3 throws from
        // categories.
        adapter.setNewData(QuPuDataUtils.categories[intent.getIntExtra("index", 0)])
    }

    companion object {
        fun start(context: Context, title: String, index: Int) = context.goActivity(QupuActivity::class.java) {
            putExtra("title", title)
            putExtra("index", index)
        }
    }
}
