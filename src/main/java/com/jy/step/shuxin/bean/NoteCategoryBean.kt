package com.jy.step.shuxin.bean

/**
 * A note category; categories are listed by sort.
 */
data class NoteCategoryBean(
    var id: Long = 0,
    var name: String = "",
    var sort: Int = 0
)
