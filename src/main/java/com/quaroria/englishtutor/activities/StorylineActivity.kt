/*
 * Shows a list of stories read from a bundled JSON resource, each marked with the favorite flag
 * stored in the Room database, and opens a chapter screen when one is tapped. prepareUI, called
 * from onCreate, reads the showAd extra first, loads ads and sets up the header. It then starts
 * loadDataInBackground, which parses and merges the stories on the IO dispatcher and builds the
 * adapter on the main thread. showAd is set once from the launching intent and decides both
 * whether ads are preloaded and whether leaving shows an interstitial.
 */
package com.quaroria.englishtutor.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.adapter.FavoriteStoryAdapter
import app.databinding.ListContainerBinding as ActivityStorylineBinding
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import app.common.AdsSettings
import listeners.SpeechControlListener
import listeners.StoryClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader

class StorylineActivity : BaseActivity<ActivityStorylineBinding>(ActivityStorylineBinding::inflate),
    SpeechControlListener, StoryClickListener {

    /**
     * Created only when the background load finishes, so it is uninitialized until then.
     */
    private lateinit var storyAdapter: FavoriteStoryAdapter
    private var stories: ArrayList<FavoriteModel> = ArrayList()
    /**
     * Set from the "showAd" intent extra in prepareUI; false when the extra is absent.
     */
    private var showAd = false

    private fun loadStories(): ArrayList<FavoriteModel> {
        val inputStream = resources.openRawResource(R.raw.stories)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val json = reader.use { it.readText() }

        // Gson parses into plain maps, so JSON numbers arrive as Double, which is why id is cast
        // to Double and then truncated; a missing or non-numeric id becomes 0, and a missing title
        // or type becomes an empty string.
        val listType = object : TypeToken<List<Map<String, Any>>>() {}.type
        val rawList: List<Map<String, Any>> = Gson().fromJson(json, listType)

        // Fetch all stories from DB and map them by title
        val dbStories = StoryDatabaseHelper
            .getInstance(applicationContext)
            .appDatabaseDao()
            .getAllStories()
            .associateBy { it.storyTitle }

        // Merge raw list with isFavorite value from DB
        return ArrayList(rawList.map { item ->
            val id = (item["id"] as? Double)?.toInt() ?: 0
            val title = (item["title"] as? String).orEmpty()
            val type = (item["type"] as? String).orEmpty()
            // A title with no database row counts as not favorite (0); if two rows share a title,
            // associateBy keeps the last one.
            val isFavorite = dbStories[title]?.isFavorite ?: 0

            FavoriteModel(
                id,
                title,
                type,
                isFavorite
            )
        })
    }


    private fun loadPaidAd() {
        if (showAd) {
            AdsSettings.preloadAds(this)
        }
        AdsSettings.loadBanner(this, binding.panel.adView)
    }

    private fun loadDataInBackground() {
        // File and database reads run on the IO dispatcher; the adapter and RecyclerView are
        // touched only inside the Main context.
        CoroutineScope(Dispatchers.IO).launch {
            stories = loadStories()

            withContext(Dispatchers.Main) {
                storyAdapter = FavoriteStoryAdapter(
                    "IS_COME_FROM_STORYLINE", this@StorylineActivity, stories, this@StorylineActivity
                )
                storyAdapter.updateStories(stories)
                binding.recyclerView.adapter = storyAdapter
            }
        }
    }

    private fun prepareUI() {
        // This must come before loadPaidAd, which reads showAd.
        showAd = intent.getBooleanExtra("showAd", false)

        loadPaidAd()

        binding.footer.ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.back_arrow))

        binding.footer.tvTitle.apply {
            visibility = View.VISIBLE
            text = getString(R.string.storyline_title)
        }

        binding.footer.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        loadDataInBackground()
    }

    /**
     * An interstitial is shown on back only when the screen was opened with showAd true.
     */
    override fun shouldHandleBack(): Boolean {
        if (showAd) {
            AdsSettings.showInterstitial(this@StorylineActivity)
        }
        return true
    }

    override fun onStoryClick(story: FavoriteModel) {
        val intent = Intent(this@StorylineActivity, ShowChapterActivity::class.java)
        intent.putExtra("COME_FROM", "IS_COME_FROM_STORYLINE")
        // The whole story is passed to the chapter screen as JSON, and that screen receives showAd
        // false whatever this screen got.
        intent.putExtra("STORYLINE_PARAGRAPH", Gson().toJson(story))
        intent.putExtra("showAd", false)
        launchScreen(intent)
    }

    /**
     * This is reached as the SpeechControlListener callback; it reloads the banner, and preloads
     * again if showAd is set.
     */
    override fun onComplete() {
        loadPaidAd()
    }

    override fun getCompletionCallback() = this@StorylineActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarsPadding(binding.root, null)
        prepareUI()
    }
}
