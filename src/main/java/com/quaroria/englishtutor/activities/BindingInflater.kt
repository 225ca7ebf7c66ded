package com.quaroria.englishtutor.activities

import android.view.LayoutInflater
import com.quaroria.englishtutor.databinding.ActivityPasteTextBinding

// Inflate binding
internal val BindingInflater: (LayoutInflater) -> ActivityPasteTextBinding = ActivityPasteTextBinding::inflate
