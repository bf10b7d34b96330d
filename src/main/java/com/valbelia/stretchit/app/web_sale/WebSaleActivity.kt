/*
 * Shows a web sale offer built from the AppOptions and API key that start puts into the intent
 * extras. setupAfterCreate reads both extras back, closes the screen if either is missing, then
 * fills the description, date, price, offer text, button background and optional cover image,
 * falling back to black colors or "N/A". The buy button opens a browser on a purchase URL that
 * carries the API key, then finishes the activity. The close button asks for confirmation before
 * finishing.
 */
package com.valbelia.stretchit.app.web_sale

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.core_lib.dataset.AppOptions
import com.valbelia.stretchit.databinding.ActivityWebSaleBinding
import com.valbelia.stretchit.utils.toColor

class WebSaleActivity: ViewBindingActivity<ActivityWebSaleBinding>() {

    companion object {
        private const val APP_OPTIONS = "APP_OPTIONS"
        private const val API_KEY = "API_KEY"
        /**
         * The extras keys used here are the same ones setupAfterCreate reads back, so any change
         * must be made in both places.
         */
        fun start(
            appOptions: AppOptions, apiKey: String, activity: Activity
        ) {
            val intent = Intent(activity, WebSaleActivity::class.java).apply {
                putExtra(APP_OPTIONS, appOptions)
                putExtra(API_KEY, apiKey)
            }
            activity.startActivity(intent)
        }
    }

    override fun makeBinding(inflater: LayoutInflater): ActivityWebSaleBinding {
        return ActivityWebSaleBinding.inflate(inflater)
    }

    /**
     * getParcelableExtra(String) is deprecated on newer Android API levels, so this suppresses
     * that warning.
     */
    @Suppress("DEPRECATION")
    override fun setupAfterCreate(savedInstanceState: Bundle?) {
        val appOptions = intent.getParcelableExtra(APP_OPTIONS) as AppOptions?
        val apiKey = intent.getStringExtra(API_KEY)
        // Without both extras there is nothing to show, so the activity finishes before inflating
        // any content.
        if (appOptions == null || apiKey == null) {
            finish()
            return
        }
        // Example: web_sale_price "29.99" gives "$29.99", and null gives "$N/A". A malformed color
        // string makes parseColor throw.
        val price = "$" + (appOptions.web_sale_price ?: "N/A")
        val priceColor = Color.parseColor(appOptions.web_sale_price_color ?: "#000000")
        // Each "<br>" in the title becomes a line break, because the view shows plain text.
        binding.descriptionView.text = appOptions.web_sale_title?.replace("<br>", "\n")
        binding.descriptionView.setTextColor((appOptions.web_sale_title_color ?: "#000000").toColor())
        binding.dateView.text = appOptions.web_sale_end

        val priceMessage = "$price / year\n50% off the monthly price"
        val priceSpan = SpannableString(priceMessage)
        // These spans cover only the price prefix. For "$29.99", characters 0 to 6 get the color,
        // double size and bold, while " / year" and the second line keep the default style.
        priceSpan.setSpan(ForegroundColorSpan(priceColor), 0, price.length, 0)
        priceSpan.setSpan(RelativeSizeSpan(2f), 0, price.length, 0)
        priceSpan.setSpan(StyleSpan(Typeface.BOLD), 0, price.length, 0)
        binding.priceView.text = priceSpan
        val bg = GradientDrawable()
        // GradientDrawable takes the corner radius in pixels, not dp.
        bg.cornerRadius = 8f
        bg.setColor((appOptions.web_sale_button_color ?: "#000000").toColor())
        binding.buyNow.background = bg
        binding.buyNow.setOnClickListener {
            val uri = Uri.parse("https://web.shop.example/app/packages?ApiKey=$apiKey&bundle=true")
            // Opens the purchase page in the default browser app
            val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
            // The URI is set on the main intent, and the selector picks the default browser to
            // handle it.
            intent.data = uri
            startActivity(intent)
            // The sale screen closes as soon as the browser is launched.
            finish()
        }
        binding.offerTextView.text = appOptions.web_sale_offer
        val coverUrl = appOptions.web_sale_big_cover
        // The cover is fetched only when a URL is present. The callbacks are empty, so a failed
        // load leaves the image view unchanged.
        if (coverUrl != null) {
            Picasso.get().load(coverUrl)
                    .into(binding.imageView, object : Callback {
                        override fun onSuccess() {
                        }
                        override fun onError(e: Exception) {
                        }
                    })
        }
        binding.closeButton.setOnClickListener {
            openAlert()
        }
    }

    /**
     * Confirm finishes the activity. Cancel only dismisses the dialog and keeps the offer on
     * screen.
     */
    private fun openAlert() {
        AlertDialog.Builder(this)
            .setTitle(R.string.web_sale_alert_title)
            .setMessage(R.string.web_sale_alert_message)
            .setPositiveButton(R.string.confirm) { _, _ ->
                finish()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }
}
