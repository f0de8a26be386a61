// Stand-in for the piano screen of an outside module that no registry serves: a plain screen that opens.
package com.fenghuajueli.module_shengyue_pqh

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PianoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "钢琴" })
    }
}
