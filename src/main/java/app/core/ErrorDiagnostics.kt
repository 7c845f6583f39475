package app.core

import androidx.media3.datasource.HttpDataSource
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorDiagnostics {
    /** The kind of the first network failure in the cause chain, or null when there is none. */
    fun errorKindOf(error: Throwable): NetworkErrorKind? {
        var e: Throwable? = error
        while (e != null) {
            when (e) {
                is UnknownHostException -> return NetworkErrorKind.DNS
                is SocketTimeoutException -> return NetworkErrorKind.LENTO
                is ConnectException, is SocketException -> return NetworkErrorKind.CONEXION
                is HttpDataSource.InvalidResponseCodeException -> return NetworkErrorKind.HTTP
            }
            e = e.cause
        }
        return null
    }
}
