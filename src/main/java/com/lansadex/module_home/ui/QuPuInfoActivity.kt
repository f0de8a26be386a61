/*
 * Shows one score's page images as a list, with a page indicator and a button that steps to the
 * next page. The images and title come from the "imgs" and "title" extras, and a missing image
 * array becomes an empty list. currentIndex is set only by the scroll listener when scrolling
 * stops, and both the indicator and the step button read it.
 */
package com.lansadex.module_home.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_home.databinding.ActivityQupuInfoBinding
import com.lansadex.module_home.databinding.ItemQupuImgBinding

class QuPuInfoActivity :
    BaseActivity<BaseViewModel, ActivityQupuInfoBinding>(ActivityQupuInfoBinding::inflate) {
    private var currentIndex = 0 // 当前显示的图片索引


    override fun initView() {

        initInformationFlowAd(binding.ad)

        changeBarState { copy(fitsSystemWindows = false, lightNavigationBar = true, dark = false) }

        setRootBarPadding()

        val imgs = intent.getIntArrayExtra("imgs") ?: intArrayOf()
        val title = intent.getStringExtra("title")

        val adapter = AdapterUtils.createBindingAdapter<Int, ItemQupuImgBinding> { holder, item ->
            holder.binding.img.setImageResource(item)
        }

        binding.rv.adapter = adapter

        adapter.setNewData(imgs.toList())

        binding.rv.isNestedScrollingEnabled = false

        binding.titleBar.setTitle(title)

        // 更新页码指示器
        binding.page.setText("${currentIndex + 1}/${imgs.size}")

        // 处理滚动到下一张的逻辑
        binding.scroll.setOnClickListener {

            // The indicator text set here still uses the old currentIndex; the scroll listener
            // rewrites it once the smooth scroll settles. On the last page the button wraps back
            // to the first.
            if (currentIndex + 1 < imgs.size) {
                binding.rv.smoothScrollToPosition(currentIndex + 1)
                binding.page.setText("${currentIndex + 1}/${imgs.size}")
            } else {
                // 如果已经是最后一张，则跳回第一张
                binding.rv.smoothScrollToPosition(0)
                binding.page.setText("${currentIndex + 1}/${imgs.size}")
            }
        }

        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当滚动停止时，获取当前第一个可见项的位置
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The cast needs rv to use a LinearLayoutManager. With an empty list the
                    // position is RecyclerView.NO_POSITION (-1), so the indicator reads 0/0.
                    currentIndex = layoutManager.findFirstVisibleItemPosition()
                    binding.page.setText("${currentIndex + 1}/${imgs.size}")

                }
            }
        })

    }
}
