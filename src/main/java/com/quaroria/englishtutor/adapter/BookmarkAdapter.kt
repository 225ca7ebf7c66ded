/*
 * Shows a list of bookmarked words with play, stop and selection controls, and forwards each tap
 * to a BookmarkClickListener. The list is filled by replaceBookmarks. setPlayingPosition and
 * setSelectionMode change shared state and ask RecyclerView to rebind. bindBookmark then reads
 * each item's isPlaying, isPaused and isSelected flags, together with the adapter-wide selection
 * mode, to decide which icons show. A long press turns selection mode on inside the adapter, and
 * setSelectionMode(false) turns it off.
 */
package com.quaroria.englishtutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.datalayers.model.BookmarkWordsModel
import app.databinding.ConstraintIconsBinding
import listeners.BookmarkClickListener

class BookmarkAdapter(
    private val context: Context,
    private val bookmarkClickListener: BookmarkClickListener
) : RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder>() {

    /**
     * Owned by the adapter and filled only through replaceBookmarks, so later additions or
     * removals in the caller's list are not seen until the next replace.
     */
    private val bookmarks = mutableListOf<BookmarkWordsModel>()
    // ***** control selection of multiple items  ****************
    private var isSelectionMode = false
    /**
     * Index of the item marked as playing, or -1 when none has been marked. It is set only by
     * setPlayingPosition and is not reset by replaceBookmarks, so readers check it against
     * bookmarks.size before use.
     */
    private var playingPosition = -1


    inner class BookmarkViewHolder(val binding: ConstraintIconsBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        val binding =
            ConstraintIconsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookmarkViewHolder(binding)
    }


    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        bindBookmark(holder, position)
    }


    /**
     * Every bind sets each view's state again, because holders are reused and would otherwise keep
     * the previous item's icons, background and listeners.
     */
    private fun bindBookmark(holder: BookmarkViewHolder, position: Int) {
        val bookmark = bookmarks[position]

        //*********************check current playing item*********************
        if (bookmark.isPlaying) {
            // updateItemVisibility flips six views together; the playing state shows imageThree,
            // dividerTwo, linearContent and imageFour and hides imageTwo and imageOne.
            updateItemVisibility(holder.binding, true)
        } else
            updateItemVisibility(holder.binding, false)
        //****************background for selected item***********************************
        holder.binding.imageOne.background = if (bookmark.isSelected) {
            ContextCompat.getDrawable(context, R.drawable.bg_selected)
        } else
            ContextCompat.getDrawable(context, R.drawable.bg_unselected)

        //******************************** status of current playing item ****************
        if (bookmark.isPlaying && bookmark.isPaused) {
            holder.binding.imageFour.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_paused
                )
            )
        }
        if (bookmark.isPlaying && !bookmark.isPaused) {
            holder.binding.imageFour.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_playing
                )
            )
        }

        // Only non-playing rows follow selection mode, so a playing row keeps its playing layout
        // while selecting. Outside selection mode, imageOne is set to GONE here, overriding the
        // VISIBLE that updateItemVisibility just gave it.
        if (!bookmark.isPlaying) {
            if (isSelectionMode) {
                updateItemVisibility(holder.binding, false)
                holder.binding.imageOne.visibility = View.VISIBLE
                holder.binding.imageTwo.visibility = View.INVISIBLE
            } else {
                holder.binding.imageOne.visibility = View.GONE
                holder.binding.imageTwo.visibility = View.VISIBLE
            }
        }

        holder.binding.textView.text = bookmark.storyWord

        //******************on click events***********************************
        holder.binding.imageTwo.setOnClickListener {
            holder.binding.imageFour.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_playing
                )
            )
            bookmarkClickListener.onPlayClick(bookmark.storyWord,holder.adapterPosition)

        }

        holder.binding.constraintContent.setOnClickListener {
            // Passes the position captured when this row was bound, together with the model and
            // its word.
            bookmarkClickListener.onWordClick(position,bookmark, bookmark.storyWord)
        }

        // Selection mode is set without a rebind, so other rows show the selection layout only
        // once they are bound again. Returning true consumes the long press, so the ordinary click
        // does not also fire.
        holder.binding.constraintContent.setOnLongClickListener {
            isSelectionMode = true
            bookmarkClickListener.onWordLongClick(position)
            true
        }

        //******************on Stop Item status ***********************************
        holder.binding.imageThree.setOnClickListener {
            updateItemVisibility(holder.binding, false)
            bookmarkClickListener.onCancelClick()
        }

        // Setting a listener, even an empty one, makes linearContent clickable, so its taps are
        // consumed here rather than passed to the parent row.
        holder.binding.linearContent.setOnClickListener {

        }
        holder.binding.imageFour.setOnClickListener {

            // Forwards the tap only while some item is marked playing, that mark lies inside the
            // current list, and the holder is still attached (adapterPosition is -1 otherwise).
            if (playingPosition != -1 && playingPosition < bookmarks.size && holder.adapterPosition >= 0) {
                bookmarkClickListener.onPlayingIconClick(holder.adapterPosition)
            }
        }
    }

    /**
     * A null binding makes this a no-op.
     */
    private fun updateItemVisibility(binding: ConstraintIconsBinding?, isPlaying: Boolean) {
        if (binding != null) {
            binding.imageThree.visibility = if (isPlaying) View.VISIBLE else View.GONE
            binding.dividerTwo.visibility = if (isPlaying) View.VISIBLE else View.GONE
            binding.linearContent.visibility = if (isPlaying) View.VISIBLE else View.INVISIBLE
            binding.imageTwo.visibility = if (isPlaying) View.INVISIBLE else View.VISIBLE
            binding.imageFour.visibility = if (isPlaying) View.VISIBLE else View.INVISIBLE
            binding.imageOne.visibility = if (isPlaying) View.INVISIBLE else View.VISIBLE
        }
    }


    override fun getItemCount(): Int {
        return bookmarks.size
    }

    //*********************** switch selection mode on or off ***************************************

    fun setSelectionMode(setStatus: Boolean) {
        isSelectionMode = setStatus
        notifyDataSetChanged()
    }

    //********************** mark the current playing item **********************************************
    fun setPlayingPosition(position: Int) {
        if (position >= 0 && position < bookmarks.size) {
            if (playingPosition != -1 && playingPosition < bookmarks.size) {
                bookmarks[playingPosition].isPlaying = false
                notifyItemChanged(playingPosition)
            }
            bookmarks[position].isPlaying = true
            notifyItemChanged(position)
            playingPosition = position
        }
    }

    //********************** replace the bookmark items ***************************************

    fun replaceBookmarks(newBookmarks: ArrayList<BookmarkWordsModel>) {
        bookmarks.clear()
        bookmarks.addAll(newBookmarks)
        notifyDataSetChanged()
    }

}
