/*
 * Forwards each HTTP logging interceptor message to OkHttp's current platform logger.
 */
package logging

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class MessageLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Platform.get().log(message)
    }
}
