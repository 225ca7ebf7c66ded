package com.quaroria.englishtutor.activities

import android.view.LayoutInflater
import app.databinding.SeekSheetCompactBinding as ActivityPasteTextBinding

// Inflate binding
internal val BindingInflater: (LayoutInflater) -> ActivityPasteTextBinding = ActivityPasteTextBinding::inflate
