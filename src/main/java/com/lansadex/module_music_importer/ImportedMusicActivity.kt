/*
 * Shows the imported tracks, kept in step with the repository through a flow, and a mini player
 * bound to the shared media controller. Tapping a row opens the full player, the title bar's right
 * text opens the import screen, and deletes go through deleteEvent. Because the flow drives the
 * list, inserting or removing a track updates the adapter without a manual refresh.
 */
package com.lansadex.module_music_importer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_media_controller.MediaControllerManager
import com.lansadex.module_media_controller.MediaControllerViewModel
import com.lansadex.module_media_data.room.imported.ImportedMediaItem
import com.lansadex.module_media_data.room.imported.ImportedMediaItemRepository
import com.lansadex.module_music_importer.adapter.ImportedMusicAdapter
import com.lansadex.module_music_importer.databinding.ActivityMusicImportImportedBinding
import com.lansadex.module_music_player.MusicPlayerActivity
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject

class ImportedMusicActivity :
    BaseActivity<BaseViewModel, ActivityMusicImportImportedBinding>(ActivityMusicImportImportedBinding::inflate) {

    lateinit var adapter: ImportedMusicAdapter

    val mediaControllerViewModel by inject<MediaControllerViewModel>()

    override fun initView() {
        initInformationFlowAd(binding.ad)

        changeBarState { copy(dark = true) }

        setTopView(binding.titleBar)
        setBottomViewPadding(binding.musicControllerPreview)

        val controllerManager = mediaControllerViewModel.controller

        initAdapter(controllerManager)

        binding.musicControllerPreview.setController(controllerManager)

        initButton()

        collectFlow()

    }

    private fun initAdapter(controllerManager: MediaControllerManager) {
        adapter = ImportedMusicAdapter(controllerManager, ::deleteEvent)
        adapter.setOnClickListener {
            goActivity(MusicPlayerActivity::class.java)
        }
        adapter.setEmptyView(R.layout.item_music_import_empty)
        binding.importedRecyclerView.adapter = adapter
    }

    private fun collectFlow() {
        launch {
            ImportedMediaItemRepository.queryAllFlow.collectLatest {
                adapter.submitList(it)
            }
        }
        launch {
            // Each time the activity reaches RESUMED, the controller is resumed against this
            // activity. The block is cancelled when the state drops below RESUMED and runs again
            // on the next resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mediaControllerViewModel.controller.resume(this@ImportedMusicActivity)
            }
        }
    }

    private fun initButton() {
        binding.titleBar.setRightTextClick {
            goActivity(ImportMusicActivity::class.java)
        }
    }

    fun deleteEvent(mediaItem: ImportedMediaItem) {
        // The open swipe menu is closed first. The row itself disappears later, when the flow
        // emits a list without this item.
        binding.importedRecyclerView.closeMenu()
        launchIO { ImportedMediaItemRepository.removeItem(mediaItem) }
    }
}
