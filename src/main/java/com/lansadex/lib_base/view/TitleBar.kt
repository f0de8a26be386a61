/*
 * Builds the bar in code from two TextViews, fills them from XML attributes at inflation, and lets
 * setTitle and setRightTextClick change them later.
 */
package com.lansadex.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lansadex.lib_base.R

/** A bar with a title and an optional text action at its right (attributes `barTitle`, `rightText`). */
class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val title = TextView(context).apply { textSize = 18f }

    private val rightText = TextView(context)

    init {
        // A missing attribute gives null text. recycle returns the typed array once both values
        // are read.
        val values = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        title.text = values.getString(R.styleable.TitleBar_barTitle)
        rightText.text = values.getString(R.styleable.TitleBar_rightText)
        values.recycle()
        // Width 0 with weight 1 gives the title all the space the right text leaves.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightText)
    }

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    fun setRightTextClick(onClick: (View) -> Unit) = rightText.setOnClickListener(onClick)
}
