package app.core

import android.content.Context
import com.ziontv.tv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's shared dialogs and their helpers. */
object MainDialogs {

    /** An expiry in epoch seconds as dd/MM/yyyy; missing, non-numeric or not positive is unlimited. */
    @JvmStatic
    fun formatExpiration(context: Context, expDate: String?): String =
        expDate?.trim()?.toLongOrNull()?.takeIf { it > 0 }
            ?.let { SimpleDateFormat("dd/MM/yyyy", Locale("es")).format(Date(it * 1000)) }
            ?: context.getString(R.string.account_exp_unlimited)
}
