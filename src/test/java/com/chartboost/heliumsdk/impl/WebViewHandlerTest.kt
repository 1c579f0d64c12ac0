/*
 * Checks that registering two handlers gives each one its own token in the shared handler map, and
 * that unregistering removes only its own entry.
 */
package com.chartboost.heliumsdk.impl

import android.content.Intent
import android.os.Bundle
import com.onevcat.uniwebview.UniWebViewProxyActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class WebViewHandlerTest {
    /**
     * A no-op handler; the test only needs distinct instances to register.
     */
    private class Handler : WebViewHandler {
        override fun onCreate(proxyActivity: UniWebViewProxyActivity, savedInstanceState: Bundle?) {}
        override fun onActivityResult(proxyActivity: UniWebViewProxyActivity, requestCode: Int, resultCode: Int, data: Intent?) {}
        override fun onDestroy() {}
    }

    @Test
    fun registerKeepsTheHandlerUnderANewTokenAndUnregisterRemovesIt() {
        val first = Handler()
        val second = Handler()
        val firstToken = WebViewHandler.register(first)
        val secondToken = WebViewHandler.register(second)

        assertNotEquals(firstToken, secondToken)
        assertSame(first, WebViewHandler.getHandlers()[firstToken])
        assertSame(second, WebViewHandler.getHandlers()[secondToken])

        WebViewHandler.unregister(firstToken)
        assertFalse(WebViewHandler.getHandlers().containsKey(firstToken))
        assertSame(second, WebViewHandler.getHandlers()[secondToken])
        // The map is shared beyond this test, so the second handler is removed too, leaving it as
        // found.
        WebViewHandler.unregister(secondToken)
    }
}
