package com.lansadex.module_qupu

/** A score: its title and the drawable of each of its pages. */
data class GuitarYuepuEntity(val yuepuTitle: String, val yuepuImgs: List<Int>)
