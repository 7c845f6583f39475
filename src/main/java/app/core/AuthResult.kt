package app.core

/** Account state reported by the panel's login check. */
sealed class AuthResult {
    object Valid : AuthResult()
    object InvalidCredentials : AuthResult()
    class Expired(val expiryDate: Long?) : AuthResult()
    class PauseNeeded(val pauseSeconds: Long?) : AuthResult()
    class Unreachable(val kind: NetworkErrorKind?, val message: String) : AuthResult()
}
