package app.core

import androidx.appcompat.app.AppCompatActivity

/** Base de las pantallas de la app. */
open class BaseActivity : AppCompatActivity() {

    /** Back from the platform's back callback; true when the screen handled it. */
    open fun handleBack(): Boolean = false
}
