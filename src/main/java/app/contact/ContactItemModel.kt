/*
 * Holds string resource ids for one contact entry's title, address, phones, faxes, site and social
 * links, plus an expansion flag. Every field defaults to the contact_2 resources, and entries
 * start expanded.
 */
package app.contact

import qa.applab.qweather.R

data class ContactItemModel(
    var title: Int = R.string.contact_2_title,
    var address: Int = R.string.contact_2_address,
    var tel: Int = R.string.contact_2_tel,
    var tel2: Int = R.string.contact_2_tel_2,
    var fax: Int = R.string.contact_2_fax,
    var fax2: Int = R.string.contact_2_fax_2,
    var link: Int = R.string.contact_2_site,
    var facebook: Int = R.string.contact_2_facebook,
    var twitter: Int = R.string.contact_2_twitter,
    var instagram: Int = R.string.contact_2_instagram,
    var isExpanded: Boolean = true
)
