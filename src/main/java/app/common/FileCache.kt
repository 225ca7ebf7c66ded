/*
 * These functions delete, read and write one file in the app's data directory, named by
 * ReminderConfig.getAdDataFileName(). Each write replaces the whole file, and a read returns the
 * full content as a string.
 */
package app.common

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException

fun Context.deleteCacheFile() {
    val mFile: File = File(
        applicationInfo.dataDir
                + "/"
                + ReminderConfig.getAdDataFileName()
    )
    if (mFile.exists()) {
        mFile.delete()
    }
}

fun Context.readCacheFile(): String? {
    try {
        val f =
            File(applicationInfo.dataDir + "/" + ReminderConfig.getAdDataFileName())
        val `is`: FileInputStream = FileInputStream(f)
        // The buffer is sized from available() and filled by one read call.
        val size: Int = `is`.available()
        val buffer = ByteArray(size)
        `is`.read(buffer)
        `is`.close()
        // The bytes are decoded with the platform's default charset.
        return String(buffer)
    } catch (e: IOException) {
        e.printStackTrace()
        // A missing file throws FileNotFoundException, an IOException, so callers get "" and never
        // null here.
        return ""
    }
}

fun Context.writeCacheFile(mJsonResponse: String) {
    try {
        // FileWriter without append replaces any earlier content of the file.
        // use closes the writer even when write or flush throws.
        FileWriter(
            applicationInfo.dataDir
                    + "/"
                    + ReminderConfig.getAdDataFileName()
        ).use { file ->
            file.write(mJsonResponse)
            file.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
