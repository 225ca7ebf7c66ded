/*
 * Stand-in for the maker's common module (not published): shows the page named by the "url"
 * extra in a WebView under a toolbar with a back control.
 */
package com.common.module.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.quaroria.englishtutor.R

class PrivacyPolicyActivity : AppCompatActivity() {

    private lateinit var binding: CommanActivityWebviewAllBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvToolbarTitle.setText(R.string.common_privacy_policy)
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setOnClickListener { finish() }

        // Links open inside this WebView rather than in a browser.
        binding.wvAll.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { binding.wvAll.loadUrl(it) }
    }
}
