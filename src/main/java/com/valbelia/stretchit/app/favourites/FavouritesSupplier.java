/*
 * A stateless no-argument callback that returns
 * FavouritesActivity$onCreate$1.onCreate$lambda4$lambda0()'s result.
 */
package com.valbelia.stretchit.app.favourites;

public final class FavouritesSupplier implements rb.a {
    @Override
    public final Object invoke() {
        return FavouritesActivity$onCreate$1.onCreate$lambda4$lambda0();
    }
}
