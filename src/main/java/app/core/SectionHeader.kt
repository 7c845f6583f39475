/*
 * Builds a settings-style card as a vertical layout with a rounded box background. The first child
 * is always the header row with the uppercased, letter-spaced title. Callers then add captions and
 * rows in the order they should appear. Each row holds the given views followed by a name and an
 * optional key line.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

internal class SectionHeader(c: Context, private val style: ViewStyler, titulo: String) : LinearLayout(c) {
    init {
        orientation = VERTICAL
        // The scaled padding keeps spacing the same across screen densities.
        background = style.createBox(-1643508716, 22, 1, ColorPalettes.whiteWithAlpha(0.12f))
        setPadding(style.scaled(24), style.scaled(18), style.scaled(24), style.scaled(14))

        val headerRow =
            LinearLayout(c).apply {
                orientation = HORIZONTAL
                addView(
                    style
                        .createText(
                            16,
                            ColorPalettes.whiteWithAlpha(0.55f),
                            titulo.uppercase(),
                            1,
                            1,
                        ).apply {
                            letterSpacing = 0.15f
                        },
                    LinearLayout.LayoutParams(
                        0,
                        style.wrapContent,
                        1f,
                    ),
                )
                if (!"".isBlank()) {
                    addView(
                        style
                            .createText(
                                16,
                                ColorPalettes.whiteWithAlpha(0.55f),
                                "".uppercase(),
                                1,
                                1,
                            ).apply {
                                letterSpacing = 0.15f
                            },
                    )
                }
            }
        // The header row is child 0, and addRow counts on this when it decides whether to draw a
        // divider.
        addView(
            headerRow,
            LinearLayout.LayoutParams(style.matchParent, style.wrapContent).apply { bottomMargin = style.scaled(6) },
        )
    }

    /**
     * Adds a full-width line of dimmer text with 8 scaled units of margin above and below. Because
     * it adds a child, it also makes the next row get a divider.
     */
    fun addCaption(s: String) {
        addView(
            style
                .createText(
                    17,
                    ColorPalettes.whiteWithAlpha(0.6f),
                    s,
                    0,
                    1,
                ),
            LinearLayout.LayoutParams(
                style.matchParent,
                style.wrapContent,
            ).apply {
                topMargin = style.scaled(8)
                bottomMargin = style.scaled(8)
            },
        )
    }

    fun addRow(
        views: List<View>,
        nombre: String,
        clave: String,
    ) {
        val s = style
        val row =
            LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, s.scaled(8), 0, s.scaled(8))
            }
        // With only the header present, the first row gets no divider. Any later row, or a row
        // after a caption, gets a one-pixel translucent line above it.
        if (childCount > 1) {
            addView(
                View(context).apply { setBackgroundColor(ColorPalettes.whiteWithAlpha(0.07f)) },
                LinearLayout.LayoutParams(s.matchParent, 1),
            )
        }
        val gap = s.scaled(16)
        for (v in views) {
            // A view that already has LinearLayout params keeps them, and that same object is then
            // changed by the margin below. Otherwise wrap_content params are used.
            val lp = (v.layoutParams as? LinearLayout.LayoutParams) ?: LinearLayout.LayoutParams(s.wrapContent, s.wrapContent)
            // addView assigns the params to the view, so the cast on the next line holds and each
            // view gets a 16-unit end gap.
            row.addView(v, lp)
            (v.layoutParams as LinearLayout.LayoutParams).marginEnd = gap
        }
        val info =
            LinearLayout(context).apply {
                orientation = VERTICAL
                addView(s.createText(22, Color.WHITE, nombre, 1, 1))
                // The key line is added only if it has text other than whitespace, so a blank key
                // leaves just the name.
                if (!clave.isBlank()) {
                    addView(
                        s.createText(17, ColorPalettes.whiteWithAlpha(0.6f), clave, 0, 1),
                        LinearLayout.LayoutParams(
                            s.matchParent,
                            s.wrapContent,
                        ).apply { topMargin = s.scaled(3) },
                    )
                }
            }
        // Zero width with weight 1 makes the text block fill whatever the leading views leave.
        row.addView(info, LinearLayout.LayoutParams(0, s.wrapContent, 1f))
        addView(row, LinearLayout.LayoutParams(s.matchParent, s.wrapContent))
    }
}
