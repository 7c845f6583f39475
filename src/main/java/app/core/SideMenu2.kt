/*
 * Builds a TV navigation shell in code: a root FrameLayout holds a top bar, a scrim, a narrow icon
 * sidebar and a thin divider. The top bar has search, a timed status label, a language badge and a
 * settings button. The sidebar has six entries and a profile strip. It has two states: collapsed,
 * where entries show only icons and cannot take focus, and expanded, where the companion expand
 * widens it, shows labels, the profile strip and the scrim, and moves focus to the selected entry.
 * While expanded, handleKeyEvent keeps D-pad focus inside the entry list until Right calls
 * collapse, which gives focus back to the view saved by expand. The profile subtitle comes from a
 * companion cache shared by all instances, and a refresh starts only when that cache is empty or
 * stale.
 */
package app.core

import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ziontv.tv.R

import java.util.ArrayList
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * selectedIndex picks which of the six entries (0 to 5, in the order built in init) gets the
 * highlight background and focus on expand; a value outside that range highlights none and leaves
 * focus unchanged on expand.
 */
class SideMenu2(val context: BaseActivity, val selectedIndex: Int) {
    val styler = ViewFactory2(context, 1)
    val userInfo = SettingsStore(context)
    /**
     * Last text passed to setMessage; showMessage changes the label without touching this field.
     */
    @JvmField var message = ""
    val root: FrameLayout
    @JvmField val topBar: LinearLayout
    val searchButton: TextView
    val messageView: TextView
    val sidebar: LinearLayout
    val divider: View
    val scrim: View
    val profileBar: LinearLayout
    val subtitleView: TextView
    val menuItems = ArrayList<LinearLayout>()
    val menuLabels = ArrayList<TextView>()
    /**
     * True between expand and collapse; both check it first, so a repeated call does nothing.
     */
    @JvmField var expanded = false
    /**
     * Focus owner captured by expand before it moves focus into the sidebar, so that collapse can
     * hand focus back.
     */
    var previousFocus: View? = null
    /**
     * Not assigned within this class; postFocusTarget focuses it when it is set.
     */
    @JvmField var targetView: View? = null
    @JvmField var anchorView: View? = null
    /**
     * Posted on messageView by showMessage and removed before each new message, so at most one is
     * pending at a time.
     */
    val hideMessageTask: TaskRunner = TaskRunner(this, 9)
    @JvmField var ready: Boolean = true
    var pendingAction: Function1<Any?, Any?> = DispatchLambda(this, 21)

