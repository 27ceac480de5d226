package com.meltarel.tailerkeepapp

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 1, and the README's start command: a fresh install starts on the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun freshInstallReachesSignIn() {
        Host.freshProcess()
        val main = Host.start()
        assertEquals(R.id.nav_signInFragment, main.mNavController?.currentDestination?.id)
        val picture = Host.screenshot(main, "screen-start")
        println("Screen reached: sign-in (${picture.path})")
        Host.texts(main.window.decorView).forEach { println("  $it") }
    }
}
