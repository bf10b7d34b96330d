/*
 * Calls one of seven static home-screen handlers with a stored callback when invoked with no
 * arguments, and returns that handler's result. Variants 0 and 1 route to the nested
 * HomeScreenKt$HomeScreen$1$1$3 class, and variants 2 onward route to HomeScreenKt.
 */
package com.valbelia.stretchit.app.home.views;

public final class HomeSupplierDispatcher implements rb.a {
    public final int variant;
    public final rb.c_2 callback;

    public HomeSupplierDispatcher(rb.c_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt$HomeScreen$1$1$3.dismissPopup(this.callback);
            case 1:
                return HomeScreenKt$HomeScreen$1$1$3.closePopup(this.callback);
            case 2:
                return HomeScreenKt.closeNewProgramsPopup(this.callback);
            case 3:
                return HomeScreenKt.startTraining(this.callback);
            case 4:
                return HomeScreenKt.openAllNewClasses(this.callback);
            case 5:
                return HomeScreenKt.openAllFavorites(this.callback);
            // Variant 6 and every unlisted value call openAllDownloaded.
            default:
                return HomeScreenKt.openAllDownloaded(this.callback);
        }
    }
}
