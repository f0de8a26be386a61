/*
 * Adds closeMenu, which scrolls every attached HorizontalScrollView row back to its start and so
 * hides any open menu; other children are skipped.
 */
package com.lansadex.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows are HorizontalScrollViews: swiping a row left shows its menu at the row's end. */
class SwipeMenuRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    fun closeMenu() = (0 until childCount).forEach { (getChildAt(it) as? HorizontalScrollView)?.smoothScrollTo(0, 0) }
}
