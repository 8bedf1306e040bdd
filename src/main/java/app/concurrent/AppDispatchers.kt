/*
 * Holds a reference to CityRequest in the dispatchers property for callers.
 */
package app.concurrent

import font.CityRequest

class AppDispatchers {
    val dispatchers = CityRequest
}
