/*
 * Drives a home screen where text pasted from the clipboard is split into words and read aloud by
 * the platform TextToSpeech engine, with play, pause and resume. It also lists stories from a
 * bundled JSON resource, with saved favourite flags from the database merged in, and opens their
 * chapters. Speech state lives in isReading, isPaused and currentWordIndex. onRangeStart callbacks
 * advance the index, so a paused reading restarts at the next unspoken word through
 * speakFromIndex. Ad, purchase, consent and drawer rows are shown or hidden from shared-preference
 * flags on create, on resume and in onComplete.
 */
package com.quaroria.englishtutor.activities

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.common.PermissionHelper
import app.common.ReminderConfig
import app.common.ReminderTiming
import app.common.AdsSettings
import app.common.isInternetAvailable
import app.common.openPlayStoreListing
import app.common.setupTtsVoiceWithPitch
import app.common.showConfirmDialog
import app.common.showProgressDialog
import app.common.showSimpleDialog
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaroria.englishtutor.R
import com.quaroria.englishtutor.adapter.FavoriteStoryAdapter
import app.databinding.DrawerMainBinding as ActivityMainBinding
import com.quaroria.englishtutor.datalayers.model.FavoriteModel
import com.quaroria.englishtutor.datalayers.room.StoryDatabaseHelper
import com.quaroria.englishtutor.datalayers.serverad.OnAdLoaded
import com.quaroria.englishtutor.notification.workmanager.NotificationWorkStart
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.SpeechControlListener
import listeners.StoryClickListener

