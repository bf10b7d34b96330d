package com.valbelia.stretchit.core_lib.utils;

import hb.e_2;
import hb.l_2;

import ib.a;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkUtils {
    public static final NetworkUtils INSTANCE = new NetworkUtils();

    private NetworkUtils() {
    }

    // Resolves a well-known host; a failed lookup means no internet connection.
    public final Object isInternetAvailable(e_2<? super Boolean> continuation) {
        l_2 safeContinuation = new l_2(Wb.l_2.q(continuation));
        // InetAddress.getByName blocks the calling thread for the whole DNS lookup, so callers
        // should keep this off the main thread.
        try {
            safeContinuation.resumeWith(!InetAddress.getByName("www.google.com").equals(""));
        } catch (UnknownHostException e) {
            // Only an unresolvable host yields false; any other exception from the lookup reaches
            // the caller.
            safeContinuation.resumeWith(Boolean.FALSE);
        }
        Object result = safeContinuation.a();
        a suspended = a.COROUTINE_SUSPENDED;
        return result;
    }
}
