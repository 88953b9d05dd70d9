/*
 * Publishes the Application as a process-wide CONTEXT in onCreate; reading it earlier throws.
 */
package com.jy.step.shuxin.app

import android.app.Application
import android.content.Context

class MyApplication : Application() {
    companion object {
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
    }
}
