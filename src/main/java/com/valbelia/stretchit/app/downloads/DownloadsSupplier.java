/*
 * A no-argument callback that holds only its kind. Kind 0 returns
 * DownloadsActivity$onCreate$1.onCreate$lambda4$lambda0() and any other kind returns
 * noOpCallback$lambda_22().
 */
package com.valbelia.stretchit.app.downloads;

public final class DownloadsSupplier implements rb.a {
    public final int $kind;

    public DownloadsSupplier(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return DownloadsActivity$onCreate$1.onCreate$lambda4$lambda0();
            default:
                return DownloadsActivity$onCreate$1.noOpCallback$lambda_22();
        }
    }
}
