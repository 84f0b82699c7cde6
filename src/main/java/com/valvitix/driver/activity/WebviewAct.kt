/*
 * A fragment that loads the url navigation argument into a WebView with JavaScript and DOM storage
 * on, and shows a loader view while pages load. The WebViewClient shows the loader when a page
 * starts, hides it when the page finishes, and on a load error offers a dialog whose button
 * reloads the page. If the url fails isUrlValid, setup stops with the loader showing and nothing
 * is loaded. The header's left button navigates up.
 */
package com.valvitix.driver.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.valvitix.driver.R
import com.valvitix.driver.databinding.ActivityWebviewBinding
import com.valvitix.driver.kotlinExt.isUrlValid
import com.valvitix.driver.kotlinExt.navigateUp
import com.zalritia.databinding.dataBinding

class WebviewAct : Fragment(R.layout.activity_webview) {
    private val binding: ActivityWebviewBinding by dataBinding()
    private val args: WebviewActArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the binding to the view lifecycle stops bound data from updating after the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        setupWebView()
        this.view?.findViewById<AppCompatImageView>(R.id.btn_left)?.setOnClickListener { navigateUp() }
    }

    private fun setupWebView() {
        // The loader shows at once, so it covers the gap before the first onPageStarted.
        showLoader()
        // An invalid url returns before any client, settings or load are set, so the loader stays
        // visible.
        if (!args.url.isUrlValid()) return
        view?.findViewById<WebView>(R.id.web_view)?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoader()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                showLoader(false)
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // A null or hidden WebView gets no dialog, and the super call is skipped as well.
                if (view?.isVisible != true) return

                AlertDialog.Builder(requireContext()).also {
                    it.setMessage(getString(R.string.web_view_act_alert_message, getString(R.string.web_view_act_alert_message_2)))
                    it.setPositiveButton(R.string.start_update) { _, _ ->
                        this@WebviewAct.view?.findViewById<WebView>(R.id.web_view)?.reload()
                        // The loader shows again because a reload starts a new load, which
                        // onPageFinished will later hide.
                        showLoader()
                    }
                }.create().show()

                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
        // Settings are applied before loadUrl, so the first page already runs with JavaScript and
        // DOM storage.
        view?.findViewById<WebView>(R.id.web_view)?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
        }
        view?.findViewById<WebView>(R.id.web_view)?.loadUrl(args.url)
    }

    private fun showLoader(show: Boolean = true) {
        view?.findViewById<View>(R.id.loader_view)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
