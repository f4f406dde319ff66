/*
 * Chooses the catalog client: debug uses the debug URL with no token, otherwise a configured
 * production setup, else null.
 */
package pl.dalrolix.app.data.remote

fun resolveCatalogSyncClient(
    isDebug: Boolean,
    debugBaseUrl: String,
    productionConfig: RemoteCatalogConfig,
): RemoteCatalogClient? = when {
    isDebug -> RemoteCatalogClient(debugBaseUrl)
    productionConfig.isConfigured -> RemoteCatalogClient(
        baseUrl = productionConfig.baseUrl,
        accessToken = productionConfig.accessToken,
    )
    else -> null
}
