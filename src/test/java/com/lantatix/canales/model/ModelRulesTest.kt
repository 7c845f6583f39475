/*
 * Checks the model rules as plain JVM unit tests: ActivationResponse.isActive, UserInfo.isValid
 * and maxConnections, ratingBadge, and VodStream.ratingText.
 */
package com.lantatix.canales.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the activation, login and catalogue screens rest on. */
class ModelRulesTest {

    @Test
    fun activationIsActiveOnlyWithStatusActivoAndBothCredentials() {
        assertFalse(ActivationResponse().isActive())
        // A password of only a space does not count as a credential.
        assertFalse(ActivationResponse(status = "activo", user = "demo", pass = " ").isActive())
        // The status check is case-sensitive: "Activo" fails where "activo" passes.
        assertFalse(ActivationResponse(status = "Activo", user = "demo", pass = "x").isActive())
        assertTrue(ActivationResponse(status = "activo", user = "demo", pass = "x").isActive())
    }

    @Test
    fun accountIsValidOnlyWhenAuthenticatedAndActiveOrWithoutStatus() {
        assertTrue(UserInfo(auth = 1, status = "Active").isValid)
        // A null status is accepted as long as auth is 1.
        assertTrue(UserInfo(auth = 1, status = null).isValid)
        assertFalse(UserInfo(auth = 1, status = "Expired").isValid)
        assertFalse(UserInfo(auth = 0, status = "Active").isValid)
        // A raw value of 2.0 is shown as "2".
        assertEquals("2", UserInfo(auth = 1, status = null, maxConnRaw = 2.0).maxConnections)
    }

    @Test
    fun ratingBadgeDropsWholeDecimalsAndRejectsZero() {
        // 8.0 loses its ".0", and the string "7.46" on the next line rounds to one decimal, 7.5.
        assertEquals("★ 8", ratingBadge(8.0))
        assertEquals("★ 7.5", ratingBadge("7.46"))
        // A zero rating gives no badge, and so does a null raw rating on the line after.
        assertNull(ratingBadge(0))
        assertNull(VodStream(ratingRaw = null).ratingText)
    }
}
