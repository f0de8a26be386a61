/*
 * Hot score screen: three level tabs split one score list into three pages, and the chosen page is
 * shown in binding.rv. initView builds the tabs and the adapter and shuffles
 * QuPuDataUtils.guitarYuepuDatas with seed 1, so the split is the same on each launch for the same
 * source list. It then shows a first view and switches pages when a tab is selected. Tapping a row
 * opens QuPuInfoActivity.
 */
package com.lansadex.module_home.ui

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_home.QuPuDataUtils
import com.lansadex.module_home.databinding.ActivityHotBinding
import com.lansadex.module_home.databinding.HotItemQupuBinding
import com.lansadex.module_qupu.GuitarYuepuEntity
import com.google.android.material.tabs.TabLayout
import java.util.Random
import kotlin.math.ceil

class QuPuHotActivity :
    BaseActivity<BaseViewModel, ActivityHotBinding>(ActivityHotBinding::inflate) {
    private val titles = listOf("入门", "进阶", "高阶")


    override fun initView() {

        initInformationFlowAd(binding.ad)
        changeBarState { copy(fitsSystemWindows = false, backgroundColor = "#FFFFB56F", dark = false) }
        setRootStatusBarPadding()
        // 添加标题
        titles.forEach { addTab(it) }

        val adapter = AdapterUtils.createBindingAdapter<GuitarYuepuEntity, HotItemQupuBinding> { holder, item ->
            holder.binding.itemTitle.text = item.yuepuTitle
        }
        binding.rv.adapter = adapter
        // The extras keys "imgs" and "title" are the ones QuPuInfoActivity reads back.
        adapter.setOnClickListener { data ->
            goActivity(QuPuInfoActivity::class.java) {
                putExtra("imgs", data.yuepuImgs.toIntArray())
                putExtra("title", data.yuepuTitle)
            }

        }
        val guitarYuepuDatas = QuPuDataUtils.guitarYuepuDatas.shuffled(Random(1))
        // 计算每页大小
        val pageSize = ceil(guitarYuepuDatas.size.toDouble() / 3).toInt()


        // Page size rounds up, so 10 items give ceil(10 / 3) = 4 and chunks of 4, 4 and 2. This
        // first view reshuffles chunk 0 and keeps at most 9 items. Selecting the first tab later
        // instead shows all of chunk 0 in seeded order.
        adapter.setNewData(guitarYuepuDatas.chunked(pageSize)[0].shuffled().take(9))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are matched by their text against titles. The first tab is selected when it
                // is added, before this listener exists, so that selection never reaches here and
                // the page is set above instead.
                when (tab.text) {
                    titles[0] -> {
                        adapter.setNewData(guitarYuepuDatas.chunked(pageSize)[0])

                    }

                    titles[1] -> {
                        adapter.setNewData(guitarYuepuDatas.chunked(pageSize)[1])

                    }

                    titles[2] -> {
                        adapter.setNewData(guitarYuepuDatas.chunked(pageSize)[2])

                    }
                }
                binding.rv.scrollToPosition(0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    // 辅助方法：添加标题
    private fun addTab(title: String) {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
    }

}
