package app.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import coil.dispose
import coil.load
import com.lantatix.canales.temas.original.FichaPeliEo
import com.lantatix.canales.temas.original.FichaSerieEo
import com.ziontv.tv.R

/** The app's styled dialogs; each style is a panel colour and the colour of the focused button. */
class DialogFactory private constructor(private val panel: Int, private val accent: Int) {

    /** One button per option; the selected one takes focus and a click reports its index. */
    fun showStyledList(selected: Int, width: Int, activity: Activity, title: String, options: List<CharSequence>, onPick: Function1<Int, *>) {
        val holder = createDialog(this, activity, title, null, width, true)
        val f = holder.factory as ViewFactory2
        val column = LinearLayout(activity)
        column.orientation = LinearLayout.VERTICAL
        val buttons = options.mapIndexed { i, label ->
            val b = button(f, label, accent)
            b.setOnClickListener { holder.dialog.dismiss(); onPick.invoke(i) }
            val lp = LinearLayout.LayoutParams(f.fillSize, f.wrapSize)
            lp.topMargin = f.pxValue(6)
            column.addView(b, lp)
            b
        }
        val scroll = ScrollView(activity)
        scroll.addView(column)
        holder.content.addView(scroll, LinearLayout.LayoutParams(f.fillSize, f.wrapSize))
        AppUiUtils.showDialogSafely(holder.dialog)
        (buttons.getOrNull(selected) ?: buttons.firstOrNull())?.requestFocus()
    }

    /** Asks before leaving the app; "Sí" runs onExit. */
    fun showStyledExitDialog(activity: Activity, onExit: Function0<*>) {
        val name = activity.applicationInfo.loadLabel(activity.packageManager).toString()
        val holder = createDialog(this, activity, activity.getString(R.string.salir_titulo), activity.getString(R.string.salir_texto_fmt, name), 0, true)
        val buttons = addButtons(holder, arrayOf(Pair2(activity.getString(R.string.st_no), { }), Pair2(activity.getString(R.string.st_si), onExit)), false)
        AppUiUtils.showDialogSafely(holder.dialog)
        buttons[0].requestFocus()
    }

