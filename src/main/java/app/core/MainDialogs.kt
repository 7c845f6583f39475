package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import com.ziontv.tv.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's shared dialogs and their helpers. */
object MainDialogs {
    /** The player the in-app trailer choice hands its link to. */
    @JvmField var playerResolver: Player? = Player

    /** The streams of a live sync grouped into topics (games and channels), by category name. */
    @JvmStatic
    fun loadChannelGroups(sync: SyncResult): ChannelBundle {
        val cats = sync.categories.associate { it.categoryId to it.categoryName }
        return ChannelBundle(SportsSchedule.groupChannels(sync.streams, cats), sync.streams, cats)
    }


    /**
     * The extra row of the home screens' exit dialogs, as (label, action) pairs: "Cambiar perfil"
     * (the profile picker) when there are several profiles or the only one has a PIN, as the
     * start screen decides; empty otherwise, and the dialogs then add no row.
     */
    @JvmStatic
    fun buildMenuItemsFor(context: Context): ArrayList<Pair2<String, ResultSupplier>> {
        val items = ArrayList<Pair2<String, ResultSupplier>>()
        val profiles = SettingsStore(context).getProfiles().filterIsInstance<Profile>()
        if (profiles.size >= 2 || profiles.firstOrNull()?.pin?.isNotEmpty() == true) {
            items.add(Pair2(context.getString(R.string.pf_switch), ResultSupplier {
                context.startActivity(android.content.Intent(context, com.lantatix.canales.temas.netflix.PerfilesActivity::class.java)
                    .putExtra("cambiar", true).putExtra("admin", false))
            }))
        }
        return items
    }

    /**
     * Whether the theme button may open the theme picker: a free theme with several available,
     * a theme on trial, or trial themes not yet seen (the rule of the Ajustes theme entry).
     */
    @JvmStatic
    fun shouldShowProfiles(prefs: SettingsStore): Boolean =
        (prefs.isFreeTheme() && ThemeManager.getAvailableThemes(prefs).size > 1) ||
            AppState.getActiveTrial(prefs) != null ||
            AppState.filterUnseenTrials(prefs, prefs.getThemesToTest()).isNotEmpty() ||
            AppState.filterUnseenTrials(prefs, prefs.getTestedThemes()).isNotEmpty()

