/*
 * Hosts the home screen: the activity draws edge to edge and places a HomeFragment in the window's
 * content frame.
 */
package com.lansadex.baseproject

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.lansadex.module_home.ui.HomeFragment

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // HomeFragment pads its title below the status bar itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment on its own, so the restored instance and its state are kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, HomeFragment()).commit()
        }
    }
}
