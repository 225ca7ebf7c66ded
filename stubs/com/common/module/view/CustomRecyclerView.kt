/*
 * Stand-in for the maker's common module (not published): the app's RecyclerView. The app sets
 * only an adapter on it, so without a layout manager from the layout it lists vertically.
 */
package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
    }
}
