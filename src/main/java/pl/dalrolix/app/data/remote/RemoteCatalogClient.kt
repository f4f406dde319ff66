/*
 * Fetches the raw catalog JSON with an HTTP GET on the IO dispatcher, sending a bearer token only
 * when one is set.
 */
package pl.dalrolix.app.data.remote

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteCatalogClient(
    val baseUrl: String,
    val accessToken: String = "",
) {
    suspend fun fetchPayload(): String? = withContext(Dispatchers.IO) {
        // Trimming trailing slashes keeps a base URL ending in "/" from producing a double slash
        // before "api".
        val connection = URL("${baseUrl.trimEnd('/')}/api/local-catalog").openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 3_000
        connection.readTimeout = 5_000
        connection.setRequestProperty("Accept", "application/json")
        if (accessToken.isNotBlank()) {
            connection.setRequestProperty("Authorization", "Bearer $accessToken")
        }

        try {
            val responseCode = connection.responseCode
            // A status outside 2xx gives null without reading the body, and the finally block
            // disconnects on this early return too.
            if (responseCode !in 200..299) {
                return@withContext null
            }
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    suspend fun fetchExercises(): List<RemoteExercise> = fetchPayload()?.let { runCatching { RemoteCatalogParser.parse(it) }.getOrNull() }.orEmpty()
}
