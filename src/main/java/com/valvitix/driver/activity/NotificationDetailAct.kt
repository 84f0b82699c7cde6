/*
 * Shows one notification fetched by id and switches the screen between image, web page, media
 * player or plain text according to the body's type. The id comes from the launching intent's "id"
 * extra or from the last path segment of a Firebase dynamic link. getNotification replaces the
 * whole notification object on success and calls doUiNotification, which hands video and audio off
 * to initializePlayer. releasePlayer saves the player's position, window and play-when-ready flag,
 * and the next initializePlayer restores them. Above API level 23 the player is created and
 * released on start and stop, otherwise on resume and pause.
 */
package com.valvitix.driver.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ShareCompat
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.getServerError
import com.valvitix.driver.kotlinExt.isUrlValid
import com.valvitix.driver.kotlinExt.loadImage
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.toStringDateTimeShort
import com.valvitix.driver.kotlinModels.Notification
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.disposables.Disposable

class NotificationDetailAct : AppCompatActivity() {

    /**
     * Null whenever nothing is playing; releasePlayer sets it back to null so onResume can tell
     * whether a player must be built.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Starts empty except for the id filled from extras or a deep link; each successful fetch
     * swaps in the server's object.
     */
    private var notification = Notification()
    /**
     * Current fetch, disposed before a new one starts so an earlier response cannot overwrite a
     * later request.
     */
    private var request: Disposable? = null

    /**
     * Saved by releasePlayer and passed to seekTo by initializePlayer, so playback continues where
     * it stopped; 0 on first playback.
     */
    private var playbackPosition: Long = 0
    private var currentWindow: Int = 0
    private var playWhenReady = true

    companion object {
        /**
         * True between onStart and onStop of this screen.
         */
        var isOpen = false
    }

    override fun onStart() {
        super.onStart()
        isOpen = true
        // initializePlayer does nothing until a video or audio body with a valid URL has been
        // loaded.
        if (Build.VERSION.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_notification_detail)

        // A plain WebViewClient keeps page navigation inside this WebView rather than handing
        // links to another app.
        findViewById<WebView>(R.id.webView)?.webViewClient = WebViewClient()

        val extras = intent?.extras

        extras?.let {
            Log.print(it.toString())
            // Only the "id" extra is read; without it the screen waits for a deep link to supply
            // an id.
            if (it.containsKey("id")) {
                notification.id = it.getString("id")
            }
        }

        // Shares the body's file URL as plain text, not its title or message.
        findViewById<AppCompatButton>(R.id.btn_share)?.setOnClickListener {
            ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setText(notification.body?.files)
                .startChooser()
        }

        // The deep link lookup is asynchronous and calls getNotification again when it yields an
        // id, so with both sources the request started last is kept.
        handleDeepLink()
        getNotification()
    }

