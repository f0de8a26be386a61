/*
 * Home screen fragment that links entry buttons to the piano screen, the hot score list and four
 * score categories, and fills a lesson video list. initView sets up the ad, the title and the
 * click handlers, then calls initAdapter. initAdapter builds the list adapter, attaches it to
 * binding.rv and loads a shuffled copy of VideoDataUtils.guitarVideoDatas. Tapping a row opens
 * PidVideoActivity with that row's videoUrl.
 */
package com.lansadex.module_home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_home.GuitarVideoEntity
import com.lansadex.module_home.R
import com.lansadex.module_home.VideoDataUtils
import com.lansadex.module_home.databinding.FragmentHomeBinding
import com.lansadex.module_home.databinding.ItemLessonVideoBinding
import com.fenghuajueli.module_shengyue_pqh.PianoActivity
import com.zengwl.module_video.ui.PidVideoActivity

class HomeFragment :
    BaseFragment<BaseViewModel, FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    // 封面图池
    private val coverImgs = listOf(
        R.mipmap.pic_tuijiankec1,
        R.mipmap.pic_tuijiankec2,
        R.mipmap.pic_tuijiankec3
    )

    override fun initView() {
        initInformationFlowAd(binding.ad)
        binding.title.setTopView()
        binding.btnPiano.setOnClickListener {
            goActivity(PianoActivity::class.java)
        }

        binding.btnHot.setOnClickListener {
            goActivity(QuPuHotActivity::class.java)
        }


        initAdapter()

        // Each category button passes its title together with an index from 0 to 3 to
        // QupuActivity.start.
        binding.btnXianyue1.setOnClickListener {
            QupuActivity.start(requireContext(), "弦乐曲谱", 0)
        }

        binding.btnGangqin2.setOnClickListener {
            QupuActivity.start(requireContext(), "钢琴曲谱", 1)
        }

        binding.btnGuanyue3.setOnClickListener {
            QupuActivity.start(requireContext(), "管乐曲谱", 2)
        }

        binding.btnShengyue4.setOnClickListener {
            QupuActivity.start(requireContext(), "声乐曲谱", 3)
        }
    }

    private fun initAdapter() {
        val adapter =
            object : BindingRvAdapter<GuitarVideoEntity, ItemLessonVideoBinding>() {
                // onBind runs on every bind, so the view count is drawn afresh each time a row is
                // rebound or recycled, and it can change while the user scrolls.
                override fun onBind(holder: BaseBindingHolder<ItemLessonVideoBinding>, item: GuitarVideoEntity) {
                    // 播放量（9000~15000 随机）
                    val times = (9000..15000).random()
                    holder.binding.itemTimes.text = "${times}人观看过"

                    // 标题
                    holder.binding.itemTitle.text = item.videoName

                    // 循环使用 3 张图
                    val img = coverImgs[holder.bindingAdapterPosition % coverImgs.size]
                    // Covers cycle by adapter position modulo the pool size: with three covers,
                    // position 4 gives 4 % 3 = 1, which is the second image.
                    holder.binding.itemImg.setImageResource(img)
                }

                override fun getItemBinding(parent: ViewGroup): ItemLessonVideoBinding =
                    ItemLessonVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            }.apply {
                // The adapter is attached before any data is set. setNewData below supplies a new
                // random order each time initAdapter runs.
                binding.rv.adapter = this

                // 列表点击事件
                setOnClickListener { data ->
                    PidVideoActivity.start(requireContext(), data.videoUrl)
                }

                // 随机打乱列表
                setNewData(VideoDataUtils.guitarVideoDatas.shuffled())
            }
    }


}
