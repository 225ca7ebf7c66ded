/*
 * Shows one of three story collections as images, choosing the list by the collectionType string
 * fixed at construction. The update methods swap a list and redraw every row, and bindItem sets
 * each row's image and a click handler that onItemClick routes to the listener. Continue and
 * complete rows carry a story id in the pair, so their image is set at once. Favorite rows carry
 * only a title, so the id is looked up in the raw stories JSON off the main thread and the image
 * is set later.
 */
package com.quaroria.englishtutor.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import app.databinding.SingleImageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.CollectionClickListener
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Only the list that matches collectionType is counted, bound or clicked. The other two lists are
 * kept but not shown.
 */
class CollectionAdapter(
    private val context: Context, // Context to access resources
    private val collectionType: String,
    private var lstFavoriteStories: List<FavoriteModel> = emptyList(),
    private var lstContinueStories: List<Pair<String, Int?>> = emptyList(),
    private var lstCompleteStories: List<Pair<String, Int?>> = emptyList(),
    private val collectionClickListener: CollectionClickListener
) : RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder>() {

    inner class CollectionViewHolder(val binding: SingleImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Every row uses the same layout, so viewType is ignored; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val binding =
            SingleImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CollectionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Any collectionType value other than the three keys gives zero rows, so nothing is ever
        // bound.
        return when (collectionType) {
            "IS_COME_FAVORITE" -> lstFavoriteStories.size
            "IS_COME_CONTINUE" -> lstContinueStories.size
            "IS_COME_COMPLETE" -> lstCompleteStories.size
            else -> 0
        }
    }

    /**
     * This redraws all rows even when the adapter shows another collection, since collectionType
     * is only checked in getItemCount and bindItem.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateFavoriteList(newStories: List<FavoriteModel>) {
        lstFavoriteStories = newStories
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateContinueList(newStories: List<Pair<String, Int?>>) {
        lstContinueStories = newStories
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCompleteList(newStories: List<Pair<String, Int?>>) {
        lstCompleteStories = newStories
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: CollectionViewHolder, position: Int) {
        // Each branch builds a drawable name from img_story plus the id, so id 7 gives img_story7,
        // and resolves it with getIdentifier, which returns 0 when no such drawable exists.
        when (collectionType) {
            "IS_COME_FAVORITE" -> if (lstFavoriteStories.isNotEmpty()) {
                // Read now, on the main thread: the list may be replaced before the lookup runs.
                // The holder remembers it, so a late lookup leaves a holder bound again alone.
                val favorite = lstFavoriteStories[position]
                holder.itemView.tag = favorite

                // Look up the story id by title in the raw JSON, then show its image on the main thread
                CoroutineScope(Dispatchers.IO).launch {
                    // The stories file is read and parsed on each favorite bind; use closes the
                    // reader and with it the raw stream.
                    val inputStream = context.resources.openRawResource(R.raw.stories)
                    val json = BufferedReader(InputStreamReader(inputStream)).use { it.readText() }
                    // The TypeToken subclass keeps the full generic type at runtime; with a Map of
                    // Any as target, Gson turns every JSON number into a Double.
                    val listType = object : TypeToken<List<Map<String, Any>>>() {}.type
                    val stories: List<Map<String, Any>> = Gson().fromJson(json, listType)
                    val story = stories.find { it["title"] as? String == favorite.storyTitle }
                    // Because of that parsing, an id written as 12 arrives as 12.0 and toInt gives
                    // 12; a missing story or any other value type yields null.
                    val storyId = when (val id = story?.get("id")) {
                        is Double -> id.toInt()
                        is Int -> id
                        else -> null
                    }

                    withContext(Dispatchers.Main) {
                        // A reference check, not equals: only the exact object stored at bind time
                        // matches, so a holder rebound meanwhile keeps its new image.
                        if (holder.itemView.tag !== favorite) return@withContext
                        val resourceId = context.resources.getIdentifier(
                            "img_story$storyId",
                            "drawable",
                            context.packageName
                        )
                        holder.binding.iconView.setImageResource(resourceId)
                    }
                }
            }

            "IS_COME_CONTINUE" -> {
                if (lstContinueStories.isNotEmpty()) {
                    // Here the id comes straight from the pair's second part, so the image is set
                    // during binding with no lookup.
                    val storyId = lstContinueStories[position].second
                    val resourceId = context.resources.getIdentifier(
                        "img_story$storyId",
                        "drawable",
                        context.packageName
                    )
                    holder.binding.iconView.setImageResource(resourceId)
                }
            }

            "IS_COME_COMPLETE" -> {
                if (lstCompleteStories.isNotEmpty()) {
                    val storyId = lstCompleteStories[position].second
                    val resourceId = context.resources.getIdentifier(
                        "img_story$storyId",
                        "drawable",
                        context.packageName
                    )
                    holder.binding.iconView.setImageResource(resourceId)
                }
            }

        }
        // Set for every collection type, this replaces the recycled view's earlier listener and
        // keeps the position from this bind.
        holder.binding.root.setOnClickListener {
            onItemClick(position, it)
        }
    }

    /**
     * Uses the position from bind time to index the current list; favorites pass the whole model,
     * the other two only the pair's first part, and an unknown type does nothing.
     */
    private fun onItemClick(position: Int, view: View) {
        when (collectionType) {
            "IS_COME_FAVORITE" -> collectionClickListener.onFavoriteClick(lstFavoriteStories[position])
            "IS_COME_CONTINUE" ->collectionClickListener.onContinueClick(lstContinueStories[position].first)
            "IS_COME_COMPLETE" ->collectionClickListener.onCompleteClick(lstCompleteStories[position].first)
        }
    }
}
