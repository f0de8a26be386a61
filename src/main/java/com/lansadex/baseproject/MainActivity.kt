package com.lansadex.baseproject

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lansadex.module_home.ui.HomeFragment

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, HomeFragment()).commit()
        }
    }
}
