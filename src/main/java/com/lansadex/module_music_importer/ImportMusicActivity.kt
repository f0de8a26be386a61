/*
 * Lets the user scan device audio, preview a track by tapping it, and import it into the
 * imported-media store. One MediaPlayManager is shared by the import callback and the row click
 * listener, so importing always halts a running preview. The empty view starts a scan once the
 * audio permission is granted. If the permission is already held, the activity first loads the
 * imported items and scans with them as a filter, so tracks already imported are not listed again.
 */
package com.lansadex.module_music_importer

import android.widget.TextView
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.MediaPlayManager
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.lib_permission.XXPermission
import com.lansadex.module_media_data.MediaScanUtils
import com.lansadex.module_media_data.room.imported.ImportedMediaItem
import com.lansadex.module_media_data.room.imported.ImportedMediaItemRepository
import com.lansadex.module_music_importer.adapter.ImportMusicAdapter
import com.lansadex.module_music_importer.databinding.ActivityMusicImportBinding

class ImportMusicActivity :
    BaseActivity<BaseViewModel, ActivityMusicImportBinding>(ActivityMusicImportBinding::inflate) {

    private var emptyTextView: TextView? = null

    private lateinit var mediaPlayManager: MediaPlayManager

    override fun initView() {
        initInformationFlowAd(binding.ad)

        changeBarState { copy(backgroundColor = "#EAEAEA") }

        mediaPlayManager = MediaPlayManager()

        // Import callback. It runs the duplicate check and the insert off the main thread, and
        // returns early when the track already exists, so an existing item is not inserted again.
        val adapter = ImportMusicAdapter {
            mediaPlayManager.stop()
            launchIO {
                if (ImportedMediaItemRepository.exist(it)) {
                    makeToast("无法导入一首音乐多次")
                    return@launchIO
                }
                ImportedMediaItemRepository.insertItem(it)
                withMain {
                    makeToast("导入成功")
                }
            }
        }
        // Tapping a row other than the current one starts a new preview, and tapping the playing
        // row again stops it. Playback begins only after the player reports it is prepared, and
        // when a track finishes the highlighted row is cleared.
        adapter.setOnClickListener2 { item, i ->
            if (adapter.current == null || adapter.current != i) {
                mediaPlayManager.apply {
                    setOnCompletionListener { adapter.setIsPlaying(null) }
                    setOnPreparedListener {
                        mediaPlayManager.play()
                    }
                }
                adapter.setIsPlaying(i)
                mediaPlayManager.setup(this, item.uri)
            } else {
                adapter.setIsPlaying(null)
                mediaPlayManager.stop()
            }
        }
        adapter.setEmptyView(R.layout.item_music_import_empty)
        adapter.bindEmpty { view ->
            emptyTextView = view.findViewById<TextView>(R.id.text).apply {
                this?.text = "点击扫描本地音乐"
            }

            // A scan started from the empty view passes no filter, so every track found is added.
            view.setOnClickListener {
                PermissionBuilder("android.permission.READ_MEDIA_AUDIO")
                    .onGranted {
                        scanAudio(adapter)
                    }
                    .build(it.context)
            }
        }

        binding.importRecyclerView.adapter = adapter

        if (XXPermission.checkPermission(this, "android.permission.READ_MEDIA_AUDIO")) {
            emptyTextView?.text = "正在扫描本地音乐"
            launchIO {
                val list = ImportedMediaItemRepository.queryAll()
                withMain {
                    scanAudio(adapter, list)
                }
            }
        }

    }

    fun scanAudio(adapter: ImportMusicAdapter, filterItem: List<ImportedMediaItem>? = null) {
        MediaScanUtils.scanAudio(this, 30000L,
            onScanComplete = {
                if (it == 0) {
                    emptyTextView?.text = "扫描结果为空"
                }
            },
            block = {
                if (filterItem?.find { item -> item.id == it.id } == null) {
                    adapter.addData(it)
                }
            }
        )
    }
}
