package com.jy.step.shuxin.ui.mine

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.jy.step.shuxin.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: starts the app under Robolectric as the host does (MyApplication from the manifest,
 * then TextActivity with the "type" given as -Dtype, or none) and prints what the screen shows.
 * Run by name: mvn test -Dtest=ArticleLauncher -Dtype=2
 */
@RunWith(RobolectricTestRunner::class)
class ArticleLauncher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TextActivity::class.java)
        System.getProperty("type")?.let { intent.putExtra("type", it.toInt()) }
        val activity = Robolectric.buildActivity(TextActivity::class.java, intent).setup().get()
        val image = activity.findViewById<ImageView>(R.id.img).drawable?.let { shadowOf(it).createdFromResId }
        println("application: ${app.javaClass.name}")
        println("image: ${image?.let { activity.resources.getResourceEntryName(it) }}")
        println("article: ${activity.findViewById<TextView>(R.id.tv_content).text.lines().first()}")
    }
}
