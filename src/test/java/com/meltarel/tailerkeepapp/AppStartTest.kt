package com.meltarel.tailerkeepapp

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltarel.tailerkeepapp.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /** The splash's timer ends with it: a rotated splash opens the main screen once, one backed out of not at all. */
    @Test
    fun splashOpensMainOnceAfterRotationAndNotAfterBack() {
        Host.freshProcess()
        Robolectric.buildActivity(SplashActivity::class.java).setup().recreate()
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        Thread.sleep(4_000)
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        assertEquals(1, generateSequence { app.nextStartedActivity }.count())
    }
}
