/*
 * Shows an exit card. Back or a tap on the detail text returns ReminderConfig.exitResultCode to
 * the caller, while a tap on the footer closes the whole task. The back callback is registered in
 * onCreate and tied to this activity's lifecycle, so the detail-text tap goes through the same
 * path as a system back.
 */
package com.quaroria.englishtutor.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.common.ReminderConfig
import app.databinding.CardLayoutBinding as ExitBinding

class ExitActivity : AppCompatActivity() {

    private lateinit var binding: ExitBinding

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ExitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpListeners()
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    private fun setUpListeners() {
        binding.detailText.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.footerText.setOnClickListener {
            // This closes the task without setting a result.
            finishAffinity()
        }
    }

    private fun finishWithResult() {
        // The empty Intent carries no extras; only the result code reaches the caller.
        setResult(ReminderConfig.exitResultCode, Intent())
        finish()
    }
}
