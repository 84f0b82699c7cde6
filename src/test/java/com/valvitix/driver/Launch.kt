package com.valvitix.driver

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test (surefire's default includes skip it): starts the app as Android would, against the
 * backend stand-in. `mvn -q test -Dtest=Launch` [-Dlaunch.grant=true: grant the runtime permissions]
 * [-Dlaunch.session=<seed driver's email>: start as that driver returning, signed in earlier]
 * Follows each activity the app starts, prints the screen it reaches and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        TestBackend.prepare()
        // A returning driver: terms accepted, permissions granted and the saved session of an earlier login
        val session = System.getProperty("launch.session")
        if (session != null) {
            App.showTermsAndConditions = false
            App.emailSaved = session
            App.authToken = TestBackend.login(session, "clave123")
        }
        if (System.getProperty("launch.grant") == "true" || session != null) shadowOf(app).grantPermissions(*app.packageManager
            .getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var act: Activity? = null
        var hops = 0
        while (intent != null && hops++ < 10) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("launch: start ${cls.name}")
            act = Robolectric.buildActivity(cls, intent).setup().get()
            runCatching { TestBackend.idleUntil(5_000) { shadowOf(app).peekNextStartedActivity() != null } }
            // Robolectric records started services; run them as Android would (the version check)
            while (true) {
                val service = shadowOf(app).nextStartedService ?: break
                println("launch: service ${service.component!!.className}")
                Robolectric.buildService(Class.forName(service.component!!.className).asSubclass(Service::class.java), service)
                    .create().startCommand(0, 1)
            }
            runCatching { TestBackend.idleUntil(2_000) { shadowOf(app).peekNextStartedActivity() != null } }
            // system screens the app asks for (settings prompts) are only printed
            intent = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component != null || false.also { _ -> println("launch: system screen ${it.action}") } }
        }
        val screen = act ?: error("no activity")
        // The main screen's drawer is closed; open it so that it is printed too
        screen.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)?.openDrawer(androidx.core.view.GravityCompat.START, false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("launch: screen ${screen.javaClass.name}")
        dump(screen.window.decorView)
        val root = screen.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        FileOutputStream(File("target/screen.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("launch: screenshot target/screen.png")
    }

    private fun dump(v: View) {
        if (!v.isShown) return
        if (v is TextView) {
            val kind = if (v is Button) "button" else "text"
            val hint = if (v.text.isNullOrEmpty() && v.hint != null) " (hint: ${v.hint})" else ""
            println("  $kind: \"${v.text.toString().replace(Regex("\\s+"), " ").take(160)}\"$hint")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i))
    }
}
