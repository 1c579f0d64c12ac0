/*
 * Hosts DivKit's view helpers in a Robolectric ComponentActivity brought up through setup, one
 * activity per test. The menu test drives a click and checks the listener's callbacks in order and
 * the shown window. The release test binds a view and then walks the activity to destroy. The blur
 * test passes filters to a laid-out view and collects the bitmaps handed to the callback.
 */
package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap
import android.view.ContextThemeWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.PopupMenu
import com.yandex.div.core.view2.Div2View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * DivKit's pieces on views: the overflow menu and the release of card views with their activity,
 * an image's blur filters.
 */
@RunWith(RobolectricTestRunner::class)
class DivKitViewsTest {
    @Test
    fun overflowMenu() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The anchor gets an AppCompat theme because the menu is androidx.appcompat's PopupMenu.
        val anchor = View(ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light))
        activity.setContentView(anchor)
        val events = mutableListOf<String>()
        val holder = PopupMenuHolder(activity, anchor, null).setListener(object : PopupMenuHolder.MenuListener {
            override fun onMenuCreated(menu: PopupMenu) {
                menu.menu.add("Share")
                events += "created"
            }

            override fun onMenuShown() {
                events += "shown"
            }
        })

        // One click must call onMenuCreated before onMenuShown and leave the popup window showing.
        holder.clickListener.onClick(anchor)

        assertEquals(listOf("created", "shown"), events)
        assertTrue(shadowOf(activity.application).latestPopupWindow.isShowing)
    }

    @Test
    fun release() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var cleanups = 0
        val view = object : Div2View(controller.get()) {
            override fun cleanup() {
                cleanups++
            }
        }
        val manager = ViewReleaseManager()
        manager.bindView(view)
        // Binding the same view twice must still give a single cleanup, and none before the
        // activity ends.
        manager.bindView(view)
        assertEquals(0, cleanups)

        controller.pause().stop().destroy()
        assertEquals(1, cleanups)
    }

    @Test
    fun blurFilters() {
        val target = View(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        target.layout(0, 0, 200, 100)
        // A proxy whose every AppComponent method returns null.
        val component = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponent::class.java)) { _, _, _ -> null } as AppComponent
        val results = mutableListOf<Bitmap>()
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)

        // With no filters, the callback receives the same bitmap.
        bitmap.applyBlurFilters(target, null, component, object : Resolver {}) { results += it }
        // a zero blur: the image only scaled to cover the laid-out view
        bitmap.applyBlurFilters(target, listOf(Filter.Blur(RadiusTemplate(Expression.constant(0L)))), component, object : Resolver {}) { results += it }

        assertEquals(bitmap, results[0])
        // Covering 200x100 from 10x10 applies the larger ratio, 20, to both sides, giving 200x200.
        assertEquals(listOf(200, 200), listOf(results[1].width, results[1].height))
    }
}
