/*
 * Tests that ServerUrlConfig builds each base URL from the server address held in a system
 * property, and that a URL assigned by hand holds until the cached URLs are cleared. tearDown
 * removes the property and resets the config after each test, so no test sees another's address.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerUrlConfigTest {

    @After
    fun tearDown() {
        System.clearProperty(ServerUrlConfig.SERVER_URL_PROPERTY)
        ServerUrlConfig.clear()
    }

    @Test
    fun baseUrlsComeFromTheServerSetting() {
        System.setProperty(ServerUrlConfig.SERVER_URL_PROPERTY, "http://localhost:18080/")
        // clear() leaves the config uninitialized, as the next assertion checks, so
        // applyServerUrls must read the address that was just set.
        ServerUrlConfig.clear()
        assertFalse(ServerUrlConfig.isInitialized)
        ServerUrlConfig.applyServerUrls()
        assertTrue(ServerUrlConfig.isInitialized)
        assertEquals("http://localhost:18080/vau/", ServerUrlConfig.nonTradeUrl)
        assertEquals("http://localhost:18080/stTradeApp/sp/", ServerUrlConfig.stTradeUrl)
        assertEquals("http://localhost:18080/", ServerUrlConfig.tradeUrl)
        assertEquals("http://localhost:18080/", ServerUrlConfig.h5Url)
        // The socket address keeps only host and port, without the scheme and the trailing slash.
        assertEquals("localhost:18080", ServerUrlConfig.futuresWssUrl)
    }

    @Test
    fun aSwitchedUrlHoldsUntilTheCacheIsCleared() {
        System.setProperty(ServerUrlConfig.SERVER_URL_PROPERTY, "http://localhost:18080")
        ServerUrlConfig.clearCachedUrls()
        ServerUrlConfig.tradeUrl = "https://other.example/"
        assertEquals("https://other.example/", ServerUrlConfig.tradeUrl)
        ServerUrlConfig.clearCachedUrls()
        assertEquals(ServerUrlConfig.tradeFallback, ServerUrlConfig.tradeUrl)
    }
}
