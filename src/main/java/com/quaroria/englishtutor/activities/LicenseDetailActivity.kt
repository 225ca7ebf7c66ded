/*
 * Displays the license HTML bundled under assets/license in a zoomable WebView, below a titled
 * toolbar whose settings icon acts as back. onCreate applies cutout insets and a non-light status
 * bar, then calls init. init sets the WebView's side margins and loads the page. Load errors are
 * only logged, which leaves the view empty.
 */
package com.quaroria.englishtutor.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.quaroria.englishtutor.R
import listeners.SpeechControlListener

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {
    override fun shouldHandleBack(): Boolean {
        return true
    }

    override fun getCompletionCallback(): SpeechControlListener? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        displayCutOutInsets(binding.tbMain)
        setStatusBarLight(false)
        init()


    }

    private fun init() {
        setUpToolbar()

        val lp = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // The margins are in pixels: 20 on the left and right, none on the top and bottom.
        lp.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = lp

        loadUrl()
    }

    private fun loadUrl() {
        val webView = binding.wvAll
        // Passing true also clears disk-cached files, so each visit loads the page afresh.
        webView.clearCache(true)
        webView.settings.builtInZoomControls = true
        webView.setInitialScale(2)

        webView.settings.loadWithOverviewMode = true

        webView.settings.useWideViewPort = true


        try {
            val webViewList = assets.list("license")
            if (webViewList != null) {
                // Each .html entry calls loadUrl in turn, and each later call replaces the page
                // requested before it. With several files, the last one listed is the one shown.
                for (s in webViewList) {
                    if (!TextUtils.isEmpty(s)) {
                        if (s.endsWith(".html")) {
                            webView.loadUrl("file:///android_asset/license/" + s)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license)
        binding.ivSettings.visibility = View.VISIBLE
        // The settings icon is reused as a back button that routes through the back dispatcher.
        binding.ivSettings.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
