package com.valbelia.stretchit.app.downloads;

import android.content.DialogInterface;

/**
 * A stateless Android dialog click listener that passes the dialog and the button index to
 * DownloadsActivity.ignoreDialogClick.
 */
public final class DownloadsDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadsActivity.ignoreDialogClick(dialogInterface, which);
    }
}
