/*
 * Checks an adult-content PIN against the remote verifier and reports the result through the
 * callbacks given at construction. A true result extends the PIN session and then calls onSuccess.
 * A false result or any non-cancellation exception sends the localized wrong-PIN message to
 * onError and then calls onDismiss if one was given.
 */
package app.core

import android.app.Activity
import com.ziontv.tv.R
import java.util.concurrent.CancellationException

class AdultPinChecker {

    private val userId: String
    private val pin: String
    private val onSuccess: () -> Unit
    private val onError: (String) -> Unit
    private val context: Activity
    private val onDismiss: (() -> Unit)?

    constructor(
        userId: String,
        pin: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        context: Activity,
        onDismiss: (() -> Unit)?
    ) {
        this.userId = userId
        this.pin = pin
        this.onSuccess = onSuccess
        this.onError = onError
        this.context = context
        this.onDismiss = onDismiss
    }

    suspend fun run(): Unit {
        run {
            val verifyRemotePin = try {
                AdultContentFilter.verifyRemotePin(userId, pin)
            } catch (ce: CancellationException) {
                throw ce
            } catch (exception: Exception) {
                // Any other failure counts as a rejected PIN, so errors show the same wrong-PIN
                // message.
                false
            }
            if (verifyRemotePin) {
                AdultContentGuard.extendPinSession()
                onSuccess()
                return@run
            }
            // PIN rejected or verification failed.
            val string = context.getString(R.string.pro_adult_pin_wrong)
            onError(string)
            onDismiss?.invoke()
        }
    }
}
