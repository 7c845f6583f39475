package com.lantatix.canales.model

import app.core.OT

/**
 * userInfo is nullable with no default, so callers must handle null.
 */
data class AuthResponse(
    @OT(name = "user_info") val userInfo: UserInfo?
)
