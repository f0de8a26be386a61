/*
 * Starts an activity by class, with a lambda that adds extras to the intent; the Fragment version
 * goes through its context.
 */
package com.lansadex.lib_base.recycler

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

fun Context.goActivity(cls: Class<*>, extras: Intent.() -> Unit = {}) = startActivity(Intent(this, cls).apply(extras))

fun Fragment.goActivity(cls: Class<*>, extras: Intent.() -> Unit = {}) = requireContext().goActivity(cls, extras)
