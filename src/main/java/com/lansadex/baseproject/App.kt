/*
 * Sets up process-wide state before any screen runs: it opens the imported-track database, then
 * starts Koin with the media controller module.
 */
package com.lansadex.baseproject

import android.app.Application
import com.lansadex.module_media_controller.mediaControllerModule
import com.lansadex.module_media_data.room.imported.ImportedMediaItemRepository
import org.koin.core.context.startKoin

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ImportedMediaItemRepository.init(this)
        startKoin { modules(mediaControllerModule) }
    }
}