    override fun onResume() {
        super.onResume()
        App.workingDayAlert = PointLocation.Alert.ON_APP
       
        if (Build.VERSION.SDK_INT > 23) {
            // A live player means media is already set up, so only the notification is re-fetched;
            // with no player, initializePlayer rebuilds one if the loaded body is video or audio.
            if (player == null) {
                initializePlayer()
            } else {
                getNotification()
            }
        } else {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        App.workingDayAlert = PointLocation.Alert.OTHER_APP
        // Mirrors onResume: only at API level 23 and below is the player freed on pause.
        if (Build.VERSION.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        isOpen = false
        if (Build.VERSION.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onBackPressed() {
        // After the default handling finishes this screen, the notifications list is started.
        super.onBackPressed()
        launchNotificationsAct()
    }

    private fun launchNotificationsAct() {
        val intent = Intent(this, NotificationsAct::class.java).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun releasePlayer() {
        // Doing nothing when the player is null keeps the values saved by the last release.
        if (player != null) {
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentWindowIndex
            playWhenReady = player!!.playWhenReady
            player?.release()
            player = null
        }
    }

    private fun handleDeepLink() {
        // A failing getInstance leaves dynamicLink null, so deep links are skipped and only the
        // "id" extra is used.
        val dynamicLink: FirebaseDynamicLinks? = try {
            FirebaseDynamicLinks.getInstance()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

        intent?.let {
            dynamicLink?.getDynamicLink(intent)
                ?.addOnSuccessListener { pendingDynamicLinkData ->
                    pendingDynamicLinkData?.let {
                        it.link?.let {
                            Log.print("LINK: ${it}")
                            Log.print("notification id: ${it.lastPathSegment}")
                            // For example a link ending in /notifications/42 sets the id to "42".
                            notification.id = it.lastPathSegment
                            getNotification()
                        }
                    }
                }
                ?.addOnFailureListener { it.printStackTrace() }
        }
    }

    private fun doUiNotification() {
        // Missing fields show "--".
        findViewById<Text>(R.id.tv_title)?.let { it.text = notification.body?.title ?: "--" }
        findViewById<Text>(R.id.tv_headline)?.let { it.text = notification.body?.headline ?: "--" }
        findViewById<Text>(R.id.tv_body)?.let { it.text = notification.body?.message ?: "--" }
        findViewById<Text>(R.id.tv_date)?.let {
            it.text = notification.schedule?.datetime?.toStringDateTimeShort() ?: "--"
        }


        // Matched case-insensitively; a null or unknown type changes no view visibility.
        when (notification.body?.type?.toLowerCase() ?: "") {
            "image" -> {
                // The image view and share button are shown whatever the URL; only the image load
                // depends on the URL check.
                var validUrl = notification.body?.files?.let { return@let it.isUrlValid() } ?: false

                findViewById<ImageView>(R.id.iv_image)?.visibility = View.VISIBLE
                findViewById<WebView>(R.id.webView)?.visibility = View.GONE
                findViewById<SimpleExoPlayerView>(R.id.playerView)?.visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_share)?.visibility = View.VISIBLE
                if (validUrl) {
                    findViewById<ImageView>(R.id.iv_image)?.let {
                        it.loadImage(notification.body?.files)
                    }
                }
            }
            "video", "audio" -> {
                // initializePlayer re-checks the type and URL itself and sets the view
                // visibilities.
                initializePlayer()
            }
            "pdf", "url" -> {
                var link = notification.body?.files
                val validUrl = link?.let { it.isUrlValid() } ?: false
                // JavaScript and DOM storage are switched on before any load for both pdf and url
                // bodies.
                findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView)?.settings?.domStorageEnabled = true
                findViewById<ImageView>(R.id.iv_image)?.visibility = View.GONE
                findViewById<WebView>(R.id.webView)?.visibility = View.VISIBLE
                findViewById<SimpleExoPlayerView>(R.id.playerView)?.visibility = View.GONE
                findViewById<AppCompatButton>(R.id.btn_share)?.visibility = View.GONE
                if (validUrl) {
                    // PDFs are shown through the Google Docs viewer
                    if (notification.body?.type?.toLowerCase() == "pdf") {
                        link = "http://docs.google.com/gview?embedded=true&url=" + link
                    }

                    Log.print("URL: $link")

                    link?.let { findViewById<WebView>(R.id.webView)?.loadUrl(it) }
                }
            }
            "text" -> {
                // The share button's visibility is left as it was.
                findViewById<ImageView>(R.id.iv_image)?.visibility = View.GONE
                findViewById<WebView>(R.id.webView)?.visibility = View.GONE
                findViewById<SimpleExoPlayerView>(R.id.playerView)?.visibility = View.GONE
            }
        }
    }

    private fun handleUrl() {

    }

    private fun getNotification() {
        // Returns for both null and empty ids, since null != false is true as well.
        if (notification.id?.isEmpty() != false) return

        // The loading overlay is hidden only on success; on error it stays visible with its
        // message set to the no-internet text.
        findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.VISIBLE
        request?.dispose()
        val repository = ApiRepository()
        val id = notification.id ?: return
        request = repository.getNotification(id)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@NotificationDetailAct)))
            .subscribe({
                notification = it
                findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.GONE
                doUiNotification()
                Log.print(it.toString())
            }, {
                it.printStackTrace()
                findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
                val response = getRetrofitResponse(it)
                // Only HTTP 400 responses show the server's error in an alert; other failures just
                // leave the loading message.
                if(response?.code() == 400) {
                    showAlert(message = getServerError(response))
                }
            })
    }

    private fun initializePlayer() {

        var validUrl = false

        notification.body?.let {
            // Any other type returns here; a null body leaves validUrl false and returns below.
            if ("video" != it.type?.toLowerCase() && "audio" != it.type?.toLowerCase()) return

            validUrl = notification.body?.files?.let { return@let it.isUrlValid() } ?: false
        }

        if (!validUrl) return

        findViewById<SimpleExoPlayerView>(R.id.playerView)?.visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.btn_share)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_image)?.visibility = View.GONE
        findViewById<WebView>(R.id.webView)?.visibility = View.GONE

        Log.print("initializePlayer")

        // Releasing first saves the current position and frees any existing player before a new
        // one is created.
        releasePlayer()
        player = ExoPlayerFactory.newSimpleInstance(
            DefaultRenderersFactory(this),
            DefaultTrackSelector(),
            DefaultLoadControl()
        )

        val uri = Uri.parse(notification.body?.files)
        val mediaSource = buildMediaSource(uri)
        findViewById<SimpleExoPlayerView>(R.id.playerView).player = player
        // Restores the saved play flag and position before preparing the source.
        player?.playWhenReady = playWhenReady
        player?.seekTo(currentWindow, playbackPosition)
        player?.prepare(mediaSource, true, false)
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Progressive media over HTTP, sent with "exoplayer-valvitix" as the user agent.
        return ExtractorMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-valvitix"))
            .createMediaSource(uri)
    }
}
