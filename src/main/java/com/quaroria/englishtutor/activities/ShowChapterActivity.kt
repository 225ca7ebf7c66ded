/*
 * Displays the chapter list of one story from the bundled stories JSON, and lets the user start,
 * continue or restart reading, open the summary and toggle the favourite flag. On creation, init
 * reads the intent to fix storyTitle, and refreshChapterUi then loads the chapters and the saved
 * progress on an IO coroutine before it sets the buttons, the favourite icon and a new adapter on
 * the main thread. Chapter screens are opened through resultLauncher, and their return calls
 * refreshChapterUi again. storyTitle is the key for every resource lookup and DAO query, and
 * chapterList must be loaded before Start, Continue or Summary can open anything.
 */
package com.quaroria.englishtutor.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.common.AdsSettings
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.adapter.ChapterAdapter
import app.databinding.ContentListBinding as ActivityShowChapterBinding
import com.quaroria.englishtutor.datalayers.model.ChapterContentModel
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ChapterClickListener
import listeners.SpeechControlListener
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Acts as the adapter's ChapterClickListener for the chapter rows, and returns itself from
 * getCompletionCallback as the SpeechControlListener whose onComplete may show an interstitial.
 */
class ShowChapterActivity : BaseActivity<ActivityShowChapterBinding>(ActivityShowChapterBinding::inflate),SpeechControlListener, ChapterClickListener {

    private lateinit var vibrator: Vibrator
    private lateinit var allChapterAdapter: ChapterAdapter
    /**
     * Replaced as a whole on an IO thread by refreshChapterUi and read on the main thread by the
     * open methods; openLastReadChapter assumes chapter n sits at index n - 1.
     */
    private var chapterList: ArrayList<ChapterContentModel> = arrayListOf()

