/*
 * Bundles many unrelated no-argument callbacks into one class: each instance stores three untyped
 * values and a kind, and invoke casts those values to the types that kind expects before running
 * its branch. Pairing a kind with wrong values or wrong slot order is not caught at construction;
 * the cast throws only when invoke runs. Most branches return Unit, while kinds 4, 5, 11 and 16
 * return a computed value. The file-level suppression lets the code reach declarations internal to
 * other modules, such as the reflection internals used by kinds 5 and 11.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.widget.EditText
import android.widget.TextView
import android.view.View
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.AjustesActivity
import com.lantatix.canales.model.Episode
import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Series
import com.lantatix.canales.temas.kai.AjustesKaiActivity
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity
import com.lantatix.canales.temas.netflix.PerfilesActivity
import com.ziontv.tv.R
import java.io.ByteArrayInputStream
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlin.reflect.jvm.internal.toJavaClass

/** Shared no-argument callback; [kind] selects what is done with the three captured values. */
class StreamReaderTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Lambda<Any?>(0), ResultSupplier {
    /**
     * Reorders the arguments so hostname lands in second and the list in third, the slots kind 4
     * reads.
     */
    constructor(pinning: okhttp3.CertificatePinner, list: List<*>, hostname: String) : this(pinning, hostname, list, 4)
    /**
     * Places the activity first, the setter second and the getter third, as kind 1 expects.
     */
    constructor(onChange: (Any?) -> Any?, current: () -> Any?, activity: AjustesActivity) : this(activity, onChange, current, 1)
    /** The trimmed text typed into [field]. */
    private fun inputText(field: EditText): String = field.text.toString().trim()

