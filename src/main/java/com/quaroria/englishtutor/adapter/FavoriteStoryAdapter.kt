/*
 * Shows favorite stories as a row of images in one of two layouts, chosen for the whole list by
 * the isCome string. getItemViewType maps that string to a view type, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder loads a drawable through Glide and wires a click.
 * That click hands the bound FavoriteModel to the StoryClickListener.
 */
package com.quaroria.englishtutor.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import app.databinding.AltSingleImageBinding
import app.databinding.OtherSingleImageBinding
import listeners.StoryClickListener

class FavoriteStoryAdapter(
    private var isCome: String,
    private var context: Context,
    private var lstStories: ArrayList<FavoriteModel>,
    private var storyClickListener: StoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ViewHolder for margin items
    inner class MarginStoryViewHolder(val binding: AltSingleImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    // ViewHolder for plain items
    inner class PlainStoryViewHolder(val binding: OtherSingleImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Method to determine view type
    override fun getItemViewType(position: Int): Int {
        /**
         * Position plays no part here, so all rows use the margin layout when isCome is
         * IS_COME_FROM_HOME and the plain layout otherwise.
         */
        return if (isCome == "IS_COME_FROM_HOME") {
            1
        } else {
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 2 are the only values getItemViewType returns; the exception covers anything
        // else.
        return when (viewType) {
            1 -> {
                val binding =
                    AltSingleImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                MarginStoryViewHolder(binding)
            }

            2 -> {
                val binding =
                    OtherSingleImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                PlainStoryViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateStories(newStories: ArrayList<FavoriteModel>) {
        // The new list is kept by reference and every row is redrawn.
        lstStories = newStories
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lstStories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val story = lstStories[position]
        if (holder is MarginStoryViewHolder) {
            val params = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first item gets the first_story_margin start margin. Other rows are reset
            // to 0 because a recycled holder that once sat at position 0 would otherwise keep it.
            if (position == 0) {
                val margin = context.resources.getDimension(R.dimen.first_story_margin).toInt()
                params.setMargins(margin, params.topMargin, params.rightMargin, params.bottomMargin)
            } else {
                params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin)
            }
            // Assigning the params back makes the view apply the changed margin.
            holder.binding.root.layoutParams = params
            // The image follows the position, not the model: position 0 loads img_story1, position
            // 4 loads img_story5.
            val resourceId = context.resources.getIdentifier(
                "img_story${position + 1}",
                "drawable",
                context.packageName
            )

            Glide.with(context)
                .load(resourceId)
                .into(holder.binding.iconView)
            // The model is captured at bind time, so a click reports the story shown when the row
            // was bound.
            holder.binding.iconView.setOnClickListener {
                onMarginItemClick(story, it)
            }

        } else if (holder is PlainStoryViewHolder) {
            // The plain layout uses the same position-based name, with no margin handling.
            val resourceId = context.resources.getIdentifier(
                "img_story${position + 1}",
                "drawable",
                context.packageName
            )
            Glide.with(context).load(resourceId).into(holder.binding.iconView)
            holder.binding.iconView.setOnClickListener {
                onPlainItemClick(story, it)
            }
        }
    }


    private fun onMarginItemClick(story: FavoriteModel, view: View) {
        storyClickListener.onStoryClick(story)
    }

    private fun onPlainItemClick(story: FavoriteModel, view: View) {
        storyClickListener.onStoryClick(story)
    }

}
