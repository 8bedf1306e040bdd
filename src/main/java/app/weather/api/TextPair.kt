package app.weather.api

class TextPair {
    var key: String? = null
    var value: String? = null
}
