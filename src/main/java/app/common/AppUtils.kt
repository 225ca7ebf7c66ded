/*
 * Collects stateless Context and Activity extension helpers for restarting at the splash screen,
 * checking connectivity, opening settings or the store listing, configuring text-to-speech,
 * posting notifications and checking the install source. Each helper gets what it needs from its
 * receiver, system services or AppPref, and shares no state with the others. getRestartIntent
 * produces an intent that can be passed to showNotification as the tap target.
 */
package app.common

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging
import com.quaroria.englishtutor.activities.SplashhActivity
import java.util.Locale

/**
 * NEW_TASK together with CLEAR_TASK drops the existing back stack, so the splash activity starts a
 * fresh task; the extra is always set to true.
 */
fun Context.getRestartIntent(): Intent {
    return Intent(this, SplashhActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra(launchedFromNotificationKey, true)
    }
}


/**
 * A missing preference reads as false; only when the flag is true is the Firebase messaging token
 * deleted, so no new token is requested here.
 */
fun resetTokenIfAdsRemoved() {
    val adsAreRemoved: Boolean =
        AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
    if (adsAreRemoved) {
        FirebaseMessaging.getInstance().deleteToken()
    }
}

/**
 * Reports true only when the active network has capabilities that include NET_CAPABILITY_INTERNET.
 * With no active network the capabilities are null, giving false, and any exception is printed and
 * also gives false.
 */
fun Context.isInternetAvailable(): Boolean {
    try {
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = connectivityManager.activeNetwork
        val actNw = connectivityManager.getNetworkCapabilities(nw)
        return actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } catch (e: Exception) {
        try {
            e.printStackTrace()
            return false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    return false
}

/**
 * A requestCode above zero launches for a result so the caller's onActivityResult is called on
 * return; zero or a negative value launches without one.
 */
fun Activity.openAppSettings(requestCode: Int) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    val uri = Uri.fromParts("package", this.getPackageName(), null)
    intent.setData(uri)
    if (requestCode > 0) {
        this.startActivityForResult(intent, requestCode)
    } else {
        this.startActivity(intent)
    }
}

fun Context.openPlayStoreListing() {
    val appPackageName = packageName
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$appPackageName")
    )

    // NEW_TASK lets this run from a non-Activity Context, and NO_HISTORY keeps the store out of
    // the back stack once the user leaves it.
    intent.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    )

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Fallback to browser
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
        )
        startActivity(browserIntent)
    }
}

/**
 * Selects the engine by package, applies the pitch and looks up the voice by exact name; if the
 * voice list is null or has no match, the US English locale is set instead.
 */
fun Context.setupTtsVoiceWithPitch(tts: TextToSpeech,pitch: Float) {
    tts.setEngineByPackageName("com.google.android.tts")
    tts.setPitch(pitch)
    val voice = tts.voices?.find { it.name == "en-us-x-sfb-local" }
    if (voice != null) {
        tts.voice = voice
    } else {
        tts.language = Locale.US
    }
}

/**
 * Does the same as setupTtsVoiceWithPitch with the pitch fixed at 1.07.
 */
fun Context.setupTtsVoice(tts: TextToSpeech) {
    tts.setEngineByPackageName("com.google.android.tts")
    tts.setPitch(1.07f)
    val voice = tts.voices?.find { it.name == "en-us-x-sfb-local" }
    if (voice != null) {
        tts.voice = voice
    } else {
        tts.language = Locale.US
    }
}


fun Context.showNotification(channelId: String,notificationId:Int,title:String,message:String,intent: Intent,) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Request code 0 is the same on every call, and FLAG_ONE_SHOT makes the PendingIntent usable
    // only once.
    val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val defaultColor = ContextCompat.getColor(this, com.quaroria.englishtutor.R.color.purple_500)

    // Notification channels exist from API 26; the channel is created on every call with the same
    // id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(channelId,getString(com.quaroria.englishtutor.R.string.app_name),NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = getString(com.quaroria.englishtutor.R.string.app_name)
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        channel.setShowBadge(true)
        notificationManager.createNotificationChannel(channel)
    }
    val notificationBuilder = NotificationCompat.Builder(this, channelId)

    notificationBuilder.setSmallIcon(com.quaroria.englishtutor.R.drawable.app_logo)
        .setContentTitle(title)
        .setContentText(message)
        // dynamic sized text multiline.
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setDefaults(Notification.DEFAULT_ALL)
        .setColor(defaultColor)
        .setContentIntent(pendingIntent)

    // Posting again with the same notificationId replaces the earlier notification.
    notificationManager.notify(notificationId, notificationBuilder.build())
}


@Suppress("DEPRECATION")
fun Context.isInstalledFromStore(): Boolean {
    val allowedInstallers = listOf(
        "com.android.vending",
        "com.google.android.feedback",
        "com.sec.android.app.samsungapps",
        "com.realmestore.app",
        "com.amazon.venezia",
        "vivo",
        "xiaomi",
        "com.heytap.market"
    )
    return try {
        val pm = packageManager
        val installer: String? = when {
            // From API 30 the initiating package is read; older releases use the deprecated
            // installer lookup, hence the suppression.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                pm?.getInstallSourceInfo(packageName)?.initiatingPackageName

            else ->
                pm?.getInstallerPackageName(packageName)
        }
        // Uses substring matching, so any installer name containing "vivo" is accepted; a null
        // installer yields false.
        installer?.let { installerStr ->
            allowedInstallers.any { allowed ->
                installerStr.contains(allowed)
            }
        } ?: false
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
