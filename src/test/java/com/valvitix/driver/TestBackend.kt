package com.valvitix.driver

import android.os.Looper
import com.valvitix.backend.Backend
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in for tests and Launch: started once per JVM (https on 443 for the hosts the
 * code fixes, which src/test/hosts sends to 127.0.0.1), reset for each test, and set as the app's
 * server through its own preferences, as UrlConfigAct saves them.
 */
object TestBackend {
    val backend: Backend by lazy {
        Backend.start(System.getProperty("backend.seed"), System.getProperty("backend.keystore"), 443)
    }

    fun prepare(): Backend {
        // Robolectric creates a manifest's providers only when asked: Picasso's hands Picasso its context.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        backend.reset()
        App.serverUrl = backend.url()
        App.geoApiUrl = backend.url() + "geo/"
        return backend
    }

    /** Grants what PermissionsAct asks for on this SDK, as a driver who allowed it all. */
    fun grantAll() = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.CALL_PHONE, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.INTERNET,
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO)

    /** A token for a saved session, as an earlier login in the app would have left. */
    fun login(email: String, password: String): String {
        val body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
            "{\"email\":\"$email\",\"password\":\"$password\"}")
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.url() + "v1/driver/login").post(body).build())
            .execute().use { return com.google.gson.JsonParser.parseString(it.body()!!.string()).asJsonObject["token"].asString }
    }

    /** The push token that Firestore holds for this driver (users/AG-<idShort>); its stand-in answers on the main looper. */
    fun firestoreToken(idShort: String): Any? {
        var stored: Any? = null
        com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("users").document("AG-$idShort").get()
            .addOnSuccessListener { stored = it.data?.get("fcm_id") }
        shadowOf(Looper.getMainLooper()).idle()
        return stored
    }

    /** Runs the main looper until done() holds, while the app's requests run on their own threads. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; the backend saw ${backend.requests}" }
            Thread.sleep(20)
        }
    }
}
