/*
 * Starts TextActivity under Robolectric with an optional "type" extra and inspects the resulting
 * views. The tests expect type 2 to show the second article and its image, a missing type to fall
 * back to article one, and an unknown type to leave the image and the text as the layout has them,
 * empty. The first test also expects the top bar's padding to grow by the status-bar height and
 * the status-bar icons to turn dark.
 */
package com.jy.step.shuxin.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jy.step.shuxin.R
import com.jy.step.shuxin.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextActivityTest {
    private fun start(type: Int?): TextActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TextActivity::class.java)
        // A null type puts no extra at all, so the activity's default path is tested rather than a
        // particular value.
        type?.let { intent.putExtra("type", it) }
        return Robolectric.buildActivity(TextActivity::class.java, intent).setup().get()
    }

    private fun TextActivity.imageRes() = shadowOf(findViewById<ImageView>(R.id.img).drawable).createdFromResId

    private fun TextActivity.content() = findViewById<TextView>(R.id.tv_content).text.toString()

    @Test
    fun typeTwoShowsArticleTwoWithItsImageUnderThePaddedStatusBar() {
        val activity = start(2)
        // Robolectric creates the manifest's Application before the activity, so CONTEXT should be
        // that same object.
        assertSame(activity.application, MyApplication.CONTEXT)
        assertEquals(R.mipmap.text2, activity.imageRes())
        assertTrue(activity.content().startsWith("不知什么时候，每日走10000步成了很多人的“信条”"))

        val res = activity.resources
        val statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        assertTrue(statusBar > 0)
        // Assumes the layout gives the top bar 16dp of top padding, converted with this device's
        // density.
        val padding = (16 * res.displayMetrics.density).toInt()
        assertEquals(padding + statusBar, activity.findViewById<View>(R.id.rl_top).paddingTop)
        @Suppress("DEPRECATION")
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
    }

    @Test
    fun noTypeShowsArticleOne() {
        val activity = start(null)
        assertEquals(R.mipmap.text1, activity.imageRes())
        assertTrue(activity.content().startsWith("“人”这个字就是一个正在走路的姿势"))
    }

    @Test
    fun typeOutsideTheArticlesKeepsTheLayoutContent() {
        val activity = start(4)
        assertNull(activity.findViewById<ImageView>(R.id.img).drawable)
        assertEquals("", activity.content())
    }
}
