/*
 * Opens the system share chooser with a competition invitation text and the app logo attached. The
 * main path decodes a drawable, writes it as a PNG into the cache directory and exposes it as a
 * FileProvider content URI in the intent's clip data with a read grant. If any step throws, the
 * failure branch shares the text alone.
 */
package com.valbelia.stretchit.app.competition.create.select_friends

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import com.valbelia.stretchit.R
import java.io.File
import java.io.FileOutputStream

@SuppressLint("SetWorldReadable")
fun Context.shareWithCompetitionLink(invitation: String) {
    // Any exception inside this block, including one from startActivity, leads to the text-only
    // share below.
    runCatching {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
            putExtra(Intent.EXTRA_SUBJECT, invitation)
            putExtra(Intent.EXTRA_TEXT, invitation)
            val bmp = BitmapFactory.decodeResource(resources, R.drawable.stretchit_github_logo)
            // The fixed file name means each share overwrites the previous image in the cache.
            val file = File(cacheDir, "invite_to_competition.png")
            val fOut = FileOutputStream(file)

            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.flush()
            fOut.close()
            file.setReadable(true, false)
            // FileProvider needs this authority to match a provider declared in the manifest, or
            // getUriForFile throws and the fallback runs.
            val uri = FileProvider.getUriForFile(
                applicationContext,
                "com.valbelia.stretchit.provider",
                file
            )

            clipData = ClipData.newUri(contentResolver, null, uri)
            type = "text/plain"
            // Grants read access to the clip data URI so the receiving app can open the image.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }.let { intent ->
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.str_invite_your_friends)
                )
            )
        }
    }.onFailure {
        Intent(Intent.ACTION_SEND).let { intent ->
            intent.putExtra(Intent.EXTRA_TEXT, invitation)
            intent.type = "text/plain"
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.str_invite_your_friends)
                )
            )
        }
    }
}
