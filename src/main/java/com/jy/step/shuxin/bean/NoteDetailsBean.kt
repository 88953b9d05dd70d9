package com.jy.step.shuxin.bean

/**
 * A note. An id of 0 marks one that is not stored yet.
 */
data class NoteDetailsBean(
    var id: Long = 0,
    var categoryId: Long = 0,
    var title: String = "",
    var content: String = "",
    var time: Long = System.currentTimeMillis(),
    var isStar: Boolean = false,
    var isDone: Boolean = false,
    var isLock: Boolean = false,
    var isRecycle: Boolean = false
)
