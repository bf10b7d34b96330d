/*
 * Shows a purchase screen for one package out of a list passed in the launching intent, lets the
 * user buy or restore through SubscribeViewModel, and reacts to the outcome. onCreate builds the
 * package list, registers the activity as the view model's listener and binds the first package
 * with setup. onSubscribeResult later narrows the list to offered packages that are still not
 * bought. It then either rebinds the first of them or closes the screen.
 */
package com.valbelia.stretchit.app.subscribe

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.core_lib.app.BaseActivity
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.utils.Res
import com.valbelia.stretchit.utils.setFromHtml
import com.valbelia.stretchit.utils.showError
import org.koin.android.ext.android.inject

class PackageSubscribeActivity : BaseActivity(), SubscribeListener<List<Package>> {

    private val viewModel: SubscribeViewModel by inject()

    private lateinit var packages: List<Package>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_subscribe)
        setEnableSwipeBack(true)

        // An array under "packages" takes precedence over a single "package"; if neither extra is
        // present, the screen closes with RESULT_CANCELED before any view is bound.
        var pack = intent.getParcelableExtra<Package>("package")
        val packs = intent.getParcelableArrayExtra("packages")?.toList() as List<Package>?
        if (pack == null && packs == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        packages = packs ?: listOf(pack!!)

        val disclaimerView = findViewById<TextView>(R.id.disclaimer)
        disclaimerView.setFromHtml(getString(R.string.purchase_disclaimer)) {
            Log.i("SUBSCRIBE", it)
        }
        findViewById<ImageButton>(R.id.back).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        findViewById<ImageButton>(R.id.close).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        findViewById<TextView>(R.id.restoreButton).setOnClickListener {
            viewModel.restore()
        }

        viewModel.setListener(this)

        // Only the first package is displayed; the rest stay in packages so that later results can
        // narrow them down.
        pack = packages.first()
        setup(pack)

    }

    private fun setup(pack: Package) {
        findViewById<TextView>(R.id.titleView).text = pack.name
        findViewById<TextView>(R.id.subtitleView).text =
            getString(R.string.package_subscribe_subtitle, pack.name)
        // Calling setup again replaces this click listener, so the button always purchases the
        // package currently shown.
        findViewById<FrameLayout>(R.id.upgradeButton).setOnClickListener {
            viewModel.purchase(this, pack)
        }
    }

    override fun onSubscribeResult(res: Res<List<Package>>) {
        StretchitApplication.firebaseLogger.logEvent(
            "FIX_PURCHASE", bundleOf(
                "os" to "android (${Build.VERSION.SDK_INT})",
                "app_version" to "3.6.0",
                "email" to "from fragment",
                "place" to "PackageSubscribeActivity.onSubscribeResult",
                "device" to "${Build.BRAND}, ${Build.DEVICE}, ${Build.MODEL}",
                "product" to Gson().toJson(res.value)
            )
        )
        if (res.isFailure()) {
            showError(this, res.error!!).subscribe()
        } else {
            // Keep only the offered packages that are still not bought
            val ids = packages.map { it.id }
            // A null is_bought counts as not bought. For example, with offered ids 1 and 2 and a
            // result where 1 is bought and 2 and 3 are not, only 2 remains and becomes the shown
            // package.
            val packs = res.value!!.filter { ids.contains(it.id) }.filter {
                !(it.is_bought ?: false)
            }
            if (packs.isEmpty()) {
                finish()
            } else {
                packages = packs
                setup(packs.first())
            }
        }
    }

}
