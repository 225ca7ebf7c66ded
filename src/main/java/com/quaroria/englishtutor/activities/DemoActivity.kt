/*
 * Builds a screen from the changeStatus part of cached ad data: logo, description, title and
 * button text. The button opens the Play Store URL, and the footer moves on to MainActivity. init
 * parses the cache once in onCreate and keeps the result in adDataResponse, which the button
 * listener reads again when tapped.
 */
package com.quaroria.englishtutor.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.common.readCacheFile
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.google.gson.Gson
import app.databinding.CardTextBinding as ActivityDemoBinding
import listeners.SpeechControlListener

class DemoActivity : BaseActivity<ActivityDemoBinding>(ActivityDemoBinding::inflate) {

    private lateinit var adDataResponse: AdDataResponse

    override fun shouldHandleBack(): Boolean {
        // finishAffinity closes this activity and those below it in the task, so back leaves the
        // app rather than returning to an earlier screen.
        finishAffinity()
        return true
    }

    override fun getCompletionCallback(): SpeechControlListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()

    }

    private fun init() {
        val readCacheData = readCacheFile()
        adDataResponse = Gson().fromJson(readCacheData, AdDataResponse::class.java)

        val changeStatus = adDataResponse.changeStatus

        try {
            // A logo load failure is caught and logged so the rest of init still runs.
            Glide.with(this).load(changeStatus?.appLogo).into(binding.icon)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.subtitleText.text = changeStatus?.description

        val buttonText = changeStatus?.buttonText
        // For example, "Update available##Update" gives a title of "Update available" and a button
        // of "Update". Trailing empty parts are dropped, so "A##B##" still yields two parts.
        val splitText = buttonText?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        if (splitText != null && splitText.size == 2) {
            binding.titleText.text = splitText[0]
            binding.btnPlayStore.text = splitText[1]
        } else {
            // Any other count, such as text with no "##" or with three parts, puts the whole text
            // on the button and leaves the title as laid out.
            binding.btnPlayStore.text = buttonText
        }

        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        binding.btnPlayStore.setOnClickListener {
            openPlayStore(adDataResponse.changeStatus?.playStoreUrl)
        }

        binding.footerText.setOnClickListener {
            openMainActivity()
        }
    }

    private fun openPlayStore(url: String?) {
        // A null URL makes the tap do nothing.
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // The comeFromDemo extra marks this launch as coming from this screen.
            putExtra("comeFromDemo", true)
        }
        startActivity(intent)
        finish()
    }
}
