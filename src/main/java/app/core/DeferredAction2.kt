package app.core

import androidx.media3.exoplayer.ExoPlayer
import android.view.View
import com.lantatix.canales.SeriesActivity
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity
import com.lantatix.canales.temas.original.ProEo
import com.lantatix.canales.temas.pro.SeriesGridActivity
import com.lantatix.canales.temas.zion.PeliculasZionActivity
import com.lantatix.canales.temas.zion.SeriesZionActivity
import com.ziontv.tv.R
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate

/**
 * Runs one action picked by tag. Each tag casts target to its own type, so a mismatched pair
 * throws ClassCastException. Any tag outside 0..25 calls ResourceHolder.release().
 */
internal class DeferredAction2(private val target: Any, private val tag: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (tag) {
        // A blank subtitle yields null instead of an empty string.
        0 -> (target as PlayerViewHolder).subtitle?.takeUnless { it.isBlank() }
        1 -> (target as SupplierHolder).supplier?.invoke()
        // Uses LevelMenuItem when directo is set, otherwise GamesMenuScreen starting at 0.
        2 -> { val sh = target as GameHost; sh.directo?.let { LevelMenuItem(sh, it) } ?: GamesMenuScreen(sh, 0) }
        3 -> (target as PeliculasZionActivity).binding.host.setBackgroundResource(R.color.zion_gris)
        4 -> { val p = target as ExoPlayer; val builder = p.trackSelectionParameters.buildUpon(); builder.setTrackTypeDisabled(3, true); p.trackSelectionParameters = builder.build() }
        5 -> { val a = target as ProEo; a.releasePlayer(); a.hideLoading() }
        // chain must be non-null here, and every certificate is cast to X509Certificate.
        6 -> (target as CertificateHolder).chain!!.certificates().map { it as X509Certificate }
        7 -> {
            val ocp = target as ClassPathScanner
            val thisLoader = ocp.loader
            val fileSystem = ocp.fileSystem
            // Only classpath roots with a file: URL become directory candidates. Other protocols
            // are dropped.
            val fileCandidates = thisLoader.getResources("")
                .toList()
                .mapNotNull { url ->
                    when (url.protocol) {
                        "file" -> fileSystem to pathOf(File(url.toURI()))
                        else -> null
                    }
                }

            // Each jar with a manifest is found by its jar: URL. For
            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" the archive is "file:/a/b.jar".
            val jarCandidates = thisLoader.getResources("META-INF/MANIFEST.MF")
                .toList()
                .mapNotNull { url ->
                    val s = url.toString()
                    if (!s.startsWith("jar:file:")) return@mapNotNull null
                    val split = (s.indexOf("!").takeIf { it != -1 } ?: return@mapNotNull null)
                    val fileRoot = pathOf(File(URI.create(s.substring("jar:".length, split))))
                    val zipOpenRequest = fileSystem.openReadOnly(fileRoot)

                    zipOpenRequest.use { handle ->
                        // Scan backwards from the end of the file for the end-of-central-directory record.
                        var scanOffset = handle.size() - 22
                        // A file shorter than 22 bytes cannot hold an end-of-central-directory
                        // record.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + handle.size())
                        }
                        // The archive comment is at most 65535 bytes, so the search stops about 64
                        // KiB before the last possible record start.
                        val stopOffset = maxOf(scanOffset - 65536L, 0L)
                        var commentByteCount = 0
                        lateinit var centralDirectory: CentralDirectory
                        while (true) {
                            val source = buffered(handle.source(scanOffset))
                            try {
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                    val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Archives spread over several disks are rejected.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the central directory size, which is not needed.
                                    source.skip(4L)
                                    // Masked so an offset above 2^31 stays positive.
                                    val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = source.readShortLe().toInt() and 0xffff
                                    centralDirectory = CentralDirectory(commentByteCount, entryCount, centralDirectoryOffset)
                                    // Reads past the comment without keeping it.
                                    source.readUtf8(commentByteCount.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // Steps back one byte per miss, opening a new source at each offset.
                            scanOffset -= 1L
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }

                        // A zip64 locator, if present, sits right before the end-of-central-directory record.
                        val locatorOffset = scanOffset - 20
                        // When the 20-byte zip64 locator is present, the zip64 record replaces the
                        // entry count and offset. The comment length is kept.
                        if (locatorOffset > 0L) {
                            buffered(handle.source(locatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithZip64Record = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // The total disk count must be exactly 1.
                                    if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    buffered(handle.source(zip64RecordOffset)).use { zip64 ->
                                        val signature = zip64.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + hexString(101075792)
                                                        + " but was " + hexString(signature)
                                            )
                                        }
                                        // Skips the record size and the two version fields.
                                        zip64.skip(12L)
                                        val diskNumber = zip64.readIntLe()
                                        val diskWithCentralDir = zip64.readIntLe()
                                        val entryCount = zip64.readLongLe()
                                        if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the central directory size.
                                        zip64.skip(8L)
                                        val centralDirectoryOffset = zip64.readLongLe()
                                        centralDirectory = CentralDirectory(commentByteCount, entryCount, centralDirectoryOffset)
                                    }
                                }
                            }
                        }

                        val centralDirectoryStream = buffered(handle.source(centralDirectory.offset))
                        val entries = centralDirectoryStream.use { stream ->
                            (0L until centralDirectory.count)
                                .mapNotNull {
                                    val header = readCentralDirectoryEntry(stream)
                                    // Every local header must lie before the central directory, or
                                    // the archive is treated as corrupt.
                                    if (header.offset >= centralDirectory.offset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Every header is still read so the stream stays aligned.
                                    // keepEntry only decides which entries are kept.
                                    header.takeIf { keepEntry(header.name) }
                                }
                        }
                        ZipFileEntries(
                            zipPath = fileRoot,
                            fileSystem = fileSystem,
                            entryCells = buildPathTree(entries),
                        ) to ClassPathScanner.ROOT
                    }
                }

            // Directory roots come before jar roots in the result.
            fileCandidates + jarCandidates
        }
        8 -> resolveStore(target as StoreProvider)
        9 -> { val s = target as ScopeFactory; s.factory(s.arg) }
        10 -> target
        11 -> { val activity = target as SeriesActivity; applyRootLayout(activity, activity.binding.seriesRoot); Unit }
        12 -> { val t = target as SeriesDetailActivity; t.prefs.toggleSeriesInMyList(t.seriesId); t.updateFavoriteLabel() }
        // Rebinds the whole list only when the PIN session state has changed since the last check.
        13 -> { val t = target as SeriesGridActivity; if (t.lastState != AdultContentGuard.isPinSessionActive()) { t.lastState = AdultContentGuard.isPinSessionActive(); t.adapter.notifyDataSetChanged() }; Unit }
        14 -> (target as SeriesZionActivity).binding.host.setBackgroundResource(R.color.zion_gris)
        15 -> (target as TypeParameterType).typeParameter.upperBound()
        16 -> { val z = target as TemplateRenderer; z.render(z.template.expand()) }
        17 -> (target as KeySource).requestKey().wrap()
        18 -> (target as TemporadasIboProActivity).finish()
        19 -> (target as ItemViewsHolder).view.setVisibility(View.VISIBLE)
        20 -> kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, target.toString())
        21 -> (target as LazyHolder).items
        22 -> { (target as EventDispatcher6).activity.handleEvent(); Unit }
        23 -> (target as ChannelCardView2).label.setVisibility(View.VISIBLE)
        // Drains the error stream, discarding every line and swallowing any failure.
        24 -> { try { (target as Process).errorStream.bufferedReader().forEachLine { } } catch (e: Throwable) {} }
        25 -> (target as QrController).refresh()
        else -> (target as ResourceHolder).release()
    }
}
