/*
 * Shows the user's story collection in three sections: favorites, stories still in progress and
 * completed stories, each built from the Room database and matched against the bundled story JSON.
 * init and onResultReturned each start three independent IO coroutines. Each one builds its list
 * off the main thread, then on the main thread stores it in a field, creates a fresh
 * CollectionAdapter, sets its section's visibility and count label, and calls refreshEmptyState.
 * The three list fields are the shared state that refreshAds and shouldHandleBack read. Item
 * clicks and the storyline image open child screens through one launcher, and any return from them
 * reloads all three lists.
 */
package com.quaroria.englishtutor.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.common.AdsSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.adapter.CollectionAdapter
import app.databinding.MainLayoutBinding as ActivityCollectionBinding
import com.quaroria.englishtutor.datalayers.model.ChapterModel
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.CollectionClickListener
import listeners.SpeechControlListener

class CollectionActivity : BaseActivity<ActivityCollectionBinding>(ActivityCollectionBinding::inflate),
    SpeechControlListener, CollectionClickListener {

    /**
     * Each adapter is replaced by a new instance every time its list loads, and stays null until
     * the first load finishes.
     */
    private var completeAdapter: CollectionAdapter? = null
    private var continueAdapter: CollectionAdapter? = null
    private var favoriteAdapter: CollectionAdapter? = null
    /**
     * Pairs of story title and story id; the id is null when the title has no JSON entry or its id
     * is neither a Double nor an Int.
     */
    private var completedList: MutableList<Pair<String, Int?>> = mutableListOf()
    private var continueList: MutableList<Pair<String, Int?>> = mutableListOf()
    private var favoriteList: List<FavoriteModel> = emptyList()

    /**
     * Every child screen is started through this launcher, so returning from any of them reloads
     * the lists whatever the result code.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onResultReturned(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarsPadding(binding.root, null)
        init()
    }

    /**
     * Returns this activity as the callback object; its onComplete only calls refreshAds.
     */
    override fun getCompletionCallback() = this

    /**
     * Returns true in every case; the interstitial is shown only when at least one of the three
     * lists, as last stored, has items.
     */
    override fun shouldHandleBack(): Boolean {
        if (favoriteList.isNotEmpty() || continueList.isNotEmpty() || completedList.isNotEmpty()) {
            AdsSettings.showInterstitial(this)
        }
        return true
    }

    override fun onComplete() = refreshAds()

    /**
     * The three loads run concurrently, so this refreshEmptyState call sees only the visibilities
     * the views had before any load finished; each load calls it again when done.
     */
    private fun init() {
        setupToolbar()
        setupClickListeners()
        loadFavorites()
        loadContinueChapters()
        loadCompletedChapters()
        refreshEmptyState()
    }

    private fun setupClickListeners() = with(binding) {
        toolbar.ivBack.setOnClickListener { onBackClick(it) }
        imageLeft.setOnClickListener { onStorylineClick(it) }
    }

    private fun onStorylineClick(view: View) = openStoryline()
    /**
     * Sends the toolbar arrow through the dispatcher so it takes the same path as a system back
     * press, including shouldHandleBack.
     */
    private fun onBackClick(view: View) = onBackPressedDispatcher.onBackPressed()

    private fun setupToolbar() {
        binding.toolbar.ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.toolbar.tvTitle.visibility = View.VISIBLE
        binding.toolbar.tvTitle.text = getString(R.string.my_collection)
    }

    private fun openStoryline() {
        val intent = Intent(this, StorylineActivity::class.java)
        intent.putExtra("COME_FROM", "IS_COME_FROM_COLLECTION")
        intent.putExtra("showAd", false)
        resultLauncher.launch(intent)
    }

    /**
     * comeFrom tags which list the title came from, so the chapter screen receives that tag along
     * with the title.
     */
    private fun openShowChapter(comeFrom: String, title: String) {
        val intent = Intent(this, ShowChapterActivity::class.java)
        intent.putExtra("COME_FROM", comeFrom)
        intent.putExtra("TITLE_NAME", title)
        intent.putExtra("showAd", false)
        resultLauncher.launch(intent)
    }

    // Looks up the story id in the bundled JSON story list; Gson may give numbers as Double
    private fun findStoryIdByTitle(title: String): Int? {
        // Reads and parses the whole raw resource on every call; the loads call it once or twice
        // per story title, which is why they run on the IO dispatcher.
        val jsonContent = resources.openRawResource(R.raw.stories).bufferedReader().use { it.readText() }
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type
        val stories: List<Map<String, Any>> = Gson().fromJson(jsonContent, type)
        // The match is by exact title string, and the first match wins if titles repeat; for
        // example, an id parsed as 3.0 is returned as 3.
        return stories.find { it["title"] == title }?.get("id")?.let {
            when (it) {
                is Double -> it.toInt()
                is Int -> it
                else -> null
            }
        }
    }

    // Returns the story title and its number of chapters from the bundled JSON story list
    private fun findChapterInfoByTitle(title: String): Pair<String, Int>? {
        // Like findStoryIdByTitle, this re-reads and re-parses the resource on each call.
        val jsonContent = resources.openRawResource(R.raw.stories).bufferedReader().use { it.readText() }

        val type = object : TypeToken<List<Map<String, Any>>>() {}.type
        val stories: List<Map<String, Any>> = Gson().fromJson(jsonContent, type)

        val item = stories.find { it["title"] == title }

        return item?.let {
            // The count is the length of the entry's chapters array; for example, five entries
            // give 5. The cast expects that field to be a list.
            val count = (it["chapters"] as List<*>).size
            val storyTitle = it["title"] as? String ?: "Unknown Title"
            Pair(storyTitle, count)
        }
    }

    /**
     * Tries the sections in the order favorite, continue, completed, shows the layout of the first
     * whose RecyclerView is visible and hides the empty view; if none is visible, the empty view
     * shows. It ends with refreshAds, so the banner follows the current list contents.
     */
    private fun refreshEmptyState() {
        when {
            binding.rvFavorite.visibility == View.VISIBLE -> {
                binding.llFavorite.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE
            }

            binding.rvContinue.visibility == View.VISIBLE -> {
                binding.llContinue.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE
            }

            binding.rvCompleted.visibility == View.VISIBLE -> {
                binding.llCompleted.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE
            }

            else -> binding.llEmpty.visibility = View.VISIBLE
        }
        refreshAds()
    }

    private fun onResultReturned(result: ActivityResult) {
        // Clears the base class's child-screen flag before reloading, since a child screen has
        // just closed.
        BaseActivity.setChildScreenOpen(false)
        // The reloads run as separate coroutines, so their sections may update in any order.
        loadFavorites()
        loadCompletedChapters()
        loadContinueChapters()
    }

    private fun loadCompletedChapters() {
        CoroutineScope(Dispatchers.IO).launch {
            val dao =
                StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
            val chapters = dao.getAllChapter()
            // Chapter rows carry the story title, so the distinct titles give one candidate per
            // story.
            val titles = chapters.map { it.storyTitle }.distinct()

            val completedList = mutableListOf<Pair<String, Int?>>()

            titles.forEach { title ->
                val chapterItems = chapters.filter { it.storyTitle == title }

                // A story with any unfinished row is never counted as completed.
                val allFinished = chapterItems.isEmpty() || chapterItems.all { it.isFinish }

                if (allFinished) {
                    val chapterInfo = findChapterInfoByTitle(title)
                    // A story counts as completed only when every one of its chapters was read
                    if (chapterInfo != null && chapterItems.size == chapterInfo.second) {
                        // For example, if the JSON lists 4 chapters and the database holds 4
                        // finished rows for the title, the story is added. With only 3 finished
                        // rows it is skipped here and shows under continue instead.
                        val storyId = findStoryIdByTitle(title)
                        completedList.add(Pair(chapterInfo.first, storyId))
                    }
                }
            }

            withContext(Dispatchers.Main) {
                // Set once filled, so a second load running beside this one never shows a list
                // still being filled.
                this@CollectionActivity.completedList = completedList
                // The adapter gets a read-only copy of the list, not the field itself.
                val items = this@CollectionActivity.completedList.toList()
                completeAdapter = CollectionAdapter(
                    this@CollectionActivity,
                    "IS_COME_COMPLETE",
                    lstCompleteStories = items,
                    collectionClickListener = this@CollectionActivity
                )

                if (items.isNotEmpty()) {
                    binding.llCompleted.visibility = View.VISIBLE
                    completeAdapter?.updateCompleteList(items)
                    binding.rvCompleted.adapter = completeAdapter
                    // For example, two items give "2 " followed by the plural string, and exactly
                    // one item uses the singular string.
                    binding.labelThree.text =
                        items.size.toString() + " " + getString(if (items.size == 1) R.string.story else R.string.stories)
                } else {
                    binding.llCompleted.visibility = View.GONE
                }
                completeAdapter?.updateCompleteList(items)
                refreshEmptyState()
            }
        }
    }

    private fun loadContinueChapters() {
        CoroutineScope(Dispatchers.IO).launch {
            val dao =
                StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
            // Sorting newest first makes distinct keep each story at its most recent chapter, so
            // recently read stories lead the continue list.
            val chapters = dao.getAllChapter().sortedWith(ChapterTimeComparator())

            val titles = chapters.map { it.storyTitle }.distinct()
            val continueList = mutableListOf<Pair<String, Int?>>()

            titles.forEach { title ->
                val chapterItems = chapters.filter { it.storyTitle == title }

                // A title with no JSON entry expects 0 chapters, so it is listed only if it has an
                // unfinished row.
                val expectedCount = findChapterInfoByTitle(title)?.second ?: 0
                val actualCount = chapterItems.size

                val hasUnfinished = chapterItems.any { !it.isFinish }

                // For example, with 5 chapters in the JSON and 2 finished rows, 2 < 5 lists the
                // story; 5 finished rows out of 5 leave it to the completed list.
                if (hasUnfinished || actualCount < expectedCount) {
                    val storyId = findStoryIdByTitle(title)
                    continueList.add(Pair(title, storyId))
                }
            }

            withContext(Dispatchers.Main) {
                this@CollectionActivity.continueList = continueList
                // Unlike the completed section, this adapter receives the field's list directly
                // rather than a copy.
                continueAdapter = CollectionAdapter(
                    this@CollectionActivity,
                    "IS_COME_CONTINUE",
                    lstContinueStories = this@CollectionActivity.continueList,
                    collectionClickListener = this@CollectionActivity
                )

                if (this@CollectionActivity.continueList.isNotEmpty()) {
                    binding.llContinue.visibility = View.VISIBLE
                    binding.rvContinue.adapter = continueAdapter
                    binding.labelTwo.text = this@CollectionActivity.continueList.size.toString() + " " + getString(
                        if (this@CollectionActivity.continueList.size == 1) R.string.story else R.string.stories
                    )
                } else {
                    binding.llContinue.visibility = View.GONE
                }
                continueAdapter?.updateContinueList(this@CollectionActivity.continueList)
                refreshEmptyState()
            }
        }
    }

    private fun loadFavorites() {
        CoroutineScope(Dispatchers.IO).launch {
            val dao =
                StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
            favoriteList = emptyList()
            // Favorites come from getAllStories, and toList puts the returned rows into a new
            // list.
            favoriteList = dao.getAllStories().toList()

            withContext(Dispatchers.Main) {
                favoriteAdapter = CollectionAdapter(
                    this@CollectionActivity,
                    "IS_COME_FAVORITE",
                    lstFavoriteStories = this@CollectionActivity.favoriteList,
                    collectionClickListener = this@CollectionActivity
                )

                if (favoriteList.isNotEmpty()) {
                    binding.llFavorite.visibility = View.VISIBLE
                    binding.rvFavorite.adapter = favoriteAdapter
                    binding.labelOne.text = favoriteList.size.toString() + " " + getString(
                        if (this@CollectionActivity.favoriteList.size == 1) R.string.story else R.string.stories
                    )
                } else {
                    binding.llFavorite.visibility = View.GONE
                }

                // The adapter is refreshed with the stored list in both branches, even when the
                // section is hidden.
                favoriteAdapter?.updateFavoriteList(this@CollectionActivity.favoriteList)
                refreshEmptyState()
            }
        }
    }

    private fun refreshAds() {
        AdsSettings.preloadAds(this)
        // The interstitial is preloaded on every call; the banner loads only when at least one list
        // has items.
        if (favoriteList.isEmpty() && continueList.isEmpty() && completedList.isEmpty()) {
            return
        }
        // The banner loads into the ad view of the included controls layout.
        AdsSettings.loadBanner(this, binding.controlsBinding.adView)
    }

    /**
     * Unlike the continue and completed clicks, which send the plain title, this sends the whole
     * favorite model as JSON in the TITLE_NAME extra.
     */
    override fun onFavoriteClick(storySaveModel: FavoriteModel) {
        val intent = Intent(this, ShowChapterActivity::class.java)
        intent.putExtra("COME_FROM", "IS_COME_FAVORITE")
        intent.putExtra("showAd", false)
        intent.putExtra("TITLE_NAME", Gson().toJson(storySaveModel))
        resultLauncher.launch(intent)
    }

    override fun onContinueClick(title: String) {
        // Continue and completed clicks share openShowChapter and differ only in the tag they
        // send.
        openShowChapter("IS_COME_CONTINUE", title)
    }

    override fun onCompleteClick(title: String) {
        openShowChapter("IS_COME_COMPLETE", title)
    }

    // Orders chapters by time, newest first
    private class ChapterTimeComparator : Comparator<ChapterModel> {
        override fun compare(o1: ChapterModel, o2: ChapterModel): Int {
            // The arguments are swapped to reverse the natural order: for times 100 and 200,
            // compareValues(200, 100) is positive, so the 200 chapter sorts first.
            return compareValues(o2.time, o1.time)
        }
    }
}
