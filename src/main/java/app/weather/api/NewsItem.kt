/*
 * Mutable news entry: English and Arabic title and content, creation time, image.
 */
package app.weather.api

class NewsItem {
    var title: String? =  null
    var content: String? =  null
    var createdAt: String? =  null
    var image: String? =  null
    var titleAr: String? =  null
    var contentAr: String? =  null
}
