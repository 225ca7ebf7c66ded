/* Stand-in for the maker's common module (not published): the screen size the dialogs are sized from. */
package com.common.module.utils

import android.content.Context

/** Screen width in pixels, set by [setBaseWindowDimensions]. */
var SCREEN_WIDTH = 0

fun setBaseWindowDimensions(context: Context) {
    SCREEN_WIDTH = context.resources.displayMetrics.widthPixels
}
