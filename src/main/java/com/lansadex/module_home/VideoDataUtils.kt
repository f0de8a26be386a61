/*
 * Declares the built-in lesson videos as name and URL pairs in a fixed order.
 */
package com.lansadex.module_home

data class GuitarVideoEntity(val videoName: String, val videoUrl: String)

object VideoDataUtils {
    val guitarVideoDatas = listOf(
        GuitarVideoEntity("五线谱入门", "https://example.com/lessons/staff.mp4"),
        GuitarVideoEntity("简谱视唱", "https://example.com/lessons/numbered.mp4"),
        GuitarVideoEntity("节奏与节拍", "https://example.com/lessons/rhythm.mp4"),
        GuitarVideoEntity("和弦基础", "https://example.com/lessons/chords.mp4"),
    )
}
