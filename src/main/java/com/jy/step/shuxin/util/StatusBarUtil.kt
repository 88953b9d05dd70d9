package com.jy.step.shuxin.util

import android.app.Activity
import android.view.View

object StatusBarUtil {
    private fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Grows the view's top padding, and its height where the layout fixes one, by the status bar's
     * height, so that a top bar drawn under the status bar keeps its content below it.
     */
    fun setPaddingSmart(activity: Activity, view: View) {
        val height = statusBarHeight(activity)
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += height
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /**
     * Turns the status-bar icons dark, for a light background.
     */
    @Suppress("DEPRECATION")
    fun darkMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
