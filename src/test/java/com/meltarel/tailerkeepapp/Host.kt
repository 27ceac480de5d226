package com.meltarel.tailerkeepapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meltarel.tailerkeepapp.activities.MainActivity
import com.meltarel.tailerkeepapp.activities.SplashActivity
import androidx.test.core.app.ApplicationProvider
import com.meltarel.tailerkeepapp.db.AppDatabase
import com.meltarel.tailerkeepapp.db.DbUtil
import com.meltarel.tailerkeepapp.network.Api
import com.meltarel.tailerkeepapp.network.BaseApi
import com.meltarel.tailerkeepapp.util.Utility
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The app's host for the tests: the stub server, the start path, the main looper, the screen. */
object Host {
    private var server: Process? = null
    lateinit var serverUrl: String

    /** Starts stubs/server/server.py on a free port of this machine and points the app at it. */
    fun startServer(): String {
        if (server == null) {
            val log = File("target/stub-server.log")
            log.delete()
            val process = ProcessBuilder("python3", "stubs/server/server.py", "0")
                .redirectErrorStream(true).redirectOutput(log).start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            idleUntil(10_000) { log.exists() && log.readText().contains("listening on ") }
            serverUrl = log.readLines().first { it.contains("listening on ") }.substringAfter("listening on ").trim()
            server = process
        }
        System.setProperty("tailerkeep.server", serverUrl)
        // Robolectric may have made this test's App already: point it at the server as App.onCreate does
        BaseApi.SERVER = serverUrl
        BaseApi.refreshUrls()
        return serverUrl
    }

    /** A server that answers every request with HTTP 500 and a plain error page, as a failing server does. */
    val failingServer: String by lazy {
        val s = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { val page = "Server Error".toByteArray(); it.sendResponseHeaders(500, page.size.toLong()); it.responseBody.write(page); it.close() }
        s.start()
        "http://127.0.0.1:${s.address.port}"
    }

    /** A request to the stub server through its own API. */
    fun post(endpoint: String, body: JSONObject): JSONObject {
        val c = URL("$serverUrl/api/$endpoint").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    /**
     * The App's singletons outlive Robolectric's per-test App: make them anew for this test's App,
     * as a new process would, and point the App at the stub server.
     */
    fun freshProcess() {
        for ((owner, field) in listOf(AppDatabase::class.java to "instance", DbUtil::class.java to "dbUtil",
                Utility::class.java to "mInstance", Api::class.java to "__instance"))
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        val app = ApplicationProvider.getApplicationContext<App>()
        Utility.createInstance(app); Api.createInstance(app); DbUtil.instance(app)
        startServer()
    }

    /** Runs the main looper (and real time for the app's own threads) until the condition holds. */
    fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * True once no DbUtil thread (each query runs on one of its own) is left running and the main looper
     * has run what they posted back.
     */
    fun dbSettled(): Boolean {
        fun busy() = Thread.getAllStackTraces().any { (thread, stack) ->
            thread.isAlive && (stack.isEmpty() && !thread.isDaemon || stack.any { it.className.contains(".DbUtil") })
        }
        if (busy()) return false
        shadowOf(Looper.getMainLooper()).idle()
        return !busy()
    }

    /** The last MainActivity start() made: recreate() it as a rotation does. */
    lateinit var mainController: ActivityController<MainActivity>

    /** App → SplashActivity → MainActivity → SplashFragment, until the navigation leaves the splash. */
    fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var intent: android.content.Intent? = null
        idleUntil { shadowOf(splash).nextStartedActivity?.also { intent = it } != null }
        mainController = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = mainController.get()
        idleUntil { main.mNavController?.currentDestination?.id.let { it != null && it != R.id.splashFragment } }
        return main
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Writes a picture of the activity's window to target/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
