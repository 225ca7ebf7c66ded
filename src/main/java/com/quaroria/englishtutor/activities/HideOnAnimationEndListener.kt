/*
 * Animator listener that sets the title text to View.GONE when an animation ends, so it also stops
 * taking layout space.
 */
package com.quaroria.englishtutor.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnAnimationEndListener internal constructor(private val activity: MainStoryActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding().titleText.visibility = View.GONE
    }
}
