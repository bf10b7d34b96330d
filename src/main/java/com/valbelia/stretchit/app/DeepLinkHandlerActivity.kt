/*
 * Acts as a pass-through screen for incoming links. It reads the link and either opens it in
 * Chrome or forwards it to BootstrapActivity, then closes itself. Apart from the intent, it reads
 * only the access token exposed by DeepLinkHandlerViewModel.
 */
package com.valbelia.stretchit.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.valbelia.stretchit.app.bootstrap.BootstrapActivity
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import org.koin.android.ext.android.inject

class DeepLinkHandlerActivity: AppCompatActivity() {
    private val viewModel by inject<DeepLinkHandlerViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intent data wins; the "url" extra is parsed only when data is null, so uri is null when
        // neither is present.
        val uri: Uri? = intent.data ?: intent.getStringExtra("url")?.toUri()

        uri?.toString()?.let {
            BehavioralActionEvent(BehavioralActions.OpenLink(false, it))
        }

        try {
            // Links marked "web=true" are opened in Chrome, with the api key appended when there is one
            // and the link is to the app's own web site
            if (uri != null && uri.toString().contains("web=true", ignoreCase = true)) {
                var url: String = uri.toString()
                val apiKey: String? = viewModel.apiKey
                if (apiKey != null && uri.scheme == "https" && uri.host in listOf("web.fitness.example", "stage-web.fitness.example")) {
                    url = """$uri&ApiKey=$apiKey"""
                }
                val browserIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                // Pinning the package makes startActivity throw when Chrome is missing, and the
                // catch then falls back to BootstrapActivity.
                browserIntent.setPackage("com.android.chrome");
                startActivity(browserIntent);
            } else {
                val i = Intent(this, BootstrapActivity::class.java)
                i.data = uri ?: intent.data
                startActivity(i)
            }
        } catch (e: Exception) {
            val i = Intent(this, BootstrapActivity::class.java)
            i.data = uri ?: intent.data
            startActivity(i)
        }
        // Reached after both branches and after the fallback, so this screen does not stay on the
        // back stack.
        finish()
    }
}
