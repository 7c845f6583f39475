/*
 * Runs the device activation screen. onCreate first checks the signing certificates, reusing a
 * result cached in CommonUtils. It then either forwards to the next screen when credentials are
 * already saved, or builds one of two layouts: a theme-supplied alternate one, or the standard one
 * with device code, key, QR image, pulsing dot and showcase. onResume launches an
 * ActivationChecker coroutine, and submit launches ActivationLoginTask after switching to the
 * loading state. setLoading and showMessage send their output to the alternate layout's callbacks
 * when it is in use, otherwise to the standard views.
 */
package com.lantatix.canales

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.ActionTask
import app.core.ActivationChecker
import app.core.ActivationClickListener
import app.core.ActivationConfigApplier
import app.core.ActivationLoginTask
import app.core.ActivationStore
import app.core.AppHelpers
import app.core.AppUiUtils
import app.core.BaseActivity
import app.core.CommonUtils
import app.core.DeferredAction2
import app.core.DialogClickListener
import app.core.EditorActionHandler
import app.core.EmptyStrings
import app.core.FocusScaleListener2
import app.core.HostCache
import app.core.LifecycleScopes
import app.core.VpnManager
import app.core.QrController
import app.core.SettingsStore
import app.core.ShowcaseView
import app.core.ShowcaseViews
import app.core.StringUtils3
import app.core.ThemeManager
import app.core.ThemedActivationViews
import app.core.UiActionRunnable
import app.core.ViewFactory3
import com.google.zxing.EncodeHintType
import app.core.ErrorCorrectionLevel
import com.ziontv.tv.R
import java.util.Locale

class ActivationActivity : BaseActivity() {

