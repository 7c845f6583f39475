package com.lantatix.canales.model

import com.squareup.moshi.Json as JsonField

// Account / subscription information.
// active_cons / max_connections are kept as raw values and read as text
// through activeCons / maxConnections.
data class UserInfo(
    @JsonField(name = "auth")                val auth:          Int?,
    @JsonField(name = "status")               val status:        String?,
    @JsonField(name = "exp_date")            val expDate:       String? = null,
    @JsonField(name = "active_cons")      val activeConsRaw: Any? = null,
    @JsonField(name = "max_connections")    val maxConnRaw:   Any? = null,
) {
    // Raw value as text, cut at '.'
    val activeCons:     String? get() = activeConsRaw?.toString()?.let { it.substringBefore('.') }
    /**
     * A number held as a Double, e.g. 2.0, prints as "2.0" and becomes "2" here; a null raw value
     * stays null instead of becoming text.
     */
    val maxConnections: String? get() = maxConnRaw?.toString()?.let { it.substringBefore('.') }

    // Valid when auth == 1 and the status is "Active" or missing
    val isValid: Boolean get() = auth == 1 && (status == "Active" || status == null)
}
