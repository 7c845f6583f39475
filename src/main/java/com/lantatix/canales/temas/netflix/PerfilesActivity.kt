package com.lantatix.canales.temas.netflix

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ActionDialog
import app.core.ActionLambda
import app.core.BaseActivity
import app.core.ClickDispatcher3
import app.core.EditorActionListener
import app.core.FocusColorListener
import app.core.LabelSupplier
import app.core.ActivationStore
import app.core.MainDialogs
import app.core.ProfileAction
import app.core.PinCallback
import app.core.Profile
import app.core.ResultSupplier
import app.core.SettingsStore
import app.core.StreamActionLambda
import app.core.StreamReaderTask
import app.core.ThemeManager
import app.core.AppUtils
import app.core.ViewFactory6
import app.core.computeIndex
import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R

/**
 * Selector de perfiles: se eligen, se crean y se editan los perfiles.
 * Un PIN opcional protege el acceso a cada perfil.
 */
class PerfilesActivity : BaseActivity() {

    lateinit var prefs: SettingsStore
    private lateinit var factory: ViewFactory6

    private lateinit var row: LinearLayout          // fila de perfiles (centrada)
    private lateinit var title: TextView
    private lateinit var manageButton: TextView     // Gestionar / Listo (parte inferior)

    /** Modo gestión: muestra un lápiz sobre cada perfil. */
    @JvmField var manageMode = false

    /** true si se abrió para cambiar de perfil: al salir, si el perfil activo
     *  cambió, vuelve al Home. */
    @JvmField var changeProfile = false

    /** Perfil con el que se abrió la pantalla (para detectar cambios). */
    @JvmField var startProfile: Profile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, while a theme change can still affect the views that
        // are created next.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        factory = ViewFactory6(this)
        changeProfile = intent.getBooleanExtra(EXTRA_CHANGE, false)
        // Se entra ya en modo gestión solo si se abre como admin y el perfil
        // activo no es Kids.
        manageMode = intent.getBooleanExtra(EXTRA_ADMIN, false) && !prefs.activeProfile.kids
        // On Back this is compared with the current active profile using !=, which is equals and
        // not identity.
        startProfile = prefs.activeProfile

        val root = FrameLayout(this).apply { setBackgroundColor(C_BG) }

        // Logo arriba-izquierda
        root.addView(ImageView(this).apply {
            ActivationStore.showDefaultLogo(this)
            scaleType = ImageView.ScaleType.FIT_START
        }, FrameLayout.LayoutParams(factory.dpToPx(100), factory.dpToPx(40)).apply {
            leftMargin = factory.dpToPx(40); topMargin = factory.dpToPx(26)
        })

        // Contenido centrado: título + fila de perfiles
        val centered = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
        title = factory.createTextView("", 30f, C_WHITE, true)
        centered.addView(title)

