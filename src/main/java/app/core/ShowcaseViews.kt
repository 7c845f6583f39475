package app.core

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The views of activity_activation that ActivationActivity and its showcase use. */
class ShowcaseViews(
    val root: FrameLayout,
    val cajaEntrar: FrameLayout,
    val actLogo: ImageView,
    val punto: View,
    val qr: ImageView,
    val actVitrina: LinearLayout,
    val activationCode: TextView,
    val activationKey: TextView,
    val btnEnter: Button,
    val inputPass: EditText,
    val inputUser: EditText,
    val setupMessage: TextView,
    val setupProgress: ProgressBar,
    val setupVersion: TextView,
    val vitA: ImageView,
    val vitB: ImageView,
    val vitCarta: FrameLayout,
    val vitNombre: TextView,
    val vitPuntos: LinearLayout,
    val vitTexto: TextView,
)
