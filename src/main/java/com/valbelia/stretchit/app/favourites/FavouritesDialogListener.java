package com.valbelia.stretchit.app.favourites;

import android.content.DialogInterface;

/**
 * A stateless Android dialog click listener that forwards the dialog and the button index to
 * FavouritesActivity$onCreate$3.onDialogClick.
 */
public final class FavouritesDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FavouritesActivity$onCreate$3.onDialogClick(dialogInterface, which);
    }
}
