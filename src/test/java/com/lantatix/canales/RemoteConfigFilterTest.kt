package com.lantatix.canales

import app.core.AdultContentFilter
import app.core.ApiRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remote config, as every screen fetches it, hands the panel's adult keywords to the adult filter. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigFilterTest {
    @Test
    fun thePanelsAdultKeywordsJoinTheFilter() = StubServer().use { server ->
        server.signIn()
        assertFalse(AdultContentFilter.containsAdultKeyword("Canal Picante"))
        runBlocking { ApiRepository.fetchRemoteConfig() }
        assertTrue(AdultContentFilter.containsAdultKeyword("Canal Picante"))
    }
}
