/*
 * Maps each caseId to one home-screen action, run by invoke. Ids 0 to 7 are click handlers: VPN
 * toggle, search, filter, a jump to tab 7 with focus, settings, and two list screens that release
 * the player first. Any other id builds the whole home layout, stores its parts on the host page
 * and returns the root FrameLayout. That layout wires the top-bar icons to new instances with ids
 * 0 to 4 and each side tab to selectTab with its own index. Children of a FrameLayout draw in the
 * order they are added, so each later view draws over the earlier ones.
 */
package app.core

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity
import com.lantatix.canales.temas.xuper.FiltroXuperActivity
import com.lantatix.canales.temas.xuper.TvXuperActivity
import com.ziontv.tv.R
import kotlin.jvm.internal.Lambda

class HomeScreenLambda(val host: LobbyPage, val caseId: Int) : Lambda<Any>(0), Function0<Any> {
    /**
     * Every branch except the layout builder yields Unit: startActivity returns Unit, and the
     * other branches return it explicitly so the when has a value for Any.
     */
    override fun invoke(): Any = when (caseId) {
        0 -> {
            TvHelper.toggleVpn(host.activity as HomeActivity)
            Unit
        }

        // Opens the same search screen as case 7, with no extras.
        1 -> {
            (host.activity as HomeActivity).startActivity(Intent(host.activity as HomeActivity, BuscadorXuperActivity::class.java))
        }

        2 -> {
            (host.activity as HomeActivity).startActivity(Intent(host.activity as HomeActivity, FiltroXuperActivity::class.java))
        }

        3 -> {
            // Switches to tab 7 first and only then asks for focus on the first item, so the focus
            // request follows the tab change.
            host.selectTab(7)
            host.focusFirstItem()
            Unit
        }

        4 -> {
            (host.activity as HomeActivity).openSettingsSection()
            Unit
        }

        5 -> {
            // Releases the host's player before opening the list screen. Cases 5 and 6 differ only
            // in the xp_lista extra, which is categorias here and favoritos below.
            host.releasePlayer()
            (host.activity as HomeActivity).startActivity(
                Intent(host.activity as HomeActivity, TvXuperActivity::class.java)
                    .putExtra("xp_lista", "categorias")
            )
        }

        6 -> {
            host.releasePlayer()
            (host.activity as HomeActivity).startActivity(
                Intent(host.activity as HomeActivity, TvXuperActivity::class.java)
                    .putExtra("xp_lista", "favoritos")
            )
        }

        7 -> {
            (host.activity as HomeActivity).startActivity(Intent(host.activity as HomeActivity, BuscadorXuperActivity::class.java))
        }

        else -> {
            // Builds the home layout. As in every branch, the cast throws ClassCastException if
            // the host's activity is not a HomeActivity.
            val b = host.activity as HomeActivity
            val layoutRoot = FrameLayout(b).apply {
                setBackgroundColor(0xFF0B0B0B.toInt())
            }
            val contentFrame = FrameLayout(b).apply {
                clipChildren = false
                clipToPadding = false
            }
            // The host keeps this frame so it can fill it later. It is added first, so it lies at
            // the bottom of the stack. Its topMargin of 46 equals the height of the top bar added
            // below, so content starts right under the bar; its leftMargin of 72 leaves a strip at
            // the start.
            host.contentFrame = contentFrame
            layoutRoot.addView(
                contentFrame,
                FrameLayout.LayoutParams(
                    host.uiFactory.fillSize, host.uiFactory.fillSize
                ).apply {
                    topMargin = host.uiFactory.pxValue(46)
                    leftMargin = host.uiFactory.pxValue(72)
                }
            )
            // The notice starts empty and hidden. It is centred over the content and shifted by
            // the same 72 left margin as the content frame.
            val noticeText = host.uiFactory.textAccent(
                "", 14f, 0xFF8C8C8C.toInt(), false, 24
            ).apply {
                gravity = Gravity.CENTER
                visibility = View.GONE
            }
            host.noticeText = noticeText
            layoutRoot.addView(
                noticeText,
                FrameLayout.LayoutParams(
                    host.uiFactory.wrapSize, host.uiFactory.wrapSize, Gravity.CENTER
                ).apply {
                    leftMargin = host.uiFactory.pxValue(72)
                }
            )
            // A veil 240 wide over the left edge of the content. The gradient's alpha falls from
            // F2 to CC to 00 from left to right, so it fades into the content. Because it is added
            // after the content, it draws over it.
            val veloView = View(b).apply {
                background = ViewFactory2.gradientDelta(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    0xF20B0B0B.toInt(),
                    0xCC0B0B0B.toInt(),
                    0x000B0B0B
                )
            }
            host.veloView = veloView
            layoutRoot.addView(
                veloView, FrameLayout.LayoutParams(host.uiFactory.pxValue(240), host.uiFactory.fillSize)
            )
            // The expiry label starts hidden with empty text. The bar below reads it back through
            // host.vence, so this assignment must come before that read.
            host.vence = host.uiFactory.textViewCore("", 11f, 0xFFDDDDDD.toInt(), false, 1)
                .apply {
                    background = host.uiFactory.shapeDrawableDark(0xFF232323.toInt(), 14)
                    setPadding(
                        host.uiFactory.pxValue(12), host.uiFactory.pxValue(5),
                        host.uiFactory.pxValue(14), host.uiFactory.pxValue(5)
                    )
                    visibility = View.GONE
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        host.uiFactory.context.getDrawable(R.drawable.xp_ic_corona)?.mutate()?.apply {
                            setTint(0xFFE8B43A.toInt())
                            setBounds(
                                0,
                                0,
                                host.uiFactory.pxValue(14),
                                host.uiFactory.pxValue(14)
                            )
                        },
                        null,
                        null,
                        null
                    )
                    compoundDrawablePadding = host.uiFactory.pxValue(6)
                }
            // Top-bar icons in display order: search, filter, history and profile. Each click runs
            // a new instance with id 1, 2, 3 or 4.
            host.barraIconos = listOf(
                host.uiFactory.iconFrame(R.drawable.xp_ic_buscar, HomeScreenLambda(host, 1)),
                host.uiFactory.iconFrame(R.drawable.xp_ic_filtro, HomeScreenLambda(host, 2)),
                host.uiFactory.iconFrame(R.drawable.xp_ic_historial, HomeScreenLambda(host, 3)),
                host.uiFactory.iconFrame(R.drawable.xp_ic_perfil, HomeScreenLambda(host, 4))
            )
            val vpnButton = host.uiFactory.iconFrame(R.drawable.ic_vpn_inicio, HomeScreenLambda(host, 0))
            // This cast needs iconFrame to place its ImageView as child 0; any other child type
            // throws ClassCastException here.
            val vpnIcon = vpnButton.getChildAt(0) as ImageView
            vpnButton.onFocusChangeListener = FocusTintListener(vpnIcon, 2)
            // The VPN status tint follows the saved state; without one, the focus colours of
            // FocusTintListener kind 2 apply.
            TvHelper.sharedHelper9.bindFocusAnimation(vpnButton, vpnIcon, object : ResultSupplier {
                override fun invoke(): Any? = if (vpnButton.hasFocus()) -11184811 else -1
            })
            // The VPN button is stored as heroSecondaryButton. It is appended after barraIconos,
            // so it is the last icon in the bar row.
            host.heroSecondaryButton = vpnButton
            val vence = host.vence
            val items = host.barraIconos + listOf(vpnButton)
            val context = host.uiFactory.context
            // Barra superior: logo, vencimiento, iconos y hora
            val laBarra = FrameLayout(context).apply {
                setPadding(
                    host.uiFactory.pxValue(14),
                    host.uiFactory.pxValue(6),
                    host.uiFactory.pxValue(14),
                    0
                )
                addView(
                    ImageView(context).apply {
                        ActivationStore.refreshLogo(this)
                        adjustViewBounds = true
                        scaleType = ImageView.ScaleType.FIT_START
                    },
                    FrameLayout.LayoutParams(
                        host.uiFactory.pxValue(110),
                        host.uiFactory.pxValue(30),
                        Gravity.CENTER_VERTICAL or Gravity.START
                    )
                )
                addView(
                    vence,
                    FrameLayout.LayoutParams(
                        host.uiFactory.wrapSize,
                        host.uiFactory.wrapSize,
                        Gravity.CENTER
                    )
                )
                addView(
                    LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                        // Each icon is 30 by 30 with a start margin of 6. A 1 by 14 divider with
                        // margins of 10 on each side then separates the icons from the Wi-Fi icon
                        // and the clock.
                        items.forEach { icon ->
                            addView(
                                icon,
                                LinearLayout.LayoutParams(
                                    host.uiFactory.pxValue(30),
                                    host.uiFactory.pxValue(30)
                                ).apply {
                                    marginStart = host.uiFactory.pxValue(6)
                                }
                            )
                        }
                        addView(
                            View(context).apply { setBackgroundColor(0xFF555555.toInt()) },
                            LinearLayout.LayoutParams(host.uiFactory.pxValue(1), host.uiFactory.pxValue(14)).apply {
                                marginStart = host.uiFactory.pxValue(10)
                                marginEnd = host.uiFactory.pxValue(10)
                            }
                        )
                        addView(
                            host.uiFactory.imageIcon(R.drawable.xp_ic_wifi, 0xFFFFFFFF.toInt()),
                            LinearLayout.LayoutParams(
                                host.uiFactory.pxValue(16),
                                host.uiFactory.pxValue(16)
                            )
                        )
                        addView(
                            TextClock(context).apply {
                                // TextClock uses format12Hour when the device is set to 12-hour
                                // time and format24Hour otherwise.
                                format12Hour = "h:mm a"
                                format24Hour = "HH:mm"
                                textSize = 16f
                                setTextColor(0xFFFFFFFF.toInt())
                            },
                            LinearLayout.LayoutParams(
                                host.uiFactory.wrapSize,
                                host.uiFactory.wrapSize
                            ).apply {
                                marginStart = host.uiFactory.pxValue(10)
                            }
                        )
                    },
                    FrameLayout.LayoutParams(
                        host.uiFactory.wrapSize,
                        host.uiFactory.wrapSize,
                        Gravity.CENTER_VERTICAL or Gravity.END
                    )
                )
            }
            // The bar is 46 tall and is added after the content, notice and veil, so it draws over
            // them.
            layoutRoot.addView(
                laBarra,
                FrameLayout.LayoutParams(
                    host.uiFactory.fillSize,
                    host.uiFactory.pxValue(46)
                )
            )

