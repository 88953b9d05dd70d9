package com.jy.step.shuxin.ui.base

import android.app.Activity
import android.os.Bundle

/**
 * Sets the content view from setLayoutId(), then calls initView and initData in that order.
 */
abstract class BaseActivity : Activity() {
    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
