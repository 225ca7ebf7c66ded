/*
 * Factory function object that inflates SeekSheetBinding, which is imported here under the alias
 * ActivityMainStoryBinding.
 */
package com.quaroria.englishtutor.activities

import android.view.LayoutInflater
import app.databinding.SeekSheetBinding as ActivityMainStoryBinding

internal object InflateBindingFunction : (LayoutInflater) -> ActivityMainStoryBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainStoryBinding = ActivityMainStoryBinding.inflate(inflater)
}