    init {
        // Children are added to root in the order topBar, scrim, sidebar, divider; FrameLayout
        // draws later children on top, so the scrim covers the top bar while the sidebar and
        // divider stay above it.
        root = FrameLayout(context).apply {
            setBackgroundColor(-16250611)
        }
        topBar = LinearLayout(context).apply {
            orientation = 1
            clipChildren = false
            clipToPadding = false
        }
        // Clickable so that touches on the dimmed area are consumed instead of reaching the top
        // bar beneath.
        scrim = View(context).apply {
            setBackgroundColor(-1291845632)
            visibility = View.GONE
            isClickable = true
        }
        searchButton = styler.textByVariant(context.getString(R.string.wt_buscar_seccion), 30, -5721918, false, 1).apply {
            gravity = 16
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // users of the same resource; explicit bounds are needed because setCompoundDrawables
            // uses the drawable's bounds as they are set.
            val icon = context.getDrawable(R.drawable.wt_ic_buscar)?.mutate()?.apply {
                setBounds(0, 0, styler.dpToPx(34), styler.dpToPx(34))
                setTint(-526085)
            }
            setCompoundDrawables(icon, null, null, null)
            compoundDrawablePadding = styler.dpToPx(22)
            setPadding(styler.dpToPx(28), 0, styler.dpToPx(28), 0)
            background = ViewFactory2.stateDrawableTriple(ViewFactory2.shapeDrawableDp(styler, -15657956, 14, 5, -15150912, false, 16), ViewFactory2.shapeDrawableDp(styler, -15657956, 14, 2, -14341578, false, 16), null)
            isFocusable = true
            isClickable = true
            setOnClickListener(NavClickListener(this@SideMenu2, 0))
        }
        messageView = styler.textByVariant("", 26, -15150912, false, 1).apply {
            gravity = 17
            setPadding(styler.dpToPx(24), 0, styler.dpToPx(24), 0)
            background = ViewFactory2.shapeDrawableDp(styler, 337170624, 14, 2, -1726426944, false, 16)
            // INVISIBLE rather than GONE keeps the label's space in the row, so the buttons to its
            // right do not shift when a message appears.
            visibility = View.INVISIBLE
        }
        val topRow = LinearLayout(context).apply {
            orientation = 0
            gravity = 16
            addView(searchButton, LinearLayout.LayoutParams(0, styler.dpToPx(90), 1f))
            addView(messageView, LinearLayout.LayoutParams(styler.wrapSize, styler.dpToPx(64)).apply {
                marginStart = styler.dpToPx(34)
            })
            // Known languages map to a fixed three-letter badge; any other code is uppercased and
            // cut to three characters, so "de" becomes "DE".
            val language = when (Locale.getDefault().language) {
                "es" -> "ESP"
                "en" -> "ENG"
                "pt" -> "POR"
                "fr" -> "FRA"
                else -> Locale.getDefault().language.uppercase().take(3)
            }
            addView(styler.textByVariant(language, 28, -526085, true, 1).apply {
                gravity = 17
                background = ViewFactory2.stateDrawableTriple(ViewFactory2.shapeDrawableDp(styler, -15657956, 14, 5, -15150912, false, 16), ViewFactory2.shapeDrawableDp(styler, -15657956, 14, 2, -14341578, false, 16), null)
                isFocusable = true
                isClickable = true
                setOnClickListener(NavClickListener(this@SideMenu2, 1))
            }, LinearLayout.LayoutParams(styler.dpToPx(92), styler.dpToPx(92)).apply {
                marginStart = styler.dpToPx(32)
            })
            addView(FrameLayout(context).apply {
                background = ViewFactory2.stateDrawableTriple(ViewFactory2.shapeDrawableDp(styler, -15657956, 14, 5, -15150912, false, 16), ViewFactory2.shapeDrawableDp(styler, -15657956, 14, 2, -14341578, false, 16), null)
                isFocusable = true
                isClickable = true
                setOnClickListener(NavClickListener(this@SideMenu2, 2))
                contentDescription = context.getString(R.string.wt_ajustes)
                addView(ViewFactory2.whiteTintIconView(styler, R.drawable.wt_ic_ajustes), FrameLayout.LayoutParams(styler.dpToPx(40), styler.dpToPx(40), 17))
            }, LinearLayout.LayoutParams(styler.dpToPx(92), styler.dpToPx(92)).apply {
                marginStart = styler.dpToPx(20)
            })
        }
        topBar.addView(topRow, LinearLayout.LayoutParams(styler.fillSize, styler.dpToPx(92)))
        root.addView(topBar, FrameLayout.LayoutParams(styler.fillSize, styler.fillSize).apply {
            // 214dp clears the 164dp collapsed sidebar with a 50dp gap.
            leftMargin = styler.dpToPx(214)
            rightMargin = styler.dpToPx(50)
            topMargin = styler.dpToPx(36)
        })
        root.addView(scrim, FrameLayout.LayoutParams(styler.fillSize, styler.fillSize))
        sidebar = LinearLayout(context).apply {
            orientation = 1
            setBackgroundColor(-16052974)
        }
        sidebar.addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_START
            adjustViewBounds = false
            ActivationStore.showDefaultLogo(this)
        }, LinearLayout.LayoutParams(styler.dpToPx(114), styler.dpToPx(56)).apply {
            leftMargin = styler.dpToPx(24)
            topMargin = styler.dpToPx(48)
            bottomMargin = styler.dpToPx(64)
        })
        // Entry order here defines the indices used by selectedIndex, the click handlers and
        // handleKeyEvent.
        arrayOf(R.drawable.wt_ic_casa to R.string.wt_inicio, R.drawable.wt_ic_tv to R.string.wt_tv_vivo, R.drawable.wt_ic_mundo to R.string.wt_deportes, R.drawable.wt_ic_cine to R.string.wt_peliculas, R.drawable.wt_ic_rejilla to R.string.wt_series, R.drawable.wt_ic_estrella to R.string.wt_favoritos).forEachIndexed { index, (icon, label) ->
            sidebar.addView(LinearLayout(context).apply {
                orientation = 0
                gravity = 16
                background = if (index == selectedIndex) ViewFactory2.shapeDrawableDp(styler, -15262939, 16, 0, 0, false, 28) else null
                CommonUtils2.applyForeground(this, styler.stateDrawableRect(16, 5))
                // Entries start unfocusable so that D-pad navigation skips the collapsed sidebar;
                // expand and collapse toggle this.
                isFocusable = false
                isClickable = true
                setOnClickListener(ClickHandler3(index, 28, this@SideMenu2))
                addView(ViewFactory2.whiteTintIconView(styler, icon), LinearLayout.LayoutParams(styler.dpToPx(40), styler.dpToPx(40)).apply {
                    marginStart = styler.dpToPx(24)
                })
                addView(styler.textByVariant(context.getString(label), 30, -526085, true, 1).apply {
                    visibility = View.GONE
                }, LinearLayout.LayoutParams(styler.wrapSize, styler.wrapSize).apply {
                    marginStart = styler.dpToPx(28)
                })
                menuItems.add(this)
                // The cast relies on the label being the second child, after the icon at index 0.
                menuLabels.add(this.getChildAt(1) as TextView)
            }, LinearLayout.LayoutParams(styler.dpToPx(88), styler.dpToPx(88)).apply {
                leftMargin = styler.dpToPx(36)
                bottomMargin = styler.dpToPx(12)
            })
        }
        // The weighted empty view takes the leftover height and pushes the profile strip to the
        // bottom of the sidebar.
        sidebar.addView(View(context), LinearLayout.LayoutParams(styler.fillSize, 0, 1f))
        subtitleView = styler.textByVariant(cachedTitle ?: "", 22, -5721918, false, 1)
        profileBar = LinearLayout(context).apply {
            orientation = 0
            gravity = 16
            visibility = View.GONE
            background = ViewFactory2.shapeDrawableDp(styler, -15657956, 16, 2, -14341578, false, 16)
            setPadding(styler.dpToPx(20), styler.dpToPx(18), styler.dpToPx(20), styler.dpToPx(18))
            // First letter of the user name, or "?" when it is blank
            val initial = userInfo.getUser().trim().firstOrNull()?.uppercaseChar()?.toString() ?: "?"
            addView(styler.textByVariant(initial, 30, -1, true, 1).apply {
                gravity = 17
                background = ViewFactory2.gradientBase(GradientDrawable.Orientation.TL_BR, *intArrayOf(-15150912, -42374)).apply {
                    shape = 1
                }
            }, LinearLayout.LayoutParams(styler.dpToPx(64), styler.dpToPx(64)))
            addView(LinearLayout(context).apply {
                orientation = 1
                addView(styler.textByVariant(userInfo.getUser(), 26, -526085, true, 1))
                addView(subtitleView, LinearLayout.LayoutParams(styler.wrapSize, styler.wrapSize).apply {
                    topMargin = styler.dpToPx(6)
                })
            }, LinearLayout.LayoutParams(0, styler.wrapSize, 1f).apply {
                marginStart = styler.dpToPx(18)
            })
        }
        sidebar.addView(profileBar, LinearLayout.LayoutParams(styler.fillSize, styler.wrapSize).apply {
            leftMargin = styler.dpToPx(30)
            rightMargin = styler.dpToPx(30)
            bottomMargin = styler.dpToPx(40)
        })
        // 164dp wide while collapsed; collapse and expand rewrite this width.
        root.addView(sidebar, FrameLayout.LayoutParams(styler.dpToPx(164), styler.fillSize))
        divider = View(context).apply {
            setBackgroundColor(-14341578)
        }
        // At 162dp the 2dp line ends at 164dp, the sidebar's right edge; expand moves it to 493dp
        // so it sits at the 495dp edge.
        root.addView(divider, FrameLayout.LayoutParams(styler.dpToPx(2), styler.fillSize).apply {
            leftMargin = styler.dpToPx(162)
        })
        // The listener is attached to root's view tree, so it is called for focus moves anywhere
        // in that tree, not only inside the sidebar.
        root.viewTreeObserver.addOnGlobalFocusChangeListener(GlobalFocusListener(this, 3))
    }

    fun showMessage(message: String, delayMillis: Long) {
        // Cancelling first stops an earlier timer from hiding the new text too soon; for example,
        // a 3000ms message shown 1000ms after a previous 3000ms one stays for its full 3000ms.
        messageView.removeCallbacks(hideMessageTask)
        messageView.text = message
        messageView.visibility = View.VISIBLE
        messageView.postDelayed(hideMessageTask, delayMillis)
    }

    fun setMessage(message: String) {
        this.message = message
        // A pending hide is cancelled so that text set here stays until it is replaced; empty text
        // hides the label instead.
        messageView.removeCallbacks(hideMessageTask)
        messageView.text = message
        messageView.visibility = if (message.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    fun postFocusTarget() {
        // Posting defers the request until the current event and layout pass finish; nothing
        // happens when targetView is null.
        targetView?.let { target -> root.post { target.requestFocus() } }
    }

    /**
     * Widths return to 164dp and 88dp, so the sidebar matches its initial layout again.
     */
    fun collapse(focusSearch: Boolean) {
        if (!expanded) {
            return
        }
        expanded = false
        sidebar.layoutParams = (sidebar.layoutParams as FrameLayout.LayoutParams).apply {
            width = styler.dpToPx(164)
        }
        divider.layoutParams = (divider.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = styler.dpToPx(162)
        }
        menuItems.forEach {
            it.isFocusable = false
            it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                width = styler.dpToPx(88)
            }
        }
        menuLabels.forEach { it.visibility = View.GONE }
        profileBar.visibility = View.GONE
        scrim.visibility = View.GONE
        // Focus goes back to the view saved by expand only if it is still attached and shown;
        // otherwise it goes to searchButton.
        if (focusSearch) {
            ((previousFocus?.takeIf { it.isAttachedToWindow && it.isShown } ?: searchButton).requestFocus())
        }
    }

    /**
     * Returns true when the key is consumed. Only key-down events while expanded are handled;
     * key-up events, other keys and all keys while collapsed return false, so normal dispatch
     * continues.
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        if (expanded && event.action == KeyEvent.ACTION_DOWN) {
            // Is -1 when focus is outside the entries, so both Up and Down below do nothing but
            // still consume the key.
            val currentIndex = menuItems.indexOfFirst { it.isFocused }
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (currentIndex > 0) {
                        menuItems[currentIndex - 1].requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // With six entries the range is 0..4, so Down on the last entry (index 5)
                    // keeps focus there.
                    if (currentIndex in 0..<(menuItems.size - 1)) {
                        menuItems[currentIndex + 1].requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Consumed so that Left cannot move focus out of the expanded sidebar.
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Right leaves the menu, and collapse restores the focus saved on expand.
                    collapse(true)
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Lives in the companion and takes the menu as an explicit argument.
         */
        fun expand(menu: SideMenu2) {
            if (menu.expanded) {
                return
            }
            menu.expanded = true
            // Read before any focus change below; reading it later would capture a sidebar entry.
            menu.previousFocus = menu.context.currentFocus
            menu.sidebar.layoutParams = (menu.sidebar.layoutParams as FrameLayout.LayoutParams).apply {
                width = menu.styler.dpToPx(495)
            }
            menu.divider.layoutParams = (menu.divider.layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = menu.styler.dpToPx(493)
            }
            menu.menuItems.forEach {
                // Entries must be focusable before the requestFocus below, which would otherwise
                // fail.
                it.isFocusable = true
                it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                    width = menu.styler.dpToPx(422)
                }
            }
            menu.menuLabels.forEach { it.visibility = View.VISIBLE }
            menu.profileBar.visibility = View.VISIBLE
            menu.scrim.visibility = View.VISIBLE
            menu.menuItems.getOrNull(menu.selectedIndex)?.requestFocus()
            // The cached value shows at once, even when stale, while a refresh may run.
            menu.subtitleView.text = cachedTitle ?: ""
            // Refresh the cached subtitle when missing or older than ten minutes
            if (cachedTitle == null || System.currentTimeMillis() - lastFetchTime >= 600_000L) {
                // For example, with lastFetchTime still 0 the difference exceeds 600000ms and a
                // refresh starts, while expanding five minutes after lastFetchTime with a title
                // cached uses the cache only. The coroutine runs in the activity's lifecycleScope,
                // so it is cancelled when the activity is destroyed.
                menu.context.lifecycleScope.launch { AccountStatusUpdater(menu).update() }
            }
        }
        /**
         * Shared by every SideMenu2 instance; Volatile makes a write from another thread visible
         * to the next read.
         */
        @Volatile var cachedTitle: String? = null
        @Volatile var lastFetchTime = 0L
    }
}
