/*
 * Production catalog settings, which count as configured only with an https URL and a non-blank
 * token.
 */
package pl.dalrolix.app.data.remote

data class RemoteCatalogConfig(
    val baseUrl: String,
    val accessToken: String,
) {
    val isConfigured: Boolean
        get() = baseUrl.startsWith("https://") && accessToken.isNotBlank()
}