            // The update button sits at the top end. Its topMargin of 46 places it just below the
            // bar, and it draws over everything added before it.
            val updateButton = b.createUpdateButton()
            host.heroButton = updateButton
            layoutRoot.addView(
                updateButton,
                FrameLayout.LayoutParams(
                    host.uiFactory.wrapSize,
                    host.uiFactory.pxValue(26),
                    Gravity.TOP or Gravity.END
                ).apply {
                    topMargin = host.uiFactory.pxValue(46)
                    rightMargin = host.uiFactory.pxValue(16)
                }
            )
            // Menu lateral con las secciones
            host.sideBar = LinearLayout(b).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(host.uiFactory.pxValue(10), 0, 0, 0)
            }
            // Icon and label pairs in tab order. The position of each pair is the index passed to
            // FocusListener11 and to selectTab, so reordering this list changes which tab each
            // index selects.
            val sections = listOf(
                R.drawable.xp_ic_tv to R.string.xp_tv,
                R.drawable.xp_ic_destacados to R.string.xp_destacados,
                R.drawable.xp_ic_pelicula to R.string.xp_pelis,
                R.drawable.xp_ic_series to R.string.xp_series,
                R.drawable.xp_ic_kids to R.string.xp_kids,
                R.drawable.xp_ic_anime to R.string.xp_anime,
                R.drawable.xp_ic_explorar to R.string.xp_explorar
            )
            // Each tab is an icon of 18 by 18 followed by a label with a start margin of 10,
            // inside a focusable and clickable row 38 tall.
            sections.forEachIndexed { index, (icon, label) ->
                val tab = UiHelpers.createHomeLayout(b, 0, 16).apply {
                    background = host.uiFactory.stateDrawableVariant()
                    isFocusable = true
                    isClickable = true
                    setPadding(
                        host.uiFactory.pxValue(10),
                        0,
                        host.uiFactory.pxValue(14),
                        0
                    )
                }
                tab.addView(
                    host.uiFactory.imageIcon(icon, 0xFF8C8C8C.toInt()),
                    LinearLayout.LayoutParams(
                        host.uiFactory.pxValue(18),
                        host.uiFactory.pxValue(18)
                    )
                )

                tab.addView(
                    host.uiFactory.textViewCore(
                        b.getString(label),
                        13f,
                        0xFF8C8C8C.toInt(),
                        false,
                        1
                    ).apply {
                        // ColorStateList uses the first row whose states all match. Focused or
                        // selected labels take the first two colours, and the empty last row is
                        // the fallback for every other state. Moving the empty row earlier would
                        // make it match every state and hide the others.
                        setTextColor(
                            ColorStateList(
                                arrayOf(
                                    intArrayOf(android.R.attr.state_focused),
                                    intArrayOf(android.R.attr.state_selected),
                                    intArrayOf()
                                ),
                                intArrayOf(
                                    0xFFFFFFFF.toInt(),
                                    0xFFFFFFFF.toInt(),
                                    0xFF8C8C8C.toInt()
                                )
                            )
                        )
                    },
                    LinearLayout.LayoutParams(
                        host.uiFactory.wrapSize,
                        host.uiFactory.wrapSize
                    ).apply {
                        marginStart = host.uiFactory.pxValue(10)
                    }
                )
                tab.onFocusChangeListener = FocusListener11(host, index, 0)

                tab.setOnClickListener { host.selectTab(index) }

                // Tabs are added to host.tabViews in the same order as sections, so
                // tabViews[index] is the tab for that index. Each row is 38 tall with a gap of 9
                // below it.
                host.tabViews.add(tab)
                host.sideBar.addView(
                    tab,
                    LinearLayout.LayoutParams(
                        host.uiFactory.wrapSize,
                        host.uiFactory.pxValue(38)
                    ).apply {
                        bottomMargin = host.uiFactory.pxValue(9)
                    }
                )
            }
            // The side menu is added last, so it draws over the veil and the content. Its
            // topMargin of 92 is twice the bar height of 46.
            layoutRoot.addView(
                host.sideBar,
                FrameLayout.LayoutParams(
                    host.uiFactory.wrapSize,
                    host.uiFactory.wrapSize,
                    Gravity.START or Gravity.TOP
                ).apply {
                    topMargin = host.uiFactory.pxValue(92)
                }
            )

            // GlobalFocusListener kind 2 is registered on the root's tree observer, so it hears
            // every focus change in that tree.
            layoutRoot.viewTreeObserver.addOnGlobalFocusChangeListener(
                GlobalFocusListener(
                    host,
                    2
                )
            )

            // Called only after sideBar and tabViews are filled, just before the root is returned
            // to the caller.
            host.setTabsExpanded(true)
            layoutRoot
        }
    }
}
