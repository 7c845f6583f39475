/*
 * Wraps the user_info object of an authentication reply, which may be null.
 */
package com.lantatix.canales.model

import com.squareup.moshi.Json

data class AuthResponse(
    @Json(name = "user_info") val userInfo: UserInfo?
)
