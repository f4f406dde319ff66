/*
 * Builds a video URL by appending a file name to a fixed local server address.
 */
package pl.dalrolix.app.data

object VideoUrls {
    private const val LOCAL_SERVER = "http://10.0.2.2:8080"

    fun local(fileName: String) = "$LOCAL_SERVER/$fileName"
}
