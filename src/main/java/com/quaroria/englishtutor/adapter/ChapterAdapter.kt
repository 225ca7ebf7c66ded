/*
 * Lists the chapters of the story named by mainTitle and shows each one as finished, in progress
 * or locked, sending taps to a ChapterClickListener. Each bind tags the holder with its chapter
 * and reads the stored chapter records for mainTitle on the IO dispatcher. Then, on the main
 * thread, it fills the texts, picks a state and sets the click handlers. Nothing is cached, so
 * every bind runs its own query. The chapter list is replaced as a whole through updateChapters.
 */
package com.quaroria.englishtutor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.datalayers.model.ChapterContentModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import app.databinding.ConstraintFiveTextBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ChapterClickListener

class ChapterAdapter(
    private val context: Context,
    private val mainTitle: String,
    private var chapters: List<ChapterContentModel>,
    private val chapterClickListener: ChapterClickListener
) : RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {

    inner class ChapterViewHolder(val binding: ConstraintFiveTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val binding =
            ConstraintFiveTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        bindChapter(holder,position)
    }


    private fun bindChapter(holder: ChapterViewHolder, position: Int) {
        val chapter = chapters[position]

        // combinedValue is the label, one space, then chapterNumber passed through the format
        // string; it is built before the query so the coroutine only reads it.
        val firstValue = context.getString(R.string.chapter_label)
        val secondValue = context.getString(R.string.chapter_number_format).format(chapter.chapterNumber)
        val combinedValue = "$firstValue $secondValue"

        // The holder remembers what it shows now, so a lookup that ends after it was bound again
        // leaves it alone.
        holder.itemView.tag = chapter
        //*********************************get chapter lst *********************************
        CoroutineScope(Dispatchers.IO).launch {
            val chapterModelLst = StoryDatabaseHelper.getInstance(
                context
            ).appDatabaseDao().getChapterModelLst(mainTitle)

            // views are updated on the main thread
            withContext(Dispatchers.Main) {
                // !== compares references, so only the ChapterContentModel instance last bound to
                // this holder passes; an equal copy bound later would not.
                if (holder.itemView.tag !== chapter) return@withContext

                holder.binding.textOne.text = combinedValue
                holder.binding.textTwo.isSelected = true
                holder.binding.textTwo.text = chapter.title

                // findChapterModel is this chapter's own stored record, if any;
                // isLastChapterFinished is true when the record for chapterNumber - 1 exists and
                // is finished. Example: chapter 3 with no record of its own opens once chapter 2's
                // record has isFinish set.
                val findChapterModel =
                    chapterModelLst.find { it.chapterNumber == chapter.chapterNumber }

                val isLastChapterFinished =
                    chapterModelLst.any { it.chapterNumber == chapter.chapterNumber - 1 && it.isFinish }


                // ********************************** check first chapter ************************************
                if (chapterModelLst.isEmpty() && position == 0) {
                    holder.binding.textThree.visibility = View.GONE
                    holder.binding.textFour.visibility = View.GONE
                    holder.binding.textFive.visibility = View.GONE
                    holder.binding.constraintContent.setOnClickListener {
                        if (holder.binding.constraintContent.isClickable)
                            chapterClickListener.onChapterClick(chapter)
                    }
                    holder.binding.iconView.setOnClickListener {
                        chapterClickListener.onChapterActionClick(chapter)
                    }
                }
                // ********************************** check other same and non same chapter ************************************
                else if (chapterModelLst.isNotEmpty() && (isLastChapterFinished || findChapterModel != null)) {

                    // textThree is shown when the record's isFinish is set.
                    if (findChapterModel != null && findChapterModel.isFinish) {
                        holder.binding.textThree.visibility = View.VISIBLE
                        holder.binding.textFour.visibility = View.INVISIBLE
                        holder.binding.textFive.visibility = View.INVISIBLE


                        // The isClickable check lets that flag switch taps off without removing
                        // the listener.
                        holder.binding.constraintContent.setOnClickListener {
                            if (holder.binding.constraintContent.isClickable)
                                chapterClickListener.onChapterClick(chapter)
                        }
                        holder.binding.iconView.setOnClickListener {
                            chapterClickListener.onChapterActionClick(chapter)
                        }
                    } else {

                        // Reached when the record is missing or not finished, but the row is open
                        // because of its own record or a finished previous chapter.
                        holder.binding.textThree.visibility = View.INVISIBLE
                        holder.binding.textFour.visibility = View.VISIBLE
                        holder.binding.textFive.visibility = View.INVISIBLE


                        holder.binding.constraintContent.setOnClickListener {
                            if (holder.binding.constraintContent.isClickable)
                                chapterClickListener.onChapterClick(chapter)
                        }
                        holder.binding.iconView.setOnClickListener {
                            chapterClickListener.onChapterActionClick(chapter)
                        }
                    }
                }
                // ********************************** lock chapters  **************************************
                else {


                    // Locked rows have no record of their own and an unfinished or missing
                    // previous chapter.
                    holder.binding.textThree.visibility = View.INVISIBLE
                    holder.binding.textFour.visibility = View.INVISIBLE
                    holder.binding.textFive.visibility = View.VISIBLE

                    holder.binding.constraintContent.setOnClickListener {
                        if (holder.binding.constraintContent.isClickable)
                            // Locked taps report the adapter position captured at bind time, not
                            // the chapter model.
                            chapterClickListener.onLockedChapterClick(position)
                    }
                    // A recycled holder must not keep an unlocked chapter's action.
                    holder.binding.iconView.setOnClickListener { }
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return chapters.size
    }


    /**
     * Keeps the given list itself rather than a copy, then rebinds every row, and each rebind
     * queries the database again.
     */
    fun updateChapters(newChapters: List<ChapterContentModel>) {
        chapters = newChapters
        notifyDataSetChanged()
    }

}