    /**
     * Assigned only on the standard-layout path, so code must check legacy first; reading it while
     * the alternate layout is active would throw.
     */
    lateinit var b: ShowcaseViews
    /**
     * Non-null when the theme supplied alternate views; submit, setLoading and showMessage prefer
     * these over b.
     */
    var legacy: ThemedActivationViews? = null
    lateinit var prefs: SettingsStore
    var slides: ShowcaseView? = null
    var anim: ObjectAnimator? = null
    /**
     * Callbacks for this runnable on h are removed in onResume and onPause, and onDestroy clears
     * everything on h.
     */
    val pendingResult = UiActionRunnable(this, 0)
    val h = Handler(Looper.getMainLooper())
    var resultCode = 0
    /**
     * Set when onCreate forwards saved credentials, so onResume does nothing afterwards.
     */
    var navigated = false
    /**
     * Set when the signature check fails, so onResume starts no checker or slideshow behind the
     * blocking dialog.
     */
    var blocked = false
    @Volatile
    @JvmField var loading = false
    /**
     * Holds the handle from addFocusableButton; onDestroy detaches its task from
     * VpnManager.listeners and clears it.
     */
    var qrSpec: QrController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in effect when the window is
        // created.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // Anti-reempaquetado: si la firma no es la original, no se usa la app.
        val ok = CommonUtils.cachedSignatureValid ?: checkIntegrity().also { CommonUtils.cachedSignatureValid = it }
        // A failed check shows a non-cancelable dialog; if even that throws, finishAffinityCompat
        // closes the task instead.
        if (!ok) {
            try {
                AppUiUtils.showDialogSafely(AlertDialog.Builder(this)
                    .setTitle("Copia no original")
                    .setMessage("Esta aplicación fue modificada y no puede usarse.\nPide la app oficial a tu proveedor.")
                    .setCancelable(false)
                    .setPositiveButton("Salir", DialogClickListener(this, 1))
                    .create())
            } catch (t: Throwable) {
                AppUiUtils.finishAffinityCompat(this)
            }
            blocked = true
            return
        }
        // Si ya hay cuenta guardada, se salta la activación.
        if (prefs.hasCredentials()) {
            // Marked before requesting permission so the onResume that follows skips all
            // activation work.
            navigated = true
            ThemeManager.resolveTheme(prefs).requestPermission(this, ActionTask(this, 1))
            return
        }
        // A non-null result selects the alternate layout, and the return below skips the whole
        // standard setup.
        val legacyViews = ThemeManager.resolveTheme(prefs).createAdSlot(this)
        if (legacyViews != null) {
            legacy = legacyViews
            setContentView(legacyViews.root)
            legacyViews.enterButton.setOnClickListener(ActivationClickListener(this, 0))
            loadQrCode(legacyViews.logo)
            (legacy?.inputPass ?: b.inputPass).setOnEditorActionListener(EditorActionHandler(this, 0))
            return
        }
        // Inflado manual equivalente a activity_activation.xml (View Binding de este módulo).
        val root = layoutInflater.inflate(R.layout.activity_activation, null, false)
        // Fails fast with the resource name when an expected view is absent, matching generated
        // View Binding behaviour.
        fun <T : View> req(id: Int): T = androidx.viewbinding.ViewBindings.findChildViewById<T>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(id)}")
        // Lookups whose results go unused still enforce that these views exist in the layout.
        req<TextView>(R.id.actAyuda)
        val cajaEntrar = req<FrameLayout>(R.id.actCajaEntrar)
        req<TextView>(R.id.actConProveedor)
        req<TextView>(R.id.actConUsuario)
        req<FrameLayout>(R.id.actDivisor)
        val actLogo = req<ImageView>(R.id.actLogo)
        req<LinearLayout>(R.id.actMitades)
        val punto = req<View>(R.id.actPunto)
        val qr = req<ImageView>(R.id.actQr)
        b = ShowcaseViews(
            root = root as FrameLayout,
            cajaEntrar = cajaEntrar,
            actLogo = actLogo,
            punto = punto,
            qr = qr,
            actVitrina = req(R.id.actVitrina),
            activationCode = req(R.id.activationCode),
            activationKey = req(R.id.activationKey),
            btnEnter = req(R.id.btnEnter),
            inputPass = req(R.id.inputPass),
            inputUser = req(R.id.inputUser),
            setupMessage = req(R.id.setupMessage),
            setupProgress = req(R.id.setupProgress),
            setupVersion = req(R.id.setupVersion),
            vitA = req(R.id.vitA),
            vitB = req(R.id.vitB),
            vitCarta = req(R.id.vitCarta),
            vitNombre = req(R.id.vitNombre),
            vitPuntos = req(R.id.vitPuntos),
            vitTexto = req(R.id.vitTexto),
        )
        setContentView(b.root)
        val code = prefs.getDeviceCode()
        // Locale.ROOT keeps the lowercased code independent of the device language.
        b.activationCode.text = code.lowercase(Locale.ROOT)
        b.activationKey.text = prefs.getDeviceKey()
        // QR con el host, el código sin ":" y la clave del dispositivo.
        val url = HostCache.baseUrl() + "" + code.replace(":", "") + "" + prefs.getDeviceKey()
        // A 100dp square in pixels; for example, density 2.0 gives a 200×200 matrix.
        val s = (100 * resources.displayMetrics.density).toInt()
        val bmp = try {
            val hints = mapOf(
                EncodeHintType.MARGIN to 0,
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
            )
            val mtx = LifecycleScopes.encodeQrMatrix(url, s, s, hints)
            val pixels = IntArray(mtx.width * mtx.height)
            for (i in pixels.indices) {
                // Row-major walk: x = i % width and y = i / width, so with width 200 index 401
                // maps to (1, 2); set modules become opaque black and the rest white.
                pixels[i] = if (mtx.get(i % mtx.width, i / mtx.width)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
            }
            // RGB_565 suffices because every pixel is opaque black or white.
            Bitmap.createBitmap(pixels, mtx.width, mtx.height, Bitmap.Config.RGB_565)
        } catch (e: Exception) {
            // Any encoding failure leaves bmp null, and the ImageView keeps whatever the layout
            // gave it.
            null
        }
        if (bmp != null) b.qr.setImageBitmap(bmp)
        // Falls back to "?" when the package lookup fails.
        val version = try { packageManager.getPackageInfo(packageName, 0).versionName } catch (e: Exception) { "?" }
        StringUtils3.setPrefixedText(b.setupVersion, "", version)
        b.btnEnter.setOnClickListener(ActivationClickListener(this, 1))
        val d = resources.displayMetrics.density
        // A StateListDrawable uses the first state that matches in insertion order, so the empty
        // catch-all state must come last; focused and pressed both get red with a white stroke.
        b.btnEnter.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), createButtonBackground(d, 0xFFE60012.toInt(), true))
            addState(intArrayOf(android.R.attr.state_pressed), createButtonBackground(d, 0xFFE60012.toInt(), true))
            addState(intArrayOf(), createButtonBackground(d, 0xFF2C2C30.toInt(), false))
        }
        b.btnEnter.onFocusChangeListener = FocusScaleListener2(0)
        qrSpec = AppHelpers.addFocusableButton(this, b.cajaEntrar, b.btnEnter, code.lowercase(Locale.ROOT), 15f, ViewFactory3(this, 0))
        b.punto.background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFFE60012.toInt()) }
        // Pulses the dot between 25% and full opacity every 800 ms, reversing forever until
        // onDestroy cancels it.
        anim = ObjectAnimator.ofFloat(b.punto, View.ALPHA, 0.25f, 1f).apply {
            duration = 800; repeatMode = ValueAnimator.REVERSE; repeatCount = ValueAnimator.INFINITE; start()
        }
        val ss = ShowcaseView(this, b, prefs)
        ss.update(true)
        slides = ss
        loadQrCode(b.actLogo)
        b.inputPass.setOnEditorActionListener(EditorActionHandler(this, 0))
    }

    override fun onResume() {
        super.onResume()
        if (navigated || blocked) return
        // Credentials saved while this screen was away send the user straight on.
        if (prefs.hasCredentials()) { goToNext(); return }
        h.removeCallbacks(pendingResult)
        CommonUtils.launchCoroutine(lifecycleScope, null, 0, ActivationChecker(this, null), 3)
        // Auto-advance starts after 3.5 s only with at least two items; setting scheduled first
        // stops repeated resumes from posting it twice.
        slides?.let { if (!it.scheduled && it.items.size >= 2) { it.scheduled = true; it.handler.postDelayed(it.advanceRunnable, 3500) } }
    }

    override fun onPause() {
        super.onPause()
        h.removeCallbacks(pendingResult)
        slides?.stopAutoScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on h, not only pendingResult.
        h.removeCallbacksAndMessages(null)
        slides?.stopAutoScroll()
        anim?.cancel()
        // Removing the listener keeps VpnManager from holding a task created for this destroyed
        // activity.
        qrSpec?.let { s ->
            (s.task as? DeferredAction2)?.let { VpnManager.listeners.remove(it) }
            s.task = null
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only Back is blocked while loading; other keys pass through.
        if (loading) { if (event.keyCode == KeyEvent.KEYCODE_BACK) return true }
        // An exception thrown during dispatch is reported as handled instead of propagating.
        return try { super.dispatchKeyEvent(event) } catch (e: Exception) { true }
    }

    fun goToNext() {
        ThemeManager.resolveTheme(prefs).initialize(this)
        finish()
    }

    fun submit() {
        val u = StringUtils3.textOf(legacy?.inputUser ?: b.inputUser)
        val p = StringUtils3.textOf(legacy?.inputPass ?: b.inputPass)
        // Either field blank shows the setup_empty error and starts no request.
        if (u.isEmpty() || p.isEmpty()) { showMessage(getString(R.string.setup_empty), false); return }
        // Loading is set before the launch so the disabled button blocks a second submit while the
        // task runs.
        setLoading(true)
        CommonUtils.launchCoroutine(lifecycleScope, null, 0, ActivationLoginTask(this, u, p, null), 3)
    }

    fun setLoading(y: Boolean) {
        loading = y
        // The alternate layout handles the visual state through its own callback, and the early
        // return skips the standard views.
        legacy?.let {
            (it.onLoadingChanged as Function1<Boolean, Unit>).invoke(y)
            it.enterButton.isEnabled = !y
            return
        }
        b.setupProgress.visibility = if (y) View.VISIBLE else View.GONE
        b.btnEnter.isEnabled = !y
        b.btnEnter.alpha = if (y) 0.55f else 1f
        b.btnEnter.setText(if (y) R.string.act_entrando else R.string.act_enter)
    }

    fun showMessage(m: String, ok: Boolean) {
        // In the alternate layout the ok flag is not used; only the text is forwarded.
        legacy?.let { (it.onMessage as Function1<String, Unit>).invoke(m); return }
        b.setupMessage.text = m
        // Green for success, red for errors.
        b.setupMessage.setTextColor(if (ok) 0xFF30D158.toInt() else 0xFFFF6961.toInt())
        b.setupMessage.visibility = View.VISIBLE
    }

    fun loadQrCode(v: ImageView?) {
        // The default logo shows at once; the ActivationConfigApplier coroutine then receives the
        // same view, which may be null.
        v?.let { ActivationStore.showDefaultLogo(it) }
        CommonUtils.launchCoroutine(lifecycleScope, null, 0, ActivationConfigApplier(this, v, null), 3)
    }

    /**
     * onCreate stores this result in CommonUtils.cachedSignatureValid and consults that cache
     * before calling it.
     */
    private fun checkIntegrity(): Boolean {
        return try {
            // Con otro paquete se bloquea; sin firma esperada o sin certificados no se bloquea.
            if (packageName != "") return false
            val expected = EmptyStrings.resolve("")
            val allowed = CommonUtils.signingCertificateDigests(this) as List<String>
            if (expected.isEmpty() || allowed.isEmpty()) return true
            // Passes when any certificate digest contains the expected text as a substring, not
            // only when it is an exact match.
            allowed.any { it.contains(expected) }
        } catch (t: Throwable) { true }
    }

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun createButtonBackground(density: Float, color: Int, stroke: Boolean): GradientDrawable =
            StringUtils3.solidDrawable(color).apply {
                // Scales by density; for example, at 3.0 the radius is 30px and the stroke 6px.
                cornerRadius = 10 * density
                // The unfocused state gets a transparent stroke of the same width, so the button's
                // drawn bounds stay the same across states.
                setStroke((2 * density).toInt(), if (stroke) Color.WHITE else Color.TRANSPARENT)
            }
    }
}
