package com.valbelia.stretchit.core_lib.app;

import Cb.D_2;
import Cb.F_2;
import Cb.N_2;
import Cb.y0_2;

import D5.a;

import Hb.o_2;

import Jb.d_2;

import androidx.lifecycle.ViewModel;

import hb.j_2;

/**
 * View model that also implements D_2. Its context is assembled in getCoroutineContext.
 */
public abstract class BaseViewModel extends ViewModel implements D_2 {
    @Override
    public j_2 getCoroutineContext() {
        d_2 dispatcher = N_2.a;
        Db.d_2 mainDispatcher = o_2.a;
        y0_2 job = F_2.d();
        return a.A(mainDispatcher, job);
    }

    @Override
    public void onCleared() {
        // Superclass cleanup runs first, then the context is passed to F_2.h.
        super.onCleared();
        F_2.h(getCoroutineContext());
    }
}
