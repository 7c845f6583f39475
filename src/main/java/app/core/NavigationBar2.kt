/*
 * Builds the top bar of a TV screen as one horizontal row: the app logo, a breadcrumb with an
 * optional back pill, a title box, an optional extra view, and then round focusable icon buttons.
 * Every button comes from addButton, which wires its click action and focus styling and records it
 * in botones. The init then spaces the buttons only after all of them exist. updatePath rewrites
 * the breadcrumb and shows or hides the back pill whenever the screen changes place.
 * layoutCheckTask is posted each time the bar is attached and removed before it detaches.
 */
package app.core

import com.lantatix.canales.AjustesActivity
import com.lantatix.canales.temas.original.BuscarEo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ziontv.tv.R

// ============================================================================
// Clase para crear la Barra de Navegación proporcionando coherencia visual
// ============================================================================

@SuppressLint("ViewConstructor")
class NavigationBar2(
    private val activity: Activity,
    @JvmField val headerView: TextView,
    withSettings: Boolean,
    showSearch: Boolean = true,
    extraView: TextView? = null
) : LinearLayout(activity) {

    val ui = ViewStyler(activity)
    val prefs = SettingsStore(activity)

    /**
     * Breadcrumb text, empty until updatePath sets it; the earlier segments keep this 72% white,
     * and only the last one is recoloured.
     */
    private val pathView: TextView = ui.createText(24, ColorPalettes.whiteWithAlpha(0.72f), "", 0, 1)

    /**
     * The back pill starts with empty text; updatePath sets its label and hides it when there is
     * nothing to go back to.
     */
    private val backButton: TextView = ui.createText(18, ColorPalettes.whiteWithAlpha(0.8f), "", 1, 1).apply {
        background = ui.createBox(ColorPalettes.whiteWithAlpha(0.1f), 99)
        setPadding(ui.scaled(14), ui.scaled(7), ui.scaled(14), ui.scaled(7))
        gravity = Gravity.CENTER_VERTICAL

        val arrowColor = ColorPalettes.whiteWithAlpha(0.8f)
        // mutate() keeps the tint from reaching other users of the same drawable, and setBounds is
        // needed because setCompoundDrawables draws with the drawable's own bounds.
        val arrowIcon = activity.getDrawable(R.drawable.eo_ic_atras)?.mutate()?.apply {
            setBounds(0, 0, ui.scaled(18), ui.scaled(18)); setTint(arrowColor)
        }
        setCompoundDrawables(arrowIcon, null, null, null)
        compoundDrawablePadding = ui.scaled(8)
    }

    val slideView: TextView = ui.createText(26, Color.WHITE, "", 1, 1)

    val durationView: TextView = ui.createText(18, ColorPalettes.whiteWithAlpha(0.7f), "", 0, 1)

    /**
     * Every button made by addButton, in the order it was added; the init reads this list to set
     * the gaps between buttons.
     */
    val botones = ArrayList<View>()

    companion object {
        /**
         * The label that names the focused bar button. It starts hidden; the bar's buttons show it
         * with their name on focus and place it under themselves (BackgroundTask kind 4).
         */
        @JvmStatic
        fun createClock(ui: ViewStyler): TextView = ui.createText(18, Color.WHITE, "", 1, 1).apply {
            background = ui.createBox(ColorPalettes.blackWithAlpha(0.7f), 99)
            setPadding(ui.scaled(14), ui.scaled(6), ui.scaled(14), ui.scaled(6))
            visibility = View.GONE
        }
    }

    /**
     * Posted from onAttachedToWindow and cancelled in onDetachedFromWindow.
     */
    private val layoutCheckTask = PeriodicUpdater2(this, 3)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        
        // Permitimos que los iconos y brillos se vean fuera de los márgenes sin ser cortados
        clipChildren = false
        clipToPadding = false

        // --- ICONO DE LA APP ---
        val appIcon = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_START
            adjustViewBounds = true
            ImageStyler.showDefaultLogo(this)
        }
        addView(
            appIcon,
            LayoutParams(ui.wrapContent, ui.scaled(74)).apply {
                marginEnd = ui.scaled(20)
            }
        )
        // maxWidth only takes effect because adjustViewBounds is true, so a wide logo is capped at
        // 300 scaled units.
        appIcon.maxWidth = ui.scaled(300)

        // --- SECCIÓN ESQUERDA (RUTA + BOTÓN ATRÁS) ---
        val leftContainer = UiHelpers.createAlignedLayout(activity, 0, Gravity.CENTER_VERTICAL).apply {
            addView(pathView, LayoutParams(ui.wrapContent, ui.wrapContent))
            addView(backButton, LayoutParams(ui.wrapContent, ui.wrapContent).apply { marginStart = ui.scaled(18) })
        }

        // Width 0 with weight 1 makes the left section take all the spare width, which pushes the
        // title, extra view and buttons to the right edge.
        addView(leftContainer, LayoutParams(0, ui.wrapContent, 1f).apply { marginEnd = ui.scaled(20) })

        // --- TÍTULO PRINCIPAL DE LA PÁGINA ---
        val titleBox = UiHelpers.createAlignedLayout(activity, 0, Gravity.CENTER_VERTICAL).apply {
            background = ui.createBox(ColorPalettes.blackWithAlpha(0.4f), 99, 1, ColorPalettes.whiteWithAlpha(0.13f))
            setPadding(ui.scaled(20), ui.scaled(11), ui.scaled(20), ui.scaled(11))
            addView(slideView)
            addView(durationView, LayoutParams(ui.wrapContent, ui.wrapContent).apply { marginStart = ui.scaled(10) })
        }

        addView(titleBox, LayoutParams(ui.wrapContent, ui.wrapContent).apply { marginEnd = ui.scaled(20) })

        // --- TAB FOCUS ---
        extraView?.let { addView(it, LayoutParams(ui.wrapContent, ui.wrapContent).apply { marginEnd = ui.scaled(20) }) }

        // --- BOTÓN BÚSQUEDA ---
        if (showSearch) {
            addButton(R.drawable.eo_ic_buscar, activity.getString(R.string.eo_buscar)) {
                activity.startActivity(Intent(activity, BuscarEo::class.java))
            }
        }

        if (withSettings) {

            // The VPN button is added only when an extra view was given, and then only when
            // withSettings is also true.
            if (extraView != null) {
                addButton(
                    R.drawable.ic_vpn_inicio,
                    activity.getString(R.string.vpn_g)
                ) {
                    TvHelper.toggleVpn(activity)
                }.apply {
                    // Child 0 is the icon that addButton placed in the frame.
                    val estadoIcon = getChildAt(0) as ImageView
                    // The listener set by addButton is kept and called first, so the background,
                    // scale and default tint still apply; a connected VPN then overrides the tint
                    // with green when focused and red when not.
                    val focusAnterior = onFocusChangeListener
                    onFocusChangeListener = OnFocusChangeListener { vista, focus ->
                        focusAnterior?.onFocusChange(vista, focus)
                        if (VpnManager.isConnected) {
                            estadoIcon.setColorFilter(if (focus) Color.GREEN else Color.RED)
                        }
                    }
                    TvHelper.sharedHelper9.bindFocusAnimation(this, estadoIcon, {
                        if (VpnManager.isConnected) {
                            (getChildAt(0) as ImageView).setColorFilter(Color.GREEN)
                        }
                        // The icon's colour without a VPN one (ViewActionLambda reads a number): addButton's focus tint.
                        if (hasFocus()) Color.BLACK else Color.WHITE
                    })
                }
            }
            
            addButton(R.drawable.eo_ic_ajustes, activity.getString(R.string.eo_ajustes)) {
                activity.startActivity(Intent(activity, AjustesActivity::class.java))
            }
            addButton(R.drawable.eo_ic_tema, activity.getString(R.string.eo_tema)) {
                // The chosen theme is saved as in Ajustes, and the home is rebuilt with it.
                DialogUtils.showThemePicker(activity, prefs) { t: AppFeatures ->
                    prefs.setTheme(t.versionName)
                    prefs.setThemePanel("")
                    // NEW_TASK together with CLEAR_TASK discards the existing task and starts
                    // HomeActivity as its new root, so no screen drawn with the old theme stays on
                    // the back stack.
                    activity.startActivity(Intent(activity, com.lantatix.canales.HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            }
        }

        // --- ESPACIADO DE IZQUIERDA A DERECHA DE LOS BOTONES ---
        val postSpace = ui.scaled(20)
        // This runs after every addButton call. The first button gets no start margin and each
        // later one gets 20 scaled units, for example search, VPN, settings and theme at 0, 20, 20
        // and 20.
        botones.forEachIndexed { index, view -> if (index > 0) (view.layoutParams as LayoutParams).marginStart = postSpace }
    }

    /**
     * For segments ["Movies", "Action"], the text becomes "Movies  ›  Action", with the separator
     * at 40% white and "Action" in bold white. An empty list leaves the breadcrumb blank, and a
     * null backText hides the back pill.
     */
    fun updatePath(backText: String?, segments: List<String>) {
        // La ruta se separa con flechas tenues y el último segmento se resalta en negrita
        val builder = SpannableStringBuilder()
        segments.forEachIndexed { index, segment ->
            if (index > 0) {
                val separatorStart = builder.length
                builder.append("  \u203a  ")
                builder.setSpan(ForegroundColorSpan(ColorPalettes.whiteWithAlpha(0.4f)), separatorStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val segmentStart = builder.length
            builder.append(segment)
            // Only the final segment is styled, which marks the current place in the path.
            if (index == segments.size - 1) {
                builder.setSpan(StyleSpan(Typeface.BOLD), segmentStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(Color.WHITE), segmentStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        pathView.text = builder
        
        backButton.apply {
            visibility = if (backText == null) View.GONE else View.VISIBLE
            if (backText != null) text = activity.getString(R.string.eo_atras_fmt, backText)
        }
    }

    /**
     * Returns the frame so a caller can add behaviour on top, as the VPN button does by wrapping
     * the focus listener.
     */
    private fun addButton(iconRes: Int, text: String, action: ResultSupplier): FrameLayout {
        val icon = ui.createIcon(iconRes, Color.WHITE)
        
        val btn = FrameLayout(activity).apply {
            isFocusable = true
            isClickable = true
            background = ui.createBox(true, ColorPalettes.blackWithAlpha(0.4f), 0, 2, ColorPalettes.whiteWithAlpha(0.15f))
            addView(icon, FrameLayout.LayoutParams(ui.scaled(28), ui.scaled(28), Gravity.CENTER))
            
            setOnClickListener { action.invoke() }
            
            setOnFocusChangeListener { focusedView, hasFocus ->
                icon.setColorFilter(if (hasFocus) Color.BLACK else Color.WHITE)
                // The background is rebuilt on every focus change: a white pill when focused, a
                // dark translucent pill otherwise, each with the same thin border.
                focusedView.background = ui.createBox(if (hasFocus) Color.WHITE else ColorPalettes.blackWithAlpha(0.4f), 99, 2, ColorPalettes.whiteWithAlpha(0.15f))
                // Focus enlarges the button by 12% over 120 ms, and losing focus returns it to
                // full scale; clipChildren false on the bar keeps the enlarged edge from being cut
                // off.
                focusedView.animate().scaleX(if (hasFocus) 1.12f else 1f).scaleY(if (hasFocus) 1.12f else 1f).setDuration(120).start()
                focusedView.contentDescription = text
            }
        }

        botones.add(btn)
        // Each button is a fixed 62 by 62 scaled square, with the 28-unit icon centred inside it.
        addView(btn, LayoutParams(ui.scaled(62), ui.scaled(62)))
        return btn
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the task before posting it keeps a detach and re-attach from leaving two copies
        // queued.
        removeCallbacks(layoutCheckTask)
        post(layoutCheckTask)
    }

    override fun onDetachedFromWindow() {
        // The task is removed before super runs, so it cannot fire on a view that has left the
        // window.
        removeCallbacks(layoutCheckTask)
        super.onDetachedFromWindow()
    }
}
