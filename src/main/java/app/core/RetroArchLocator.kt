/*
 * Finds an installed, enabled RetroArch package, checks whether it can read external storage, and
 * downloads either the APK or libretro core libraries. Core libraries live in a fixed folder on
 * external storage. fetchCoreLibrary reuses a non-empty existing file, and otherwise downloads a
 * zip into the cache and unzips it. The APK download tries its mirrors in order and keeps the
 * first file whose package name starts with com.retroarch.
 */
package app.core

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RetroArchLocator {

    val packageNames = listOf(
        "com.retroarch",
        "com.retroarch.aarch64",
        "com.retroarch.ra32"
    )

    val lazyValue = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_15)

    /**
     * Returns the first listed package that is installed and enabled. Lookups that throw, such as
     * for a missing package, are skipped.
     */
    fun findInstalledRetroArch(context: Context): ApplicationInfo? =
        packageNames.firstNotNullOfOrNull {
            try {
                context.packageManager.getApplicationInfo(it, 0)
                    .takeIf(ApplicationInfo::enabled)
            } catch (_: Exception) {
                null
            }
        }

    fun getCoreLibraryFile(abi: String, core: String) = File(
        Environment.getExternalStorageDirectory(),
        "Juegos/.nucleos/$abi/${core}_libretro_android.so"
    )

    /**
     * True below Android M, for packages targeting R or later, or when the package holds
     * READ_EXTERNAL_STORAGE.
     */
    fun canReadExternalStorage(context: Context, info: ApplicationInfo) = SDK_INT < Build.VERSION_CODES.M ||
            info.targetSdkVersion >= Build.VERSION_CODES.R ||
            context.packageManager.checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                info.packageName
            ) == PackageManager.PERMISSION_GRANTED

    // A downloaded APK that is not RetroArch is deleted; a failed download moves on to the next mirror.
    suspend fun downloadRetroArchApk(context: Context, callback: (Long, Long) -> Unit) =
        File(context.cacheDir, "retroarch.apk").takeIf {
            // The function returns null unless some mirror succeeds, and any stops at the first
            // success.
            listOf(
                "https://downloads.example/retroarch/RetroArch.apk",
                "https://buildbot.libretro.com/stable/1.22.2/android/RetroArch.apk"
            ).any { url ->
                withContext(Dispatchers.IO) { downloadFile(it, url, callback) } &&
                        (withContext(Dispatchers.IO, PackageNameFromApk(context, it, null) as suspend CoroutineScope.() -> String?)
                            ?.startsWith("com.retroarch") == true || run {
                            it.delete()
                            false
                        })
            }
        }

    suspend fun fetchCoreLibrary(
        context: Context,
        abi: String,
        core: String,
        callback: (Long, Long) -> Unit
    ): File? {
        val libraryFile = getCoreLibraryFile(abi, core)
        // An existing non-empty library is returned without a check or any network call.
        if (libraryFile.isFile && libraryFile.length() > 0) {
            return libraryFile
        }

        val cacheFile = File(context.cacheDir, "${core}_${abi}.zip")
        // Downloading happens only when checkCoreLibrary approves. A failed check or download
        // yields null, and otherwise the result comes from unzipCoreLibrary.
        return if (withContext(Dispatchers.IO) { checkCoreLibrary(libraryFile) } &&
            withContext(Dispatchers.IO) {
                val url = String.format(
                    "https://buildbot.libretro.com/nightly/android/latest/%s/%s_libretro_android.so.zip",
                    abi,
                    core
                )
                downloadFile(cacheFile, url, callback)
            }) {
            withContext(Dispatchers.IO) { unzipCoreLibrary(libraryFile, cacheFile) }
        } else {
            null
        }
    }
}