    /**
     * Set only when the intent carries FavoriteModel JSON; toggleFavorite uses it for the home,
     * storyline and favourite sources.
     */
    private var favoriteModel: FavoriteModel? = null
    /**
     * Stays empty when the intent names no known source, and every lookup then matches nothing.
     */
    private var storyTitle: String = ""
    /**
     * Taken from the "showAd" extra in init, and forced to true by readIntentData when the screen
     * is opened from home.
     */
    private var showAd: Boolean = false
    /**
     * Decides which extra holds the story in readIntentData and how toggleFavorite finds the
     * record to flip.
     */
    private var comeFrom: String? = null
    private var isFavorite: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest fade-out so that a new page label can cancel it.
     */
    private var pageFadeOut: ObjectAnimator? = null

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onResult(result) }

    /**
     * Deletes the saved chapter progress rows for the story (each distinct title among them once),
     * then opens chapter one; if there are no rows, nothing is deleted but the first chapter still
     * opens.
     */
    private fun resetStoryProgress() {
        CoroutineScope(Dispatchers.IO).launch {
            val db = StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
            val storyList = db.getChapterModelLst(storyTitle)
            storyList.map { model -> model.storyTitle }
                .distinct()
                .forEach { storyTitle -> db.deleteChaptersByStoryTitle(storyTitle) }

            // Launching the chapter screen touches the activity, so it waits for the main thread
            // after the deletes finish.
            withContext(Dispatchers.Main) {
                openFirstChapter()
            }
        }
    }

    private fun openFirstChapter() {
        // chapterList is filled asynchronously by refreshChapterUi; a tap before that load
        // finishes opens nothing.
        chapterList.firstOrNull()?.let { openChapter(it) }
    }

    private fun showToolbarActions() = with(binding){
        toolbar.ivBack.setImageDrawable(
            androidx.core.content.ContextCompat.getDrawable(
                this@ShowChapterActivity,
                R.drawable.ic_back
            )
        )
        toolbar.ivFavorite.isVisible = true
    }

    /**
     * Must run before vibrate, because vibrator is lateinit and toggleFavorite would otherwise
     * throw; API 31 and above get it from VibratorManager.
     */
    private fun initVibrator() {
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
    }


    /**
     * loadChapterList copies the story-level summary into every chapter, so the first chapter
     * carries the summary for the whole story.
     */
    private fun openSummary() {
        // Nothing to summarise until refreshChapterUi has loaded the chapters.
        val first = chapterList.firstOrNull() ?: return
        val intent = Intent(this, SummaryActivity::class.java)
        intent.putExtra("SUMMARY_TITLE", storyTitle)
        intent.putExtra("CHAPTER_PARAGRAPH", first.summary)
        launchScreen(intent)
    }

    /**
     * Ignores the result code and reloads progress from the database, so the buttons reflect any
     * change made while the chapter screen was open.
     */
    private fun onResult(result: ActivityResult) {
        BaseActivity.setChildScreenOpen(false)
        refreshChapterUi()
    }

    private fun openChapter(chapterContentModel: ChapterContentModel) {
        val intent = Intent(this, MainStoryActivity::class.java)
        intent.putExtra("CHAPTER_TITLE", storyTitle)
        intent.putExtra("CHAPTER_PARAGRAPH", chapterContentModel)
        resultLauncher.launch(intent)
    }

    /**
     * The home, storyline and favourite sources pass a FavoriteModel as JSON; the complete and
     * continue sources pass only a title, and the type is looked up in the raw resource.
     */
    private fun readIntentData() = with(binding) {

        comeFrom = intent.getStringExtra("COME_FROM")
        if (comeFrom == "IS_COME_FROM_HOME") showAd = true

        val json = when (comeFrom) {
            "IS_COME_FROM_HOME" -> intent.getStringExtra("HOME_PARAGRAPH")
            "IS_COME_FROM_STORYLINE" -> intent.getStringExtra("STORYLINE_PARAGRAPH")
            "IS_COME_FAVORITE" -> intent.getStringExtra("TITLE_NAME")
            "IS_COME_COMPLETE","IS_COME_CONTINUE"->{
                storyTitle = intent.getStringExtra("TITLE_NAME").toString()
                tvStoryType.text = findStoryType(storyTitle)
                tvStoryType.isSelected = true
                // Returning null here makes the JSON parse below skip these sources.
                null
            }
            else -> null
        }

        if (json != null) {
            val type = object : TypeToken<FavoriteModel>() {}.type
            // Gson builds the model from JSON; storyTitle and the type label then come from it.
            val model: FavoriteModel = Gson().fromJson(json, type)
            favoriteModel = model
            storyTitle = favoriteModel?.storyTitle.toString()
            tvStoryType.text = favoriteModel?.storyType.toString()
            tvStoryType.isSelected = true
        }

        // The drawable name is built from the story id, so id 3 gives "img_story3"; getIdentifier
        // returns 0 when no drawable has that name.
        val resId = resources.getIdentifier("img_story${findStoryId(storyTitle)}", "drawable", packageName)
        Glide.with(this@ShowChapterActivity).load(resId).into(closeIcon)
        binding.tvStoryTitle.text = storyTitle
        tvStoryTitle.isSelected = true
        // Parses the resource again just for the count, separately from the chapterList load in
        // refreshChapterUi.
        binding.countText.text = "${loadChapterList(storyTitle).size} ${getString(R.string.chapters)}"
    }

    private fun showInterstitialAd(){
        if (showAd)AdsSettings.showInterstitial(this@ShowChapterActivity)
    }

    private fun setFavoriteIcon(isFavorite: Boolean) = with(binding) {
        val iconRes = if (isFavorite) {
            R.drawable.ic_favorite_filled
        } else {
            R.drawable.ic_favorite_outline
        }

        toolbar.ivFavorite.setImageDrawable(
            androidx.core.content.ContextCompat.getDrawable(
                this@ShowChapterActivity,
                iconRes
            )
        )
    }

    /**
     * The pattern means 0 ms delay, 50 ms on, 200 ms off and 50 ms on, which gives two short
     * pulses; -1 plays it once without repeating.
     */
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val pattern = longArrayOf(0, 50, 200, 50)
            val effect = VibrationEffect.createWaveform(pattern, -1)
            vibrator.vibrate(effect)
        }else{
            @Suppress("DEPRECATION")
            vibrator.vibrate(longArrayOf(0, 50, 200, 50), -1)
        }
    }

    /**
     * Reads and parses the whole stories resource on every call, keeps each story whose "title"
     * equals targetTitle, and flattens their chapters into one list; if two stories share a title,
     * their chapters are concatenated.
     */
    private fun loadChapterList(targetTitle: String): ArrayList<ChapterContentModel> {
        val resourceId = R.raw.stories
        val inputStream = resources.openRawResource(resourceId)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val jsonString = reader.use { it.readText() }

        val gson = Gson()
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type
        // With an untyped Map target, Gson reads JSON numbers as Double, which is why chapter
        // numbers and ids are cast from Double.
        val dataList: List<Map<String, Any>> = gson.fromJson(jsonString, type)

        val resultList = arrayListOf<ChapterContentModel>()

        val filteredStories = dataList.filter { it["title"] as? String == targetTitle }

        for (story in filteredStories) {
            // A missing colour defaults to white, and a hex string that Color.parseColor rejects
            // with IllegalArgumentException also falls back to white.
            val colorHex = story["backgroundColor"] as? String ?: "#FFFFFF"
            val color = try {
                Color.parseColor(colorHex)
            } catch (e: IllegalArgumentException) {
                Color.WHITE
            }

            // A "chapters" value that is not a list gives no chapters for that story.
            val chapters = story["chapters"] as? List<Map<String, Any>> ?: emptyList()

            val summary = story["summery"] as? String ?: ""
            chapters.forEach { chapter ->
                resultList.add(
                    ChapterContentModel(
                        chapterNumber = (chapter["chapter"] as? Double)?.toInt() ?: 0,
                        title = chapter["title"] as? String ?: "",
                        content = chapter["content"] as? String ?: "",
                        summary = summary,
                        backgroundColor = color
                    )
                )
            }
        }
        return resultList
    }

    /**
     * Uses the first story with that title; 3.0 from Gson gives 3, and no match or a non-numeric
     * id gives null.
     */
    private fun findStoryId(title: String): Int? {
        val resourceId = R.raw.stories
        val inputStream = resources.openRawResource(resourceId)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val jsonString = reader.use { it.readText() }

        val gson = Gson()
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type

        val dataList: List<Map<String, Any>> = gson.fromJson(jsonString, type)

        val matchedStory = dataList.firstOrNull { it["title"] as? String == title }

        return when (val idValue = matchedStory?.get("id")) {
            is Double -> idValue.toInt()
            is Int -> idValue
            else -> null
        }
    }

    /**
     * Returns the first matching story's "type" string, or null when no story matches or the value
     * is not a string.
     */
    private fun findStoryType(title: String): String? {
        val resourceId = R.raw.stories
        val inputStream = resources.openRawResource(resourceId)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val jsonString = reader.use { it.readText() }

        val gson = Gson()
        val type = object : TypeToken<List<Map<String, Any>>>() {}.type

        val dataList: List<Map<String, Any>> = gson.fromJson(jsonString, type)

        val matchedStory = dataList.firstOrNull { it["title"] as? String == title }

        return matchedStory?.get("type") as? String
    }

    /**
     * The resource parsing and DAO reads run on an IO coroutine, and all view changes wait for the
     * main dispatcher.
     */
    private fun refreshChapterUi() {
        CoroutineScope(Dispatchers.IO).launch {

            chapterList = loadChapterList(storyTitle)

            val dao = StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()

            val favoriteList = dao.getAllStories().associateBy { it.storyTitle }
            // The database stores the favourite flag as an int, 1 meaning favourite; a story with
            // no row counts as 0.
            val isFav = favoriteList[storyTitle]?.isFavorite ?: 0

            val savedProgress = dao.getChapterModel(storyTitle)
            val chapterModelLst = dao.getChapterModelLst(storyTitle)

            val chaptersByTitle = chapterModelLst.groupBy { it.storyTitle }

            withContext(Dispatchers.Main) {
                isFavorite = isFav == 1

                // No saved progress means the story was never opened, so only Start shows.
                if (savedProgress == null) {
                    binding.btnContinue.isVisible = false
                    binding.btnRestart.visibility = View.INVISIBLE
                    binding.btnStart.isVisible = true
                } else {
                    val chapters = chaptersByTitle[storyTitle]
                    // The record with the highest chapter number is the furthest point reached; if
                    // there are no such records, the buttons are left as they were.
                    val lastChapterModel = chapters?.maxByOrNull { it.chapterNumber }

                    lastChapterModel?.let { model ->
                        val last = model.chapterNumber
                        val finished = model.isFinish

                        when {
                            // With 5 chapters, a last record of chapter 5 that is finished shows
                            // only Restart; chapter 5 unfinished, or any lower chapter, shows both
                            // Continue and Restart.
                            last == chapterList.size && finished -> {
                                binding.btnContinue.isVisible = false
                                binding.btnStart.visibility = View.INVISIBLE
                                binding.btnRestart.visibility = View.VISIBLE
                            }

                            last == chapterList.size -> {
                                binding.btnContinue.isVisible = true
                                binding.btnStart.visibility = View.INVISIBLE
                                binding.btnRestart.visibility = View.VISIBLE
                            }

                            else -> {
                                binding.btnContinue.isVisible = true
                                binding.btnRestart.visibility = View.VISIBLE
                                binding.btnStart.visibility = View.INVISIBLE
                            }
                        }
                    }
                }

                binding.toolbar.ivFavorite.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                        this@ShowChapterActivity,
                        if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline
                    )
                )

                // A new adapter is built on every refresh with this activity as its click
                // listener, which replaces the previous one on the RecyclerView.
                allChapterAdapter = ChapterAdapter(
                    this@ShowChapterActivity,
                    storyTitle,
                    chapterList,
                    this@ShowChapterActivity
                )
                allChapterAdapter.updateChapters(chapterList)
                binding.recyclerView.adapter = allChapterAdapter
            }
        }
    }

    /**
     * Pending hides are removed first, so rapid taps keep the label up for a full second after the
     * last tap.
     */
    private fun showPageToast(pageNumber: Int) {
        handler.removeCallbacksAndMessages(null)

        binding.tvPageInfo.apply {
            clearAnimation()
            // A running fade-out is cancelled first, so its end callback cannot hide this label.
            pageFadeOut?.cancel()
            // Animator.cancel still fires onAnimationEnd, which sets the label GONE, so alpha and
            // visibility must be restored after the cancel, as here.
            alpha = 1f
            isVisible = true
            // For pageNumber 3 the text reads the "page" string, 3, the "Cnow" string and then 4.
            text = getString(R.string.page) + " " + pageNumber + ", " + getString(R.string.Cnow) + " " + (pageNumber + 1) + "."
        }
        handler.postDelayed({ hidePageToast() }, 1000)
    }

    private fun hidePageToast() {
        // Fades alpha from 1 to 0 with the default duration, then hides the label in the end
        // callback.
        val fadeOut = ObjectAnimator.ofFloat(binding.tvPageInfo, "alpha", 1f, 0f)
        pageFadeOut = fadeOut
        fadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.tvPageInfo.visibility = View.GONE
            }
        })
        fadeOut.start()
    }

    private fun setClickListeners() = with(binding) {
        toolbar.ivBack.setOnClickListener { onBackClick() }
        toolbar.ivFavorite.setOnClickListener { onFavoriteClick() }
        btnStart.setOnClickListener { onStartClick() }
        btnContinue.setOnClickListener { onContinueClick() }
        btnRestart.setOnClickListener { onResetClick() }
        statusText.setOnClickListener { onSummaryClick() }
    }

    private fun onBackClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onFavoriteClick() {
        toggleFavorite()
    }

    private fun onStartClick() {
        openFirstChapter()
    }

    private fun onContinueClick() {
        openLastReadChapter()
    }

    private fun onResetClick() {
        resetStoryProgress()
    }

    private fun onSummaryClick() {
        openSummary()
    }

    /**
     * Reads the progress rows off the main thread, and on the main thread opens the next chapter
     * after the furthest one reached.
     */
    private fun openLastReadChapter() {
        CoroutineScope(Dispatchers.IO).launch {
            val db = StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()
            val storyList = db.getChapterModelLst(storyTitle)

            withContext(Dispatchers.Main) {
                val lastChapterMap = storyList.groupBy { it.storyTitle }
                    .mapValues { entry -> entry.value.maxByOrNull { it.chapterNumber } }

                lastChapterMap.forEach { (_, lastChapter) ->
                    lastChapter?.let {
                        val chapterNumber = it.chapterNumber
                        // A finished chapter resumes at the next one (chapter numbers start at 1)
                        if (it.isFinish) {
                            // If chapter 2 is finished, index 2 opens chapter 3; if chapter 2 is
                            // unfinished, index 1 reopens chapter 2.
                            openChapter(chapterList[chapterNumber])
                        } else {
                            openChapter(chapterList[chapterNumber - 1])
                        }
                    }
                }
            }
        }
    }

    /**
     * Vibrates at once, then picks the record by source: the intent's model for home, storyline
     * and favourite, or for complete and continue the stored row by title and type, or a new
     * model.
     */
    private fun toggleFavorite() {
        vibrate()
        CoroutineScope(Dispatchers.IO).launch {
            val db = StoryDatabaseHelper.getInstance(applicationContext).appDatabaseDao()

            val fav = when {
                (comeFrom == "IS_COME_FROM_HOME" ||
                        comeFrom == "IS_COME_FROM_STORYLINE" ||
                        comeFrom == "IS_COME_FAVORITE") -> {
                    favoriteModel
                }

                (comeFrom == "IS_COME_COMPLETE" || comeFrom == "IS_COME_CONTINUE") -> {
                    // The type comes from the label that readIntentData filled from the resource
                    // lookup.
                    db.getStoryByTitleAndType(storyTitle, binding.tvStoryType.text.toString())
                        ?: FavoriteModel(storyTitle = storyTitle, storyType = binding.tvStoryType.text.toString())
                }

                else -> null
            }

            fav?.let {
                val dbdata = db.getStoryByTitle(it.storyTitle)
                // The current state is read from the database rather than from the model, so a
                // stale model from the intent still flips the right way.
                val currentFavorite = dbdata?.isFavorite == 1
                it.isFavorite = if (currentFavorite) 0 else 1

                if (!currentFavorite) {
                    if (dbdata == null) {
                        db.insertStory(it.copy(id = 0))
                    } else {
                        db.updateStory(it)
                    }
                } else {
                    // Unfavouriting deletes the row by title instead of storing 0.
                    db.deleteByStory(it.storyTitle)
                }

                withContext(Dispatchers.Main) {
                    val newStatus = it.isFavorite == 1
                    setFavoriteIcon(newStatus)
                }
            }


        }
    }

    /**
     * Shows the interstitial on back only when showAd is set, then returns true.
     */
    override fun shouldHandleBack(): Boolean {
        if (showAd)AdsSettings.showInterstitial(this@ShowChapterActivity)
        return true
    }

    override fun onChapterClick(chapterContentModel: ChapterContentModel) {
        openChapter(chapterContentModel)
    }

    /**
     * Opens the same chapter screen as a row tap, with CHAPTER_PLAY set to true.
     */
    override fun onChapterActionClick(chapterContentModel: ChapterContentModel) {
        val intent = Intent(this, MainStoryActivity::class.java)
        intent.putExtra("CHAPTER_TITLE", storyTitle)
        intent.putExtra("CHAPTER_PARAGRAPH", chapterContentModel)
        intent.putExtra("CHAPTER_PLAY", true)
        resultLauncher.launch(intent)
    }

    override fun onLockedChapterClick(pageNumber: Int) {
        showPageToast(pageNumber)
    }

    override fun onComplete() {
        showInterstitialAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(binding.toolbar.toolbarLayout)
        init()
    }

    /**
     * showAd is read first so that readIntentData can force it to true; the vibrator is set before
     * the listeners; readIntentData must run before refreshChapterUi, which keys on storyTitle.
     */
    private fun init(){
        showAd = intent.getBooleanExtra("showAd", false)
        initVibrator()
        showToolbarActions()
        setClickListeners()
        readIntentData()
        refreshChapterUi()
        showInterstitialAd()

    }

    override fun getCompletionCallback(): SpeechControlListener = this@ShowChapterActivity
}
