/*
 * A score: its title and the drawable ids of its pages, in order.
 */
package com.lansadex.module_qupu

data class GuitarYuepuEntity(val yuepuTitle: String, val yuepuImgs: List<Int>)
