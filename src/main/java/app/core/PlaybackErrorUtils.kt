package app.core

import androidx.media3.common.PlaybackException
import java.text.SimpleDateFormat
import java.util.Locale

/** Sorts VoD playback errors for the players' retry and error dialogs. */
object PlaybackErrorUtils {

    /**
     * Classifies a media3 error code with the HTTP status found among its causes (null when there
     * was no HTTP response): missing files, a server in pause (rate limited), account problems,
     * formats the device cannot play, and network failures (RED), which the players retry.
     */
    @JvmStatic
    fun classifyError(errorCode: Int, httpCode: Int?): ErrorKind {
        if (httpCode != null) {
            return when (httpCode) {
                404, 410 -> ErrorKind.NO_EXISTE
                429, 509 -> ErrorKind.PAUSA
                401, 402, 403 -> ErrorKind.CUENTA
                in 500..599 -> ErrorKind.RED
                else -> ErrorKind.OTRO
            }
        }
        return when (errorCode) {
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> ErrorKind.NO_EXISTE
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> ErrorKind.CUENTA
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE,
            PlaybackException.ERROR_CODE_TIMEOUT,
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> ErrorKind.RED
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED,
            in 4001..4005 -> ErrorKind.FORMATO
            else -> ErrorKind.OTRO
        }
    }

    /** Wait before retry number [attempt] (1 based): 2, 4, 8, then 16 seconds. */
    @JvmStatic
    fun retryDelayMillis(attempt: Int): Long = 2000L shl (attempt - 1).coerceIn(0, 3)

    /**
     * Minutes (rounded up, at least 1) until the time given by a Retry-After header, in seconds or
     * as an HTTP date; null when the header is missing or unreadable.
     */
    @JvmStatic
    fun toMinutesCeil(retryAfter: String?): Int? {
        val value = retryAfter?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val seconds = value.toLongOrNull() ?: runCatching {
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            (format.parse(value)!!.time - System.currentTimeMillis()) / 1000L
        }.getOrNull() ?: return null
        if (seconds < 0) return null
        return ((seconds + 59) / 60).coerceAtLeast(1L).toInt()
    }
}
