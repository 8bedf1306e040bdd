/*
 * Handles taps inside an expanded contact row. Tapping the title collapses the item and redraws
 * the list. The phone views open the dialer, and the site and social buttons open view intents,
 * all built from the bound item's resource ids. Strings come from the resources stored in AppState
 * for the current locale, so that map must hold an entry for it. The adapter and item must be
 * assigned before any tap.
 */
package app.contact

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weather.util.AppState
import qa.applab.qweather.R
import databinding.ContactBinding

class ContactViewHolder(
    val binding: ContactBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    lateinit var adapter: ContactAdapter
    var item: ContactItemModel? = null

    init {
        binding.root.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.telText.setOnClickListener(this)
        binding.tel2Text.setOnClickListener(this)
        binding.faxText.setOnClickListener(this)
        binding.fax2Text.setOnClickListener(this)
        binding.siteText.setOnClickListener(this)
        binding.btnFacebook.setOnClickListener(this)
        binding.btnTwitter.setOnClickListener(this)
        binding.btnInstagram.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val currentLocale = AppState.currentLocale
        // The `!!` throws if AppState has no resources for the current locale, even when the
        // tapped view has no branch below.
        val resources = AppState.localizedResources[currentLocale]!!

        when (v?.id) {
            R.id.titleText -> {
                item?.isExpanded = false
                // Rebinds every row, not only this one, so each holder sees the collapsed flag.
                adapter.notifyDataSetChanged()
            }

            R.id.telText -> {
                Intent(Intent.ACTION_DIAL).apply {
                    // Uri.fromParts puts the number in the scheme-specific part, so ACTION_DIAL
                    // opens the dialer prefilled without placing a call. The `!!` throws if no
                    // item is bound.
                    data = Uri.fromParts("tel", resources.getString(item?.tel!!), null)
                    v.context.startActivity(this)
                }
            }

            R.id.tel2Text -> {
                Intent(Intent.ACTION_DIAL).apply {
                    // Set the data for the intent as a phone number.
                    data = Uri.fromParts("tel", resources.getString(item?.tel2!!), null)
                    v.context.startActivity(this)
                }
            }

            R.id.siteText -> {
                Intent(Intent.ACTION_VIEW).apply {
                    // The resource must hold a complete URI. startActivity throws
                    // ActivityNotFoundException if no installed app can handle the intent.
                    data = Uri.parse(resources.getString(item?.link!!))
                    v.context.startActivity(this)
                }
            }

            R.id.btnFacebook -> {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(resources.getString(item?.facebook!!))
                    v.context.startActivity(this)
                }
            }

            R.id.btnTwitter -> {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(resources.getString(item?.twitter!!))
                    v.context.startActivity(this)
                }
            }

            R.id.btnInstagram -> {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(resources.getString(item?.instagram!!))
                    v.context.startActivity(this)
                }
            }
        }
    }
}