        row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER }
        centered.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = factory.dpToPx(34)
        })

        // Botón "Gestionar perfiles / Listo" (parte inferior)
        manageButton = factory.createButton("", 13f, 0x33FFFFFF) {
            // After toggling, the row is rebuilt and focus goes to the active profile.
            manageMode = !manageMode
            refreshProfiles(prefs.activeProfile.id)
        }
        centered.addView(manageButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, factory.dpToPx(38)).apply {
            topMargin = factory.dpToPx(40)
        })

        // -2 is WRAP_CONTENT, so the block stays centered in the screen.
        root.addView(centered, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        setContentView(root)
        refreshProfiles(prefs.activeProfile.id)
    }

    /** Botón Atrás del mando: fuera del modo admin, sale del modo gestión; si no,
     *  cierra (y vuelve al Home si se abrió para cambiar y el perfil activo cambió). */
    override fun dispatchKeyEvent(e: KeyEvent): Boolean {
        // Back is consumed on both DOWN and UP, so the default handling never finishes the
        // activity by itself. The action only runs on UP, which means it runs once per press.
        if (e.keyCode == KeyEvent.KEYCODE_BACK) { if (e.action == KeyEvent.ACTION_UP) {
            // When the screen was opened as admin, Back never just leaves manage mode; it closes
            // the screen directly.
            if (manageMode && !intent.getBooleanExtra(EXTRA_ADMIN, false)) { manageMode = false; refreshProfiles(prefs.activeProfile.id) }
            else { if (changeProfile && prefs.activeProfile != startProfile) { startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) }; finish() }
        }; return true }
        return super.dispatchKeyEvent(e)
    }

    /** Rehace la fila de perfiles y da el foco al perfil con selectedId
     *  (o al primero si no está). */
    fun refreshProfiles(selectedId: Int) {
        val profiles = (prefs.profiles as List<Profile>)
        title.text = getString(if (manageMode) R.string.pf_manage else R.string.pf_who)
        // Gestionar y "+ Agregar perfil" solo con un perfil activo que no sea Kids.
        val canManage = !prefs.activeProfile.kids
        // Botón inferior: "Gestionar" fuera del modo gestión; "Listo" dentro.
        manageButton.text = if (manageMode) "✓  " + getString(R.string.pf_done) else "✎  " + getString(R.string.pf_manage)
        // Kids profiles cannot manage, so the button is removed from the layout.
        manageButton.visibility = if (canManage) View.VISIBLE else View.GONE
        // The row is rebuilt from scratch on every refresh, so old cards never stay alongside new
        // ones.
        row.removeAllViews()
        var selectedView: View? = null
        // If no profile has selectedId, selectedView stays null and focus falls back to the first
        // child.
        profiles.forEach { ji -> val v = buildProfileView(ji); row.addView(v); if (ji.id == selectedId) selectedView = v }
        // "+ Agregar perfil" mientras haya menos de 5 perfiles.
        if (canManage && profiles.size < 5) row.addView(buildProfileView(null))
        // El perfil seleccionado recibe el foco; si no está, el primero.
        (selectedView ?: row.getChildAt(0))?.let { it.post { it.requestFocus() } }
    }

    /** Construye un perfil de la fila. profile == null → "+ Agregar perfil". */
    private fun buildProfileView(profile: Profile?): LinearLayout {
        // Side of the square circle, in pixels for 112dp.
        val card = factory.dpToPx(112)
        val circle = FrameLayout(this).apply {
            // The box is the focusable view, not the circle. The circle copies the box's focused
            // state so that its focus drawable lights up.
            setDuplicateParentStateEnabled(true)
            background = AppUtils.focusBackgroundWithStroke(this@PerfilesActivity,
                if (profile == null) 0x33FFFFFF else AppUtils.pickColorLegacy(profile), 10f, 4)
            if (profile == null) {
                addView(factory.createTextView("+", 58f, C_WHITE, true).apply { gravity = Gravity.CENTER },
                    FrameLayout.LayoutParams(-1, -1))
            } else {
                addView(ImageView(this@PerfilesActivity).apply { setImageDrawable(computeIndex(profile)) },
                    FrameLayout.LayoutParams(-1, -1))
            }
            // Etiqueta KIDS para los perfiles infantiles
            if (profile != null && profile.kids) {
                addView(factory.createTextView(getString(R.string.pf_kids).uppercase(), 11f, C_WHITE, true).apply {
                    gravity = Gravity.CENTER; setBackgroundColor(0x59000000)
                }, FrameLayout.LayoutParams(-1, factory.dpToPx(22), Gravity.BOTTOM))
            }
            // Lápiz (modo gestión) sobre el perfil
            if (manageMode && profile != null) {
                addView(factory.createTextView("✎", 34f, C_WHITE, true).apply {
                    gravity = Gravity.CENTER
                    background = GradientDrawable().apply {
                        // 0x8C000000 is a Long literal in Kotlin, so it is converted to Int for
                        // setColor.
                        setColor(0x8C000000.toInt()); cornerRadius = factory.dpToPxFloat(10f)
                    }
                }, FrameLayout.LayoutParams(-1, -1))
            }
        }
        val name = profile?.name ?: getString(R.string.pf_add)
        val label = factory.createTextView(name, 15f, C_SEC).apply {
            gravity = Gravity.CENTER; maxLines = 1; ellipsize = TextUtils.TruncateAt.END
        }
        val box = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL
            isFocusable = true; isClickable = true
            addView(circle, LinearLayout.LayoutParams(card, card))
            // The label is 124dp, a bit wider than the 112dp circle. Longer names are cut to one
            // line with an ellipsis.
            addView(label, LinearLayout.LayoutParams(factory.dpToPx(124), -2).apply { topMargin = factory.dpToPx(10) })
            if (profile != null && profile.pin.isNotEmpty()) {
                addView(factory.createTextView("🔒", 12f, C_SEC).apply { gravity = Gravity.CENTER },
                    LinearLayout.LayoutParams(-1, -2))
            }
            onFocusChangeListener = FocusColorListener(label, 4)
            setOnClickListener(ClickDispatcher3(profile, 1, this@PerfilesActivity))
        }
        // 14dp on each side leaves 28dp between neighboring cards.
        return box.apply { layoutParams = LinearLayout.LayoutParams(-2, -2).apply { leftMargin = factory.dpToPx(14); rightMargin = factory.dpToPx(14) } }
    }

    /** Pide el PIN y, si es correcto (o si el perfil no tiene), ejecuta la acción. */
    fun requirePin(profile: Profile, action: ResultSupplier) {
        // A profile without a PIN runs the action at once and shows no dialog.
        if (profile.pin.isEmpty()) { action(); return }
        MainDialogs.showPinDialog(this, false,
            getString(R.string.pf_pin_title, profile.name), getString(R.string.pf_pin_hint),
            PinCallback(profile, this, action, 7))
    }

    /** Diálogo para escribir el nombre del perfil (máx. 14 caracteres). */
    fun showNameDialog(current: String, onDone: Function1<Any?, Any?>) {
        val dialog = ActionDialog(this, getString(R.string.pf_name), getString(R.string.pf_name_hint))
        val editText = EditText(this).apply {
            // A generated id is needed so that nextFocusUpId can point at this field further down.
            id = View.generateViewId()
            setText(current); setSelection(text.length)
            // The filter is set after setText, so a longer current name is kept as it is. Only
            // text typed from here on is capped at 14 characters.
            setSingleLine(true); filters = arrayOf(InputFilter.LengthFilter(14))
            textSize = 19f; setTextColor(C_WHITE)
            imeOptions = EditorInfo.IME_ACTION_DONE
            background = AppUtils.focusBackgroundWithStroke(this@PerfilesActivity, 0x22FFFFFF, 8f, 2)
            setPadding(factory.dpToPx(14), 0, factory.dpToPx(14), 0)
        }
        dialog.addContentRow(editText, dialog.dp(52))
        val commit = StreamReaderTask(editText, dialog, onDone, 15)
        editText.setOnEditorActionListener(EditorActionListener(commit, 0))
        dialog.addButton(1, getString(R.string.pf_save), LabelSupplier(7, commit))
        dialog.addButton(2, getString(R.string.pf_cancel), null)
        dialog.show()
        // With this, D-pad up from Save moves focus back into the field.
        dialog.getButton(1).nextFocusUpId = editText.id
        editText.requestFocus()
    }

    /** Lee un perfil por id del almacén (null si ya no existe). */
    fun findProfile(id: Int): Profile? = (prefs.profiles as List<Profile>).firstOrNull { p -> p.id == id }

    /** Menú de edición del perfil: Nombre / Color / Kids / PIN / Borrar / Listo.
     *  El perfil 1 no ofrece Kids ni Borrar. */
    fun showProfileMenu(id: Int) {
        // The profile may have been deleted in the meantime, and then no menu is shown.
        val p = findProfile(id) ?: return
        val d = ActionDialog(this, p.name,
            if (id == 1) "" else getString(R.string.pf_kids_help))
        d.addButton(1, "✎  " + getString(R.string.pf_name), StreamActionLambda(d, id, this, p, 7))
        d.addButton(2, "🎨  " + getString(R.string.pf_color), ActionLambda(id, 9, this))
        // Profile 1 can never be turned into Kids or deleted.
        if (id != 1) d.addButton(3, kidsLabel(p), ProfileAction(this, id, d, 0))
        d.addButton(4, pinLabel(p), ProfileAction(this, id, d, 1))
        if (id != 1) d.addButton(5, "🗑  " + getString(R.string.pf_delete), ProfileAction(d, this, id, 2))
        d.addButton(6, getString(R.string.pf_done), null)
        d.show()
    }

    /** Persiste un perfil modificado y refresca la lista. */
    fun saveProfile(updated: Profile) {
        // Order is preserved. If no id matches, the list is saved unchanged and nothing is added.
        val list = (prefs.profiles as List<Profile>).map { if (it.id == updated.id) updated else it }
        prefs.saveProfiles(ArrayList(list))
        // Focus returns to the edited profile.
        refreshProfiles(updated.id)
    }

    /** Texto de la opción Kids con su estado actual. */
    fun kidsLabel(profile: Profile): String =
        "🧸  " + getString(R.string.pf_kids_opt) + ": " + getString(if (profile.kids) R.string.aj_si else R.string.aj_no)

    /** Texto de la opción PIN con su estado actual. */
    fun pinLabel(profile: Profile): String =
        "🔒  " + getString(R.string.pf_pin_opt) + ": " + getString(if (profile.pin.isNotEmpty()) R.string.aj_si else R.string.aj_no)

    companion object {
        const val EXTRA_CHANGE = "cambiar"
        const val EXTRA_ADMIN = "admin"

        /** Colores disponibles para los perfiles. */
        @JvmField
        val avatarColors = intArrayOf(-14716949, -1767148, -674816, -13914522, -7453523, -1671646)

        // The 0xFF... literal does not fit in Int and is a Long, which is why toInt() is needed.
        private const val C_BG = 0xFF07080B.toInt()
        // -1 is 0xFFFFFFFF as a signed int.
        private const val C_WHITE = -1
        private const val C_SEC = 0xFFB3B3B3.toInt()
    }
}
