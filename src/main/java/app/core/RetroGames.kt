package app.core

import android.os.Environment
import com.lantatix.canales.temas.rqtv.JuegosRqActivity
import java.io.File
import java.text.Collator
import java.util.Locale
import java.util.zip.ZipInputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The games under Juegos/ in shared storage, sorted by name. A file counts by its own extension
 * (ConsoleRegistry.extensionIndex), or, inside a folder named after a console (aliasIndex, lowercase
 * without spaces), by any of that console's extensions and containers. Hidden folders are skipped.
 */
fun loadAllGames(activity: JuegosRqActivity): List<DownloadConfig> {
    val root = File(Environment.getExternalStorageDirectory(), "Juegos")
    val games = ArrayList<DownloadConfig>()
    root.walkTopDown().onEnter { !it.name.startsWith(".") }.filter { it.isFile }.forEach { file ->
        val ext = file.extension.lowercase(Locale.ROOT)
        val folder = ConsoleRegistry.aliasIndex[file.parentFile?.name?.lowercase(Locale.ROOT)?.replace(" ", "")]
        val console = if (folder != null && (ext in folder.extensions || ext in folder.fallback)) folder
            else ConsoleRegistry.extensionIndex[ext]
        if (console != null) games.add(DownloadConfig(file, console))
    }
    val byName = CollatorComparator(Collator.getInstance(), 1)
    return games.sortedWith { a, b -> byName.invoke(a, b) as Int }
}

/** Downloads [url] into [file] with the shared client, reporting bytes done and total; false on any failure. */
fun downloadFile(file: File, url: String, callback: (Long, Long) -> Unit): Boolean = try {
    val client = RetroArchLocator.lazyValue.value as OkHttpClient
    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
        val body = response.body
        if (!response.isSuccessful || body == null) return false
        val total = body.contentLength()
        var done = 0L
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    callback(done, total)
                }
            }
        }
        true
    }
} catch (e: Exception) {
    file.delete()
    false
}

/** Makes the folder of the core library; false when it cannot be written. */
fun checkCoreLibrary(libraryFile: File): Boolean {
    val dir = libraryFile.parentFile ?: return false
    return (dir.isDirectory || dir.mkdirs()) && dir.canWrite()
}

/** Takes the core library out of the downloaded zip into [libraryFile]; the zip is deleted. Null when missing. */
fun unzipCoreLibrary(libraryFile: File, zipFile: File): File? = try {
    ZipInputStream(zipFile.inputStream()).use { zip ->
        var entry = zip.nextEntry
        while (entry != null && (entry.isDirectory || entry.name.substringAfterLast('/') != libraryFile.name)) entry = zip.nextEntry
        if (entry == null) return null
        val temp = File(libraryFile.path + ".tmp")
        temp.outputStream().use { zip.copyTo(it) }
        if (temp.renameTo(libraryFile)) libraryFile else {
            temp.delete()
            null
        }
    }
} catch (e: Exception) {
    null
} finally {
    zipFile.delete()
}
