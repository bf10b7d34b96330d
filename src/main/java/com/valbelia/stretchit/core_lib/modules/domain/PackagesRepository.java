package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

import java.util.List;

public interface PackagesRepository {

    /**
     * Package is fully qualified so it does not resolve to java.lang.Package.
     */
    Object packagesAll(e_2<? super NetworkResponse<? extends List<com.valbelia.stretchit.core_lib.dataset.Package>, GenericApiError>> continuation);

}