    override fun invoke(): Any? {
      // Any kind outside 0 to 18 reaches else, which treats first as a Process.
      when (kind) {
        // Third is the action handed to DialogClickListener for the confirm dialog; second must be
        // a String.
        0 -> { val activity = first as AjustesActivity; val s = activity.getStringSafe(R.string.an_borrar_p); val s1 = activity.getStringSafe(R.string.an_si_borrar); val y = DialogClickListener(activity, third as () -> Any?); AjustesActivity.showConfirm(activity, "🗑", (second as String), s, s1, y) }
        // Reads the current Boolean through third and writes its negation through second, for
        // example true becomes false, then finishes the activity.
        1 -> { val toggled = !((third as () -> Any?).invoke() as Boolean); (second as (Any?) -> Any?).invoke(toggled); AjustesActivity.finishWithChanges(first as AjustesActivity) }
        // Empty input skips both direct matches and goes straight to the master pin check; the
        // callback must also be a SettingsItemAction or the cast throws.
        2 -> { val s = inputText(first as EditText); val activity = second as AjustesKaiActivity; val callback = third as () -> Any?; if (s.length > 0) { if (s == activity.prefs.getPass()) { callback.invoke(); return Unit }; if (AdultContentFilter.checkPin(activity.prefs, s)) { callback.invoke(); return Unit } }; if (AdultContentFilter.canSetMasterPin(s)) activity.lifecycleScope.launch { PinVerifyJob(activity, s, callback as SettingsItemAction).run() } else { DialogFactory.showMessage(activity, activity.stringOf(R.string.kai_aj_adulto), activity.stringOf(R.string.kai_aj_clave_mal)) } }
        // Fields are set before applySort so sorting uses the new order; the direction is stored
        // as 1 or 0 under a second key.
        3 -> { val order = (second as Ref.IntRef).element; val activity = first as VodBrowseActivity; activity.sortMode = order; activity.sortDescending = (third as Ref.BooleanRef).element; activity.getSharedPreferences("orden_vod", android.content.Context.MODE_PRIVATE).edit().putInt("crvck", order).apply(); activity.getSharedPreferences("orden_vod", android.content.Context.MODE_PRIVATE).edit().putInt("crvck_desc", if ((third as Ref.BooleanRef).element) 1 else 0).apply(); activity.applySort(); activity.reloadGrid(0, 0) }
        // With no cleaner the list is returned as given, and every element must still be an
        // X509Certificate or the cast throws.
        4 -> { val cleaner = (first as okhttp3.CertificatePinner).certificateChainCleaner; var list = third as List<*>; if (cleaner != null) list = cleaner.clean(list as List<java.security.cert.Certificate>, (second as String)); return list.map { it as X509Certificate } }
        // Next length-delimited message of the stream, or null at its end.
        5 -> { val settings = (third as kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext).components.extensionRegistryLite; return (first as kotlin.reflect.jvm.internal.impl.protobuf.Parser<*>).parseDelimitedFrom((second as ByteArrayInputStream), settings) }
        // Builds one MenuAction per channel; the ref must already hold its value, or the branch
        // throws the same error a lateinit read would.
        6 -> { val activity = first as ElegirMiareaActivity; val items = (second as ChannelGroup10).channels.map { val stream = it as LiveStream; MenuAction(stream.name, stream.streamIcon, DispatchLambda2(activity, 4, stream)) }; activity.setItems(items, ((third as Ref.ObjectRef<*>).element ?: throw UninitializedPropertyAccessException("lateinit property cats has not been initialized")) as ResultSupplier) }
        // Each group is labelled with its channel count, for example a group of 12 as name plus "
        // (12)", and picking it runs a kind 6 task sharing the same ref.
        7 -> { val activity = first as ElegirMiareaActivity; activity.setItems((second as HotPicksResult).groups.map { val group = it as ChannelGroup10; MenuAction(group.name + " (" + group.channels.size + ")", null, StreamReaderTask(activity, group, third as Ref.ObjectRef<*>, 6)) }, null) }
        // Builds the episode URL from the stored user and password plus the episode's id and ext.
        8 -> { val name = (second as Series).name; val activity = first as ElegirMiareaActivity; val episode = third as Episode; activity.returnResult(name, HostCache.buildEpisodeUrl(activity.prefs.getUser(), activity.prefs.getPass(), episode.id, episode.ext), null) }
        // Running on the activity's lifecycleScope ties the load to the activity, so it is
        // cancelled when the activity is destroyed.
        9 -> (first as ElegirMiareaActivity).lifecycleScope.launch(block = SeriesLoadTask(first as ElegirMiareaActivity, second as Series, third as Ref.ObjectRef<*>, null) as suspend CoroutineScope.() -> Unit)
        // INVISIBLE hides the view but keeps its layout space.
        10 -> { (first as TextView).setText(second as String); (third as View).setVisibility(View.INVISIBLE) }
        // Returns the Java generic supertype matching the Kotlin supertype: first the superclass,
        // otherwise the interface at the same index in getInterfaces and getGenericInterfaces,
        // which share one order; each failed step throws.
        11 -> { val classifier = (first as kotlin.reflect.jvm.internal.impl.types.KotlinType).constructor.declarationDescriptor; if (classifier !is kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) throw ReflectionUnavailableError("Supertype not a class: $classifier", 1); val superClass = classifier.toJavaClass() ?: throw ReflectionUnavailableError("Unsupported superclass of $second: $classifier", 1); val jClass = (third as kotlin.reflect.jvm.internal.KClassImpl<*>).jClass; return if (jClass.superclass == superClass) jClass.genericSuperclass else { val index = jClass.interfaces.indexOf(superClass); if (index < 0) throw ReflectionUnavailableError("No superclass of $second in Java reflection for $classifier", 1); jClass.genericInterfaces[index] } }
        // Flips the flag and relabels button 1 as the option text followed by the yes or no string
        // for the new value.
        12 -> { val kids = first as Ref.BooleanRef; kids.element = !kids.element; (second as ButtonDialog).getButton(1).text = (third as PerfilesActivity).getString(R.string.pf_kids_opt) + ": " + (third as PerfilesActivity).getString(if (kids.element) R.string.aj_si else R.string.aj_no) }
        // The index cycles 0 to 5, so 5 wraps to 0; avatarColors needs at least six entries.
        // Bounds are set because setCompoundDrawables draws at the drawable's own bounds.
        13 -> { val colorIndex = first as Ref.IntRef; colorIndex.element = (colorIndex.element + 1) % 6; (second as ButtonDialog).getButton(2).setCompoundDrawables(GradientDrawable().apply { setColor(PerfilesActivity.avatarColors[colorIndex.element]); cornerRadius = (second as ButtonDialog).dpToPx(8).toFloat(); setBounds(0, 0, (second as ButtonDialog).dpToPx(24), (second as ButtonDialog).dpToPx(24)) }, null, null, null) }
        // Blank or whitespace-only input does nothing and leaves the dialog open; otherwise the
        // dialog closes before the callback gets the trimmed text.
        14 -> { val s = inputText(first as EditText); if (s.length > 0) { (second as ButtonDialog).dismiss(); (third as (Any?) -> Any?).invoke(s) } }
        15 -> { val s = inputText(first as EditText); if (s.length > 0) { (second as ActionDialog).dismiss(); (third as (Any?) -> Any?).invoke(s) } }
        // Unlike kind 4, a missing cleaner throws NullPointerException here; the handshake's peer
        // certificates are cleaned against the address host.
        16 -> { val cleaner = (first as okhttp3.CertificatePinner).certificateChainCleaner!!; val list = (second as okhttp3.Handshake).peerCertificates; return cleaner.clean(list, (third as okhttp3.Address).url.host) }
        // Locale.ROOT keeps uppercasing independent of the device language; a null adapter skips
        // the refresh.
        17 -> (first as MutableSet<String>).addAll((second as List<String>).map { it.uppercase(Locale.ROOT) }).also { (((third as Ref.ObjectRef<*>).element ?: throw UninitializedPropertyAccessException("lateinit property rejilla has not been initialized")) as RecyclerView).adapter?.notifyDataSetChanged() }
        // Each output line goes to the handler; any error is swallowed, and "FIN" is offered in
        // finally so the consumer always sees the end marker.
        18 -> { val queue = second as LinkedBlockingQueue<Any>; val process = first as Process; try { val handler = TeamPickListener(third as AtomicBoolean, process, queue, 11); process.inputStream.bufferedReader().useLines { lines -> lines.forEach { handler.invoke(it) } } } catch (ignored: Throwable) { } finally { queue.offer("FIN") } }
        else -> { val process = first as Process; try { process.waitFor() } catch (ignored: Throwable) { }; (second as AtomicBoolean).set(false); VpnManager.scheduler.execute(DispatchRunnable3(third as AtomicBoolean, 12, process)) }
      }
      // Every branch that does not return early, including else, ends here and yields Unit.
      return Unit
    }
}