    /** The theme picker; the chosen theme is saved as in Ajustes and the home is rebuilt with it. */
    @JvmStatic
    fun showSettings(activity: Activity, prefs: SettingsStore) {
        DialogUtils.showThemePicker(activity, prefs) { t: AppFeatures ->
            prefs.setTheme(t.versionName)
            prefs.setThemePanel("")
            activity.startActivity(android.content.Intent(activity, com.lantatix.canales.HomeActivity::class.java)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    /** The notice shown instead of the picker: this theme isn't included, ask the provider. */
    @JvmStatic
    fun showExitThemeDialog(activity: Activity) {
        val dialog = ActionDialog(activity, activity.getString(R.string.pie_tema), activity.getString(R.string.salir_tema_pedir))
        dialog.addButton(android.content.DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.account_close), null)
        AppUiUtils.showDialogSafely(dialog)
    }

    /** An expiry in epoch seconds as dd/MM/yyyy; missing, non-numeric or not positive is unlimited. */
    @JvmStatic
    fun formatExpiration(context: Context, expDate: String?): String =
        expDate?.trim()?.toLongOrNull()?.takeIf { it > 0 }
            ?.let { SimpleDateFormat("dd/MM/yyyy", Locale("es")).format(Date(it * 1000)) }
            ?: context.getString(R.string.account_exp_unlimited)
    /**
     * The 4-digit PIN keypad. nuevo: any four digits are offered to aceptar (a PIN being set);
     * otherwise a PIN that aceptar refuses is checked with the panel before it counts as wrong.
     * aceptar returns whether the PIN was accepted; an accepted PIN closes the dialog.
     */
    @JvmStatic
    fun showPinDialog(context: Context, nuevo: Boolean, title: String?, hint: CharSequence?, aceptar: Function1<String, *>) {
        val a = context as BaseActivity
        val k = DialogUtils.createDialog(a, 420)
        val column = k.source as LinearLayout
        val f = k.data as ViewFactory2
        val titleView = f.textViewCore(title ?: a.getString(if (nuevo) R.string.parental_create_title else R.string.parental_ask_title), 19f, -1, true, 2)
        val hintView = f.textViewCore(hint ?: a.getString(if (nuevo) R.string.parental_create_hint else R.string.parental_ask_hint), 14f, -3355444, false, 2)
        val puntos = f.textViewCore("", 28f, -1, true, 1)
        val error = f.textViewCore("", 13f, -1092784, false, 1)
        error.visibility = View.INVISIBLE
        DialogUtils.showDots(puntos, 0)
        for (v in arrayOf(titleView, hintView, puntos, error)) {
            v.gravity = Gravity.CENTER
            val lp = LinearLayout.LayoutParams(f.fillSize, f.wrapSize)
            lp.topMargin = f.pxValue(8)
            column.addView(v, lp)
        }
        val esperando = Ref.BooleanRef()
        val pin = Ref.ObjectRef<String>()
        pin.element = ""
        val kind = if (nuevo) 0 else 1
        var first: TextView? = null
        for (keys in arrayOf("123", "456", "789", "<0")) {
            val row = LinearLayout(a)
            row.gravity = Gravity.CENTER
            for (c in keys) {
                val key = f.textViewCore(if (c == '<') "⌫" else c.toString(), 20f, -1, true, 1)
                key.gravity = Gravity.CENTER
                key.isFocusable = true
                key.background = f.roundedBackground(-12961220, 12)
                key.setOnFocusChangeListener { v, has -> v.background = f.roundedBackground(if (has) -14575885 else -12961220, 12) }
                key.setOnClickListener(PinClickListener(c, esperando, pin, error, aceptar, a, puntos, k, kind))
                val lp = LinearLayout.LayoutParams(f.pxValue(72), f.pxValue(52))
                lp.setMargins(f.pxValue(5), f.pxValue(5), f.pxValue(5), f.pxValue(5))
                row.addView(key, lp)
                if (first == null) first = key
            }
            column.addView(row, LinearLayout.LayoutParams(f.fillSize, f.wrapSize))
        }
        val dialog = k.host as android.app.Dialog
        dialog.setOnKeyListener(PinKeyListener(esperando, pin, error, aceptar, a, puntos, k, kind))
        AppUiUtils.showDialogSafely(dialog)
        first?.requestFocus()
    }

    /** Parental control switch: with blocking on the PIN turns it off, otherwise a new PIN turns it on. */
    @JvmStatic
    fun showParentalPinPrompt(a: BaseActivity, prefs: SettingsStore, onDone: ResultSupplier) {
        if (prefs.isAdultBlocked()) showPinDialog(a, false, null, null, PinDialogAction(prefs, a, onDone, 0))
        else showPinDialog(a, true, null, null, PinDialogAction(prefs, a, onDone, 1))
    }

    /** Asks the current PIN, then a new one (PinDialogAction variant 3, then 2). */
    @JvmStatic
    fun showChangePinDialog(a: BaseActivity, prefs: SettingsStore) {
        showPinDialog(a, false, null, null, PinDialogAction(prefs, a, ResultSupplier { Unit }, 3))
    }

    /**
     * The account dialog of the detail panels: account code, user and expiry date. The expiry is
     * fetched after the dialog shows; a missing, non-numeric or non-positive one reads as
     * unlimited, and nothing is written once the dialog is closed.
     */
    @JvmStatic
    fun showAccountInfo(a: BaseActivity, prefs: SettingsStore) {
        val prefix = a.getString(R.string.account_code_label) + ": " + prefs.getDeviceCode().uppercase(Locale.ROOT) + "\n" +
            a.getString(R.string.account_user_label) + ": " + prefs.getUser() + "\n" +
            a.getString(R.string.account_exp_label) + ": "
        val dialog = ActionDialog(a, a.getString(R.string.account_title), prefix + a.getString(R.string.account_exp_loading))
        dialog.addButton(-2, a.getString(R.string.account_close), null)
        dialog.show()
        a.lifecycleScope.launch {
            val user = try {
                ApiRepository.getUserInfo(prefs)
            } catch (cancelled: kotlinx.coroutines.CancellationException) {
                throw cancelled
            } catch (error: Exception) {
                null
            }
            if (!dialog.isShowing) return@launch
            // expDate is epoch seconds.
            val expiry = user?.expDate?.trim()?.toLongOrNull()?.takeIf { it > 0 }
                ?.let { SimpleDateFormat("dd/MM/yyyy", Locale("es")).format(Date(it * 1000)) }
                ?: a.getString(R.string.account_exp_unlimited)
            dialog.setMessage(prefix + expiry)
        }
    }

    /** A list of options and a cancel button; onCancel runs when the dialog closes without a choice. */
    @JvmStatic
    fun showChoiceDialog(activity: Activity, title: String, options: List<String>, cancelLabel: String, onCancel: Function0<*>, onPick: Function1<Int, *>) {
        val holder = DialogFactory.create(activity, title, null, 0)
        val elegido = Ref.BooleanRef()
        val buttons = options.mapIndexed { i, label ->
            DialogFactory.addButtons(holder, arrayOf(Pair2(label, { elegido.element = true; onPick.invoke(i) })), false)[0]
        }
        DialogFactory.addButtons(holder, arrayOf(Pair2(cancelLabel, { })), true)
        holder.dialog.setOnDismissListener { if (!elegido.element) onCancel.invoke() }
        AppUiUtils.showDialogSafely(holder.dialog)
        buttons.firstOrNull()?.requestFocus()
    }

    /** A title, a message and two buttons; onConfirm runs only on the confirm button, the other just closes. */
    @JvmStatic
    fun showConfirmDialog(activity: Activity, title: String, message: CharSequence?, confirmLabel: String, closeLabel: String, onConfirm: Function0<*>) {
        val holder = DialogFactory.create(activity, title, message, 460)
        val buttons = DialogFactory.addButtons(holder, arrayOf(Pair2(confirmLabel, { onConfirm.invoke() }), Pair2(closeLabel, { })), false)
        AppUiUtils.showDialogSafely(holder.dialog)
        buttons.firstOrNull()?.requestFocus()
    }

    /** A version check's result under the server address in the dialog; the check button works again. */
    @JvmStatic
    fun showVersionResult(dialog: ActionDialog, url: String, activity: Activity, button: TextView, resId: Int) {
        dialog.setMessage(url + "\n\n" + activity.getString(resId))
        button.isEnabled = true
        button.requestFocus()
    }

    /**
     * The installed-version dialog with "Buscar" and "Cerrar" (as MainActivity.showVersionDialog):
     * "Buscar" is disabled while VersionCheckTask asks the remote config for a newer version.
     */
    @JvmStatic
    fun showVersionDialog(activity: Activity) {
        val version = try {
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        } catch (e: Exception) {
            null
        } ?: ""
        val actual = activity.getString(R.string.version_instalada_fmt, version)
        val dialog = ActionDialog(activity, activity.getString(R.string.version_titulo), actual)
        dialog.addButton(android.content.DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.version_buscar), null)
        dialog.addButton(android.content.DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.account_close), null)
        AppUiUtils.showDialogSafely(dialog)
        val buscar = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
        buscar.requestFocus()
        buscar.setOnClickListener {
            // Disabled until the check reports, so a second check cannot start meanwhile.
            buscar.isEnabled = false
            dialog.setMessage(actual + "\n\n" + activity.getString(R.string.version_buscando))
            (activity as? androidx.lifecycle.LifecycleOwner)?.lifecycleScope?.launch {
                VersionCheckTask(dialog, buscar, activity, actual).run()
            }
        }
    }

    /** The app's launcher icon as a bitmap, read off the main thread. */
    @JvmStatic
    suspend fun loadIcon(a: Activity): Bitmap? = withContext(Dispatchers.IO) {
        a.packageManager.getApplicationIcon(a.applicationInfo).toBitmap()
    }
}
