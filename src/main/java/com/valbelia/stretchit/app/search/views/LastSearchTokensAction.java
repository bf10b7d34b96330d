/*
 * Binds a recent search token and a callback so that a tap can act on that token. Kind 0 calls
 * invoke$lambda$1$lambda$0 and any other kind calls onSelectRecent, each receiving the token first
 * and then the callback.
 */
package com.valbelia.stretchit.app.search.views;

import rb.a;
import rb.c_2;

public final class LastSearchTokensAction implements a {
    // Selects which token action invoke() runs.
    public final int kind;
    public final c_2 callback;
    public final String token;

    /**
     * Unlike the other actions here, this constructor takes kind as its first argument.
     */
    public LastSearchTokensAction(int kind, String token, c_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LastSearchTokensKt$LastSearchTokens$1$1$2.invoke$lambda$1$lambda$0(this.token, this.callback);
            default:
                return LastSearchTokensKt.onSelectRecent(this.token, this.callback);
        }
    }
}
