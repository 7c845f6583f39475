/*
 * Runs one deferred action chosen by an integer tag against a single untyped target and returns
 * whatever that branch yields. The branches are unrelated to one another: view and activity
 * tweaks, player track settings, reading peer certificates from a connection, finding classpath
 * roots, reflection type helpers and coroutine launches. The only state is the two constructor
 * fields. Each call to invoke casts target afresh, so one instance can run its action any number
 * of times.
 */
package app.core

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import android.view.View
import com.lantatix.canales.SeriesActivity
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.seriesRoot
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
import okhttp3.internal.connection.RealConnection
import okio.Path.Companion.toOkioPath
import okio.openZip

/**
 * Runs one action picked by tag. Each tag casts target to its own type, so a mismatched pair
 * throws ClassCastException. Any tag outside 0..25 calls ResultList.release().
 */
internal class DeferredAction2(private val target: Any, private val tag: Int) : ResultSupplier {
    /**
     * The when is an expression, so branches that end in a call returning Unit give Unit to the
     * caller, while tags 0 and 1 can give null.
     */
    override fun invoke(): Any? = when (tag) {
        // A null or blank subtitle gives null. For example, "  " gives null and "es" gives "es".
        0 -> (target as PlayerViewHolder).subtitle?.takeUnless { it.isBlank() }
        1 -> (target as SupplierHolder).supplier?.invoke()
        // If directo is set, a LevelMenuItem is built for it; otherwise a GamesMenuScreen is built
        // for the same host with 0.
        2 -> { val sh = target as GameHost; sh.directo?.let { LevelMenuItem(sh, it) } ?: GamesMenuScreen(sh, 0) }
        3 -> (target as PeliculasZionActivity).binding.bottomView.setBackgroundResource(R.color.zion_gris)
        // The current parameters are copied through buildUpon, track type 3 is disabled in the
        // copy, and the rebuilt object is assigned back. Editing the builder alone would change
        // nothing on the player.
        4 -> { val p = target as ExoPlayer; val builder = p.trackSelectionParameters.buildUpon(); builder.setTrackTypeDisabled(3, true); p.trackSelectionParameters = builder.build() }
        // The player is released before the loading indicator is hidden.
        5 -> { val a = target as ProEo; a.releasePlayer(); a.hideLoading() }
        // The !! throws NullPointerException when the connection has no handshake, and each peer
        // certificate is cast to X509Certificate.
        6 -> (target as RealConnection).handshake()!!.peerCertificates.map { it as X509Certificate }
        7 -> {
            val ocp = target as ClassPathScanner
            val thisLoader = ocp.loader
            val fileSystem = ocp.fileSystem
            // Resources for the empty name list the classpath directory roots. Only file: URLs are
            // kept, each paired with the scanner's file system.
            val fileCandidates = thisLoader.getResources("")
                .toList()
                .mapNotNull { url ->
                    when (url.protocol) {
                        "file" -> fileSystem to File(url.toURI()).toOkioPath()
                        else -> null
                    }
                }

            // Each jar on the classpath is found through its manifest entry. That jar is then
            // opened as a zip file system and scanned from ClassPathScanner.ROOT.
            val jarCandidates = thisLoader.getResources("META-INF/MANIFEST.MF")
                .toList()
                .mapNotNull { url ->
                    val s = url.toString()
                    if (!s.startsWith("jar:file:")) return@mapNotNull null
                    // URLs with no "!" are skipped. For example,
                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" cuts to "file:/a/b.jar", which
                    // becomes the zip's path.
                    val split = (s.indexOf("!").takeIf { it != -1 } ?: return@mapNotNull null)
                    val fileRoot = File(URI.create(s.substring("jar:".length, split))).toOkioPath()
                    fileSystem.openZip(fileRoot) to ClassPathScanner.ROOT
                }

            // Directory roots come before jar roots in the returned list.
            fileCandidates + jarCandidates
        }
        8 -> (target as ViewModelStoreOwner).viewModelStore
        9 -> { val s = target as ScopeFactory; s.factory(s.arg) }
        // Returns target itself, unchanged.
        10 -> target
        11 -> { val activity = target as SeriesActivity; applyRootLayout(activity, activity.binding.seriesRoot); Unit }
        12 -> { val t = target as SeriesDetailActivity; t.prefs.toggleSeriesInMyList(t.seriesId); t.updateFavoriteLabel() }
        // The whole adapter is redrawn only when the pin-session state differs from lastState. The
        // new state is stored first, so a repeat call with no change does nothing.
        13 -> { val t = target as SeriesGridActivity; if (t.lastState != AdultContentGuard.isPinSessionActive()) { t.lastState = AdultContentGuard.isPinSessionActive(); t.adapter.notifyDataSetChanged() }; Unit }
        14 -> (target as SeriesZionActivity).binding.bottomView.setBackgroundResource(R.color.zion_gris)
        15 -> kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt.starProjectionType(target as kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor)
        // The template is expanded before it is rendered.
        16 -> { val z = target as TemplateRenderer; z.render(z.template.expand()) }
        17 -> (target as KeySource).requestKey().wrap()
        18 -> (target as TemporadasIboProActivity).finish()
        19 -> (target as ItemViewsHolder).view.setVisibility(View.VISIBLE)
        // Builds an error type of kind CANNOT_COMPUTE_ERASED_BOUND, with target's toString as its
        // argument.
        20 -> kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, target.toString())
        21 -> (target as LazyHolder).items
        // The activity monitor's service check (as its minute tick, TaskRunner kind 23, runs it).
        22 -> { val d = target as EventDispatcher6; CommonUtils.launchCoroutine((d.host as BaseActivity).lifecycleScope, null, 0, TokenRefresher(d, null), 3); Unit }
        23 -> (target as ChannelCardView2).label.setVisibility(View.VISIBLE)
        // The process's error stream is read to its end and every line is discarded. Any throwable
        // is swallowed, so this tag always yields Unit.
        24 -> { try { (target as Process).errorStream.bufferedReader().forEachLine { } } catch (e: Throwable) {} }
        25 -> (target as QrController).refresh()
        else -> (target as ResultList).release()
    }
}
