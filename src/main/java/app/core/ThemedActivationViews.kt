package app.core

import android.view.View
import android.widget.EditText
import android.widget.ImageView

/** A theme's own activation screen: its views and how it shows loading and messages. */
class ThemedActivationViews(
    val root: View,
    val enterButton: View,
    val logo: ImageView?,
    val inputUser: EditText,
    val inputPass: EditText,
    val onLoadingChanged: (Boolean) -> Unit,
    val onMessage: (String) -> Unit,
)