/**
 * Acts as its own speech-control callback, ad-load listener, story click listener and TTS init
 * listener, so the engine, the adapter and the ad loader all call back into this instance.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate), SpeechControlListener, OnAdLoaded, StoryClickListener,
    TextToSpeech.OnInitListener {

    /**
     * True whenever the launching intent carries the "comeFromDemo" extra, whatever its value;
     * adLoad then skips the redirect to DemoActivity.
     */
    private var comeFromDemo = false
    /**
     * Created in init before any click listener is attached, because nearly every handler, and
     * also onPause and onDestroy, calls it; touching it before init would throw.
     */
    private lateinit var tts: TextToSpeech

    /**
     * isReading and isPaused form the playback state: (false, false) idle, (true, false) speaking,
     * (true, true) paused mid-text.
     */
    private var isReading = false
    private var isPaused = false
    /**
     * Counts onRangeStart callbacks since reading began at word 0, so it is an absolute index into
     * wordList and marks where a resume should start.
     */
    private var currentWordIndex = 0
    /**
     * Set only by pasteFromClipboard. toggleSpeech reads it only when the subtitle text is
     * non-empty, which in this code happens only after a paste has assigned it.
     */
    private lateinit var wordList: List<String>
    private var stories: ArrayList<FavoriteModel> = ArrayList()
    private lateinit var storyAdapter: FavoriteStoryAdapter
    /**
     * Requested only on API 33 and above, where posting notifications needs a runtime grant.
     */
    private val notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * All three launchers are registered as fields, because AndroidX requires registration before
     * the activity is started.
     */
    private val exitLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == ReminderConfig.exitResultCode) {
            BaseActivity.setExternalScreenOpen(false)
        }
    }
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        BaseActivity.setExternalScreenOpen(false)
    }
    private val navigateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Whatever the result, returning from a launched screen puts the play icon back in place
        // of the speaking animation.
        showStartButton()
    }

    override fun getCompletionCallback(): SpeechControlListener = this

    private fun loadAds() {
        requestServerAds()
    }

    /**
     * Delegates back handling to handleBackPress, which closes the drawer or opens the exit
     * screen.
     */
    override fun shouldHandleBack(): Boolean = handleBackPress()

    private fun checkPurchasePending() {
        // A purchase flagged as pending in preferences keeps a progress dialog on screen. This is
        // checked at init and again in onComplete.
        if (AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            showProgressDialog()
        }
    }

    private fun setupAdLayoutListener() {
        // The listener is one-shot: it removes itself on its first layout pass, because view
        // heights are zero until layout and later passes would load the banner again.
        binding.drawerLayout.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.drawerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val visibleHeight = binding.drawerLayout.height
                    val toolbarHeight = binding.footer.toolbar.height
                    val summaryHeight = binding.constraintLayout.height
                    val topPadding = resources.getDimensionPixelSize(R.dimen.top_padding)
                    // Height left for a banner after the toolbar, the summary block and the top
                    // padding. For example 1800 - (150 + 1200 + 50) = 400 px; with a 300 px
                    // minimum the three-argument loadBanner form is used.
                    val spaceForBanner = visibleHeight - (toolbarHeight + summaryHeight + topPadding)
                    val minBannerHeight = resources.getDimensionPixelSize(R.dimen.min_banner_height)
                    if (spaceForBanner > minBannerHeight) {
                        AdsSettings.loadBanner(this@MainActivity, binding.panel.adView, true)
                    } else {
                        AdsSettings.loadBanner(this@MainActivity, binding.panel.adView)
                    }
                }
            })
    }

    private fun loadStories() {
        // Reading the raw resource and querying the database run on the IO dispatcher. Only the
        // adapter setup switches to Main, because views may only be touched on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Load stories on a background thread
            val storyList = readStoriesFromRaw()
            // The field is assigned from the IO thread before the Main block runs, so the adapter
            // receives the merged list.
            stories = storyList
            // Set up the RecyclerView on the main thread
            withContext(Dispatchers.Main) {
                storyAdapter = FavoriteStoryAdapter("IS_COME_FROM_HOME", this@MainActivity, stories, this@MainActivity)
                storyAdapter.updateStories(stories)
                binding.recyclerView.adapter = storyAdapter
            }
        }
    }

    /**
     * Speech and caption are reset first, so leaving the drawer or opening the exit screen never
     * keeps audio playing. The result is false whichever branch runs.
     */
    private fun handleBackPress(): Boolean {
        binding.captionText.visibility = View.INVISIBLE
        updateControls()
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            exitLauncher.launch(Intent(this, ExitActivity::class.java))
        }
        return false
    }

    private fun speakFromIndex(startIndex: Int) {
        // An index at or past the end does nothing. For ["I", "like", "tea"] with index 1, the
        // text "like tea" is spoken.
        if (startIndex < wordList.size) {
            val remainingText = wordList.subList(startIndex, wordList.size).joinToString(" ")
            // QUEUE_FLUSH drops any queued or ongoing utterance, so a resume replaces speech
            // rather than appending to it.
            tts.speak(remainingText, TextToSpeech.QUEUE_FLUSH, null, "TTS_Summary")
        }
    }

    private fun scheduleNotificationWork() {
        // Each call enqueues a fresh one-time request delayed until the reminder time; this code
        // does not cancel or replace earlier requests.
        val delayMinutes = ReminderTiming.minutesUntilReminder()
        val workRequest = OneTimeWorkRequestBuilder<NotificationWorkStart>()
            .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
            .build()

        WorkManager.getInstance(applicationContext).enqueue(workRequest)
    }

    private fun readStoriesFromRaw(): ArrayList<FavoriteModel> {
        val jsonString = BufferedReader(InputStreamReader(resources.openRawResource(R.raw.stories)))
            .use { it.readText() }

        // Each story is parsed as a loose map, so the fields are pulled out below with safe casts.
        val jsonList: List<Map<String, Any>> = Gson().fromJson(jsonString, object : TypeToken<List<Map<String, Any>>>() {}.type)

        val db = StoryDatabaseHelper.getInstance(applicationContext)
        // Saved rows are keyed by title. If two rows share a title, associateBy keeps the last
        // one.
        val savedStories = db.appDatabaseDao().getAllStories().associateBy { it.storyTitle }

        return ArrayList(jsonList.map { storyMap ->
            val title = storyMap["title"] as? String ?: ""
            val type = storyMap["type"] as? String ?: ""
            FavoriteModel(
                storyTitle = title,
                storyType = type,
                isFavorite = savedStories[title]?.isFavorite ?: 0
            )
        })
    }

    private fun resetInput() {
        // Clearing the text first makes updateControls take its empty branch: title hidden and
        // edit icon disabled.
        binding.subtitleText.text = null
        updateControls()
        binding.titleText.visibility = View.INVISIBLE
        binding.subtitleText.hint = getString(R.string.paste_hint)
        stopReading()
        // Set after updateControls, so the play button shows as disabled while no text is present.
        binding.menuImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_disabled))
    }

    /**
     * Every call stops speech and resets the reading state, then swaps icons according to whether
     * text is present.
     */
    private fun updateControls() {
        tts.stop()
        stopReading()
        if (binding.subtitleText.text.isNotEmpty()) {
            binding.menuImage.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.menuImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
            binding.closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit))
        } else {
            binding.menuImage.visibility = View.VISIBLE
            binding.closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit_disabled))
            binding.titleText.visibility = View.INVISIBLE
        }
    }

    /**
     * Called on long press after tts.stop. The view is reset to a pasted state before the
     * clipboard is read, then one of three branches settles the final icons and hint.
     */
    private fun pasteFromClipboard() {
        binding.captionText.visibility = View.INVISIBLE
        binding.subtitleText.text = null
        binding.titleText.visibility = View.VISIBLE
        binding.menuImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
        binding.closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit))

        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is used, coerced to text and trimmed. The result is null when
        // the clipboard has no clip or no text.
        val clipData = clipboard.primaryClip?.getItemAt(0)?.coerceToText(this)?.toString()?.trim()

        clipData?.let {
            // Only single spaces separate words. Empty pieces from repeated spaces are dropped, so
            // "a  b" gives ["a", "b"], while a newline stays inside a word. A null clip leaves the
            // previous list in place.
            wordList = it.split(" ").filter { word -> word.isNotEmpty() }
        }

        when {
            clipData != null && clipData.isNotEmpty() -> {
                binding.subtitleText.text = clipData
                binding.subtitleText.hint = getString(R.string.pasted_text_hint)
                binding.menuImage.visibility = View.VISIBLE
                binding.animation.visibility = View.INVISIBLE
                binding.menuImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
                binding.closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit))
            }
            // Reached when the clip trims to an empty string; the list above is then empty and
            // playback controls are disabled.
            clipData != null -> {
                binding.subtitleText.hint = getString(R.string.clipboard_empty)
                binding.menuImage.visibility = View.VISIBLE
                binding.animation.visibility = View.INVISIBLE
                binding.menuImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_disabled))
                binding.closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit_disabled))
            }
            else -> {
                binding.menuImage.visibility = View.VISIBLE
                binding.animation.visibility = View.INVISIBLE
                binding.menuImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_disabled))
                binding.subtitleText.hint = getString(R.string.clipboard_no_text)
                binding.closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_edit_disabled))
            }
        }
    }

    /**
     * Returns to the idle state with the index at 0, so the next tap reads from the first word.
     */
    private fun stopReading() {
        tts.stop()
        isReading = false
        isPaused = false
        currentWordIndex = 0
        binding.animation.visibility = View.INVISIBLE
        binding.menuImage.visibility = View.VISIBLE
    }

    private fun loadStoriesAndHint() {
        loadStories()
        binding.subtitleText.hint = getString(R.string.paste_hint)
    }

    /**
     * A tap while idle starts at word 0. A tap while speaking pauses, keeping currentWordIndex. A
     * tap while paused resumes from that index. Nothing happens when the text view is empty.
     */
    private fun toggleSpeech() {
        if (binding.subtitleText.text.isNotEmpty()) {
            if (isReading) {
                if (isPaused) {
                    if (currentWordIndex < wordList.size) {
                        speakFromIndex(currentWordIndex)
                        isPaused = false
                        binding.animation.visibility = View.VISIBLE
                        binding.menuImage.visibility = View.INVISIBLE
                        binding.menuImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play))
                    } else {
                        stopReading()
                        toggleSpeech()
                    }
                } else {
                    // Stopping the engine here does not reset currentWordIndex, which is what lets
                    // the resume branch pick up where speech stopped.
                    tts.stop()
                    isPaused = true
                    binding.animation.visibility = View.INVISIBLE
                    binding.menuImage.visibility = View.VISIBLE
                }
            } else {
                currentWordIndex = 0
                speakFromIndex(0)
                isReading = true
                isPaused = false
                binding.animation.visibility = View.VISIBLE
                binding.menuImage.visibility = View.INVISIBLE
            }
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Listener and voice are set up only after a successful init; on failure a toast is
            // shown and the engine stays unconfigured.
            setupTtsVoiceWithPitch(tts, 1.07f)
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {}
                // Progress callbacks arrive off the UI thread, so state and views are updated
                // through runOnUiThread.
                override fun onDone(utteranceId: String) {
                    runOnUiThread {
                        // Finishing an utterance returns to idle, so the next tap starts from word
                        // 0 rather than resuming.
                        isReading = false
                        isPaused = false
                        binding.animation.visibility = View.INVISIBLE
                        binding.menuImage.visibility = View.VISIBLE
                        binding.menuImage.setImageDrawable(ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_play))
                    }
                }

                override fun onError(utteranceId: String) {}
                override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                    super.onRangeStart(utteranceId, start, end, frame)
                    runOnUiThread {
                        // Each range callback counts as one word spoken. That keeps the index
                        // absolute even after a resume, because resumed text starts at that same
                        // index.
                        currentWordIndex++
                    }
                }
            })
        } else {
            showToastMessage("Something went wrong. Please try again.", true)
        }
    }

    private fun showStartButton() {
        binding.menuImage.visibility = View.VISIBLE
        binding.animation.visibility = View.INVISIBLE
    }

    private fun openBookmarks() {
        binding.captionText.visibility = View.INVISIBLE
        navigateLauncher.launch(Intent(this, BookmarkActivity::class.java))
    }

    private fun openCollection() {
        binding.captionText.visibility = View.INVISIBLE
        // The "showAd" extra set to true is handed to the collection screen; returning goes
        // through navigateLauncher and restores the start button.
        navigateLauncher.launch(Intent(this, CollectionActivity::class.java).putExtra("showAd", true))
    }

    private fun openLicense() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        launchScreen(Intent(this, LicenseDetailActivity::class.java))
    }

    private fun openPasteText() {
        // Speech stops before the editor opens. The current subtitle text goes along as the
        // "PASTE_WORD" extra.
        tts.stop()
        binding.captionText.visibility = View.INVISIBLE
        navigateLauncher.launch(Intent(this, PasteTextActivity::class.java)
            .putExtra("PASTE_WORD", binding.subtitleText.text.toString()))
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        intent.putExtra("url", "http://consent.example:8081/consent/policy/app")
        startActivity(intent)
    }

    private fun init() {
        // hasExtra checks only that the key is present, not what value it holds.
        comeFromDemo = intent.hasExtra("comeFromDemo")

        // Passing this as the listener means onInit receives the engine's status once it has
        // bound.
        tts = TextToSpeech(this, this)
        // Order matters: tts exists before any listener that calls it is attached, and the banner
        // is set up later in onComplete and onResume rather than here.
        updateRemoveAdsButton()
        setUpClickListeners()
        setUpToolbar()
        scheduleNotificationWork()
        loadAds()
        checkPurchasePending()
        requestNotificationPermission()
        loadStoriesAndHint()
        setUpNavigationDrawer()
    }

    private fun toggleDrawer() {
        binding.captionText.visibility = View.INVISIBLE
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START)
        } else {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    private fun openStoryline() {
        binding.captionText.visibility = View.INVISIBLE
        navigateLauncher.launch(Intent(this, StorylineActivity::class.java)
            .putExtra("showAd", true))
    }

    /**
     * The tapped story travels to the chapter screen serialized as JSON, with a home origin
     * marker.
     */
    override fun onStoryClick(story: FavoriteModel) {
        binding.captionText.visibility = View.INVISIBLE
        val intent = Intent(this, ShowChapterActivity::class.java)
        intent.putExtra("showAd",true)
        intent.putExtra("COME_FROM", "IS_COME_FROM_HOME")
        intent.putExtra("HOME_PARAGRAPH", Gson().toJson(story))
        navigateLauncher.launch(intent)
    }

    private fun openAdConsent() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Network is required. With ads removed, the consent form is skipped and its drawer row
        // and divider are hidden instead.
        if (isInternetAvailable()) {
            if (!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
                loadConsentForm()
            } else {
                binding.header.llAdConsent.visibility = View.GONE
                binding.header.viewAdConsentDivider.visibility = View.GONE
            }
        } else {
            showSimpleDialog()
        }
    }

    private fun purchaseAdFree() {
        tts.stop()
        binding.captionText.visibility = View.INVISIBLE
        if (isInternetAvailable()) {
            // The product query runs only from the buy dialog's confirm callback, and only when
            // online.
            showDialogBuyAdFree(this) {
                queryProductDetails()
            }
        } else {
            showSimpleDialog()
        }
    }

    private fun openPrivacyOrConsent() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        if (isInternetAvailable()) {
            openPrivacyPolicy()
        } else {
            showSimpleDialog()
        }
    }

    override fun adLoad(isAdsEnabled: Boolean) {
        // Opened from the demo screen, no redirect is made. Otherwise a set "isStatusChanged" flag
        // replaces this screen with DemoActivity and finishes it.
        if (comeFromDemo) {
            // Nothing to do when opened from the demo screen
        } else {
            val isStatusChanged = AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)
            if (isStatusChanged) {
                val intent = Intent(this, DemoActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun requestServerAds() {
        loadServerAds(this)
    }

    /**
     * Re-applies the banner, ad hiding and pending-purchase check; the same banner and ad-hiding
     * steps also run in onResume.
     */
    override fun onComplete() {
        setupBanner()
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            hideAds()
        }
        checkPurchasePending()
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !PermissionHelper.hasPermissions(this, notificationPermissions)
        ) {
            // The permission is requested only when it is missing. The request code is passed
            // through to the helper as it stands.
            PermissionHelper.requestPermissions(this, notificationPermissions, 1234)
        }
    }

    private fun setUpClickListeners() {
        binding.footer.ivAdFree.setOnClickListener { purchaseAdFree() }
        binding.footer.ivBookmark.setOnClickListener { openBookmarks() }
        binding.footer.ivBack.setOnClickListener { toggleDrawer() }
        binding.footer.ivCollection.setOnClickListener { openCollection() }
        binding.hintText.setOnClickListener { openStoryline() }
        // A tap on the empty text area shows the caption and animates the logo as a hint. A long
        // press pastes from the clipboard.
        binding.subtitleText.setOnClickListener {
            if (binding.subtitleText.text.isEmpty()) {
                binding.captionText.visibility = View.VISIBLE
                animateHint()
            }
        }
        binding.subtitleText.setOnLongClickListener {
            tts.stop()
            pasteFromClipboard()
            true
        }
        binding.menuImage.setOnClickListener { toggleSpeech() }
        // Both the play icon and the speaking animation toggle speech, so a tap works whichever of
        // them is visible.
        binding.animation.setOnClickListener { toggleSpeech() }
        binding.titleText.setOnClickListener { resetInput() }
        binding.closeImage.setOnClickListener {
            // The edit screen opens only when there is text to edit.
            if (binding.subtitleText.text.isNotEmpty()){
                openPasteText()
            }
        }
        binding.header.ivCloseDrawer.setOnClickListener { binding.drawerLayout.closeDrawer(GravityCompat.START) }
        binding.header.llRateApp.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            showRateAppDialog(this) {
                openPlayStoreListing()
            }
        }
        binding.header.llAdFree.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            purchaseAdFree()
        }
        binding.header.llShareApp.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            shareApp()
        }
        binding.header.llPrivacyPolicy.setOnClickListener { openPrivacyOrConsent() }
        binding.header.llLicense.setOnClickListener { openLicense() }
        binding.header.llConfirmDialog.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            showConfirmDialog()
        }
        binding.header.llAdConsent.setOnClickListener { openAdConsent() }
    }

    private fun setUpToolbar() {
        binding.footer.ivAdFree.visibility = View.VISIBLE
        binding.footer.tvTitle.text = getString(R.string.home_title)
        binding.footer.ivBack.visibility = View.VISIBLE
        binding.footer.ivBookmark.visibility = View.VISIBLE
        binding.footer.ivCollection.visibility = View.VISIBLE
        binding.footer.ivBookmark.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bookmark))
    }

    private fun setUpNavigationDrawer() {
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Selecting an item marks it checked and closes the drawer. Returning true keeps the
        // selection shown.
        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            menuItem.isChecked = true
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
    }

    private fun animateHint() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.hint_animation)
        binding.logoImage.startAnimation(animation)
    }

    private fun shareApp() {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "${getString(R.string.share_message)}\n\nhttps://play.google.com/store/apps/details?id=$packageName"
            )
            type = "text/plain"
        }
        // Wrapped in a chooser. Whatever the share result, the external-screen flag is cleared on
        // return.
        shareLauncher.launch(Intent.createChooser(intent, "Share"))
    }

    private fun updateRemoveAdsButton() {
        // The ad-free and consent rows stay visible only when ads are not removed and the install
        // is flagged as from the store. The consent row also needs the EEA flag. For example, not
        // removed, from the store and not EEA leaves only the ad-free row.
        val isRemoveAdsSet = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (!isRemoveAdsSet) {
            val isFromPlayStore = AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
            if (!isFromPlayStore) {
                binding.header.llAdFree.visibility = View.GONE
                binding.header.llAdConsent.visibility = View.GONE
                binding.header.viewAdConsentDivider.visibility = View.GONE
            }
        } else {
            binding.header.llAdFree.visibility = View.GONE
            binding.header.llAdConsent.visibility = View.GONE
            binding.header.viewAdConsentDivider.visibility = View.GONE
        }

        val isEeaUser = AppPref.getInstance().sharedPreferences.getBoolean("EEA_USER", false)
        if (!isEeaUser) {
            binding.header.llAdConsent.visibility = View.GONE
            binding.header.viewAdConsentDivider.visibility = View.GONE
        }
    }

    /**
     * Hides the toolbar ad-free icon as well as the drawer rows; updateRemoveAdsButton leaves that
     * icon visible.
     */
    private fun hideAds() {
        binding.footer.ivAdFree.visibility = View.GONE
        binding.header.llAdFree.visibility = View.GONE
        binding.header.llAdConsent.visibility = View.GONE
        binding.header.viewAdConsentDivider.visibility = View.GONE
    }

    private fun setupBanner() {
        // When ads are disabled the banner view is removed from layout; otherwise the banner loads
        // once layout gives real heights.
        if (AdsSettings.isAdsEnabled()) {
            setupAdLayoutListener()
        } else {
            binding.panel.adView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        // Runs after the base onCreate, since the binding is used here and throughout init.
        applySystemBarsPadding(binding.contentLayout, binding.header.llDrawerTop)
        init()
    }

    override fun onPause() {
        // Speech stops but currentWordIndex is kept. If reading was active, the next tap resumes
        // from the paused word. If idle, isReading is false, so the tap still starts from word 0.
        tts.stop()
        showStartButton()
        isPaused = true
        super.onPause()
    }

    override fun onResume() {
        setupBanner()
        if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            hideAds()
        }
        // Ads are hidden when they are removed or when the install is not flagged as from the
        // store.
        if (!AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)) {
            hideAds()
        }
        super.onResume()
    }

    override fun onDestroy() {
        tts.stop()
        // Shutdown releases the engine binding; tts cannot be used after this.
        tts.shutdown()
        super.onDestroy()
    }

}