    companion object {
        @JvmField val STYLE_DEFAULT = DialogFactory(-231986130, -12961220)
        @JvmField val STYLE_OPTIONS = DialogFactory(-232644062, -14575885)
        @JvmField val STYLE_ALERT = DialogFactory(-233367019, -2937041)
        @JvmField val STYLE_CHOICE = DialogFactory(-233170657, -1499549)
        @JvmField val STYLE_LIST = DialogFactory(-232631003, -11751600)
        @JvmField val STYLE_INFO = DialogFactory(-233562338, -1092784)
        @JvmField val STYLE_CONFIRM = DialogFactory(-232961246, -16738680)
        @JvmField val STYLE_SLIDE = DialogFactory(-233827570, -6543440)
        @JvmField val STYLE_SHEET = DialogFactory(-232303061, -14273992)
        @JvmField val INSTANCE = STYLE_DEFAULT

        /**
         * Binds a World TV catalogue card (CommonUtils.newPosterCard: poster image, placeholder
         * title, caption over the bottom gradient) to [item]; [number] is its 1-based place in the
         * grid, read out with the title. The placeholder title shows until a poster loads and stays
         * when there is none or it fails.
         */
        @JvmStatic
        fun bindEpisodeCard(card: android.view.View, p: ViewFactory2, item: MediaFile, number: Int) {
            val layout = card as android.widget.FrameLayout
            val poster = layout.getChildAt(0) as ImageView
            val placeholder = layout.getChildAt(1) as TextView
            val caption = (layout.getChildAt(2) as android.widget.FrameLayout).getChildAt(0) as TextView
            val title = TitleCleaner3.cleanTitle(item.name)
            placeholder.text = title
            placeholder.visibility = android.view.View.VISIBLE
            caption.text = title
            card.contentDescription = "$number. $title"
            val url = item.path?.trim()?.takeIf { it.startsWith("http") }
            if (url == null) {
                poster.dispose()
                poster.setImageDrawable(null)
            } else {
                poster.load(url) {
                    crossfade(true)
                    listener(onSuccess = { _, _ -> placeholder.visibility = android.view.View.GONE })
                }
            }
        }

        /** A panel dialog with a centred title and an optional message; width in dp, 0 for 460. */
        @JvmStatic
        fun createDialog(style: DialogFactory?, activity: Activity, title: String, message: CharSequence?, width: Int, cancelable: Boolean): DialogHolder {
            val s = style ?: STYLE_DEFAULT
            val f = ViewFactory2(activity, 13)
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(cancelable)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.window?.setDimAmount(0.7f)
            val content = LinearLayout(activity)
            content.orientation = LinearLayout.VERTICAL
            content.background = f.roundedBackground(s.panel, 22)
            content.tag = s.accent
            content.setPadding(f.pxValue(22), f.pxValue(20), f.pxValue(22), f.pxValue(16))
            val titleView = f.textViewCore(title, 19f, -1, true, 2)
            titleView.gravity = Gravity.CENTER
            content.addView(titleView, LinearLayout.LayoutParams(f.fillSize, f.wrapSize))
            if (message != null) {
                val text = f.textViewCore(message, 15f, -3355444, false, 12)
                text.gravity = Gravity.CENTER
                val lp = LinearLayout.LayoutParams(f.fillSize, f.wrapSize)
                lp.topMargin = f.pxValue(10)
                content.addView(text, lp)
            }
            dialog.setContentView(content, ViewGroup.LayoutParams(f.pxValue(if (width > 0) width else 460), -2))
            return DialogHolder(dialog, content, f)
        }

        /** createDialog in the default style, cancelable. */
        @JvmStatic
        fun create(activity: Activity, title: String, message: CharSequence?, width: Int): DialogHolder =
            createDialog(null, activity, title, message, width, true)

        /**
         * Adds a row of buttons, each a Pair2 of a label and a Function0 run after the dialog is
         * dismissed; extraRow marks the smaller second row. Returns the buttons in order.
         */
        @JvmStatic
        fun addButtons(holder: DialogHolder, buttons: Array<out Pair2<*, *>>, extraRow: Boolean): ArrayList<TextView> {
            val f = holder.factory as ViewFactory2
            val row = LinearLayout(holder.content.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER
            val list = ArrayList<TextView>(buttons.size)
            for (p in buttons) {
                val action = p.second as Function0<*>
                val b = button(f, p.first as String, (holder.content.tag as? Int) ?: STYLE_DEFAULT.accent)
                if (extraRow) b.textSize = 13f
                b.setOnClickListener { holder.dialog.dismiss(); action.invoke() }
                val lp = LinearLayout.LayoutParams(0, f.wrapSize, 1f)
                lp.setMargins(f.pxValue(4), 0, f.pxValue(4), 0)
                row.addView(b, lp)
                list.add(b)
            }
            val lp = LinearLayout.LayoutParams(f.fillSize, f.wrapSize)
            lp.topMargin = f.pxValue(if (extraRow) 8 else 16)
            holder.content.addView(row, lp)
            return list
        }

        /** A message with a single "Aceptar" button. */
        @JvmStatic
        fun showMessage(activity: Activity, title: String, message: CharSequence?) {
            val holder = create(activity, title, message, 0)
            val ok = addButtons(holder, arrayOf(Pair2(activity.getString(R.string.ip_aceptar), { })), false)
            AppUiUtils.showDialogSafely(holder.dialog)
            ok[0].requestFocus()
        }

        @JvmStatic
        fun showToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }

        /** A panel timestamp as epoch seconds; values in milliseconds are scaled down. */
        @JvmStatic
        fun toEpochSeconds(value: Double?): Long? = when {
            value == null -> null
            value > 1e11 -> (value / 1000).toLong()
            else -> value.toLong()
        }

        /**
         * Loads the first of urls (blank ones skipped) that loads into view, trying the next on an
         * error; the placeholder shows when none loads. Any chain started earlier on view stops.
         */
        @JvmStatic
        fun loadFirstPoster(view: ImageView, vararg urls: String?) {
            val key = Any()
            view.setTag(R.id.cineArtworkRequest, key)
            view.dispose()
            loadPosterAt(R.drawable.pro_poster_placeholder, 0, view, key, urls.filter { !it.isNullOrBlank() }, true)
        }

        /** One step of loadFirstPoster: loads items[index] unless view has moved on to another key. */
        @JvmStatic
        fun loadPosterAt(placeholder: Int, index: Int, view: ImageView, key: Any?, items: List<*>, animate: Boolean) {
            if (view.getTag(R.id.cineArtworkRequest) !== key) return
            val url = items.getOrNull(index)
            if (url == null) {
                view.setImageResource(placeholder)
                return
            }
            view.load(url) {
                crossfade(animate)
                listener(onError = { _, _ -> view.post(ImageLoadTask2(index, placeholder, view, key, items, animate)) })
            }
        }

        /** Opens an item's sheet in the original theme: a movie (type 0) or a series. */
        @JvmStatic
        fun openItemScreen(a: Activity, x: CatalogItem3) {
            a.startActivity(
                if (x.type == 0) Intent(a, FichaPeliEo::class.java).putExtra("id", x.id).putExtra("name", x.name).putExtra("poster", x.image).putExtra("ext", x.ext)
                else Intent(a, FichaSerieEo::class.java).putExtra("series_id", x.id).putExtra("series_name", x.name).putExtra("series_poster", x.image)
            )
        }

        /** An action chip of the detail sheets: filled when primary, outlined otherwise; amber with focus. */
        @JvmStatic
        fun createChipView(a: Context, s: ViewStyler, text: String, primary: Boolean, textSize: Int, onClick: Function0<*>): TextView {
            val chip = s.createText(textSize, -1, text, 1, 1)
            chip.gravity = Gravity.CENTER
            chip.isFocusable = true
            chip.isClickable = true
            chip.setPadding(s.scaled(30), s.scaled(14), s.scaled(30), s.scaled(14))
            val paint = { focused: Boolean ->
                chip.background = s.createBox(false, if (focused) -680437 else if (primary) -14011835 else 0, 22, if (focused || primary) 0 else 2, 1728053247)
                chip.setTextColor(if (focused) -16777216 else -1)
            }
            paint(false)
            chip.setOnFocusChangeListener { _, has -> paint(has) }
            chip.setOnClickListener { onClick.invoke() }
            return chip
        }

        /** A key of the search screen's on-screen keyboard; a click runs onClick. */
        @JvmStatic
        fun createTextButton(c: Context, text: String, onClick: Function0<*>): TextView {
            val b = TextView(c)
            b.text = text
            b.setTextColor(-1)
            b.gravity = Gravity.CENTER
            b.isFocusable = true
            b.isClickable = true
            val pad = dpToPxAlt(c, 8)
            b.setPadding(pad, pad, pad, pad)
            ContentHelper.applyFocusStyle(b, 10f)
            b.setOnClickListener { onClick.invoke() }
            return b
        }

        @JvmStatic
        fun dpToPxAlt(c: Context, dp: Int): Int = (dp * c.resources.displayMetrics.density + 0.5f).toInt()

        /** A one-line text field for a dialog, in the panel's button colour. */
        @JvmStatic
        fun createInputField(activity: Activity, hint: String): EditText {
            val f = ViewFactory2(activity, 13)
            val e = EditText(activity)
            e.hint = hint
            e.setTextColor(-1)
            e.setHintTextColor(-7829368)
            e.textSize = 16f
            e.isSingleLine = true
            e.setPadding(f.pxValue(14), f.pxValue(10), f.pxValue(14), f.pxValue(10))
            e.background = f.roundedBackground(-12961220, 12)
            return e
        }

        private fun button(f: ViewFactory2, label: CharSequence, accent: Int): TextView {
            val b = f.textViewCore(label, 15f, -1, true, 1)
            b.gravity = Gravity.CENTER
            b.isFocusable = true
            b.isClickable = true
            b.setPadding(f.pxValue(14), f.pxValue(10), f.pxValue(14), f.pxValue(10))
            val states = StateListDrawable()
            states.addState(intArrayOf(android.R.attr.state_focused), f.roundedBackground(accent, 12))
            states.addState(intArrayOf(), f.roundedBackground(-12961220, 12))
            b.background = states
            return b
        }
    }
}
