package com.jy.step.shuxin.bean

/**
 * What the feedback form sends.
 */
data class FeedbackBean(val content: String, val contact: String)
