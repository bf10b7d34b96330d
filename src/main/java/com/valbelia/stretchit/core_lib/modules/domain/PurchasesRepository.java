package com.valbelia.stretchit.core_lib.modules.domain;

import cb.s_2;

import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper;
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo;
import com.valbelia.stretchit.core_lib.dataset.purchases.ReceiptRequest;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

import java.util.List;

public interface PurchasesRepository {

    Object getSubscriptions(e_2<? super NetworkResponse<SubscriptionsWrapper, GenericApiError>> continuation);

    Object sendReceipt(ReceiptRequest purchases, e_2<? super NetworkResponse<SubscriptionsWrapper, GenericApiError>> continuation);

    /**
     * cancel and restore both act on a package id and return s_2 on success.
     */
    Object cancel(int packageId, e_2<? super NetworkResponse<s_2, GenericApiError>> continuation);

    Object restore(int packageId, e_2<? super NetworkResponse<s_2, GenericApiError>> continuation);

    /**
     * Body for the list overload: it wraps the list in a ReceiptRequest and forwards it, so both
     * sendReceipt overloads end in the same call.
     */
    public final class DefaultImpls {
        public static Object sendReceipt(PurchasesRepository purchasesRepository, List<PurchaseInfo> list, e_2<? super NetworkResponse<SubscriptionsWrapper, GenericApiError>> continuation) {
            return purchasesRepository.sendReceipt(new ReceiptRequest(list), continuation);
        }
    }

    /**
     * Implementations can delegate to DefaultImpls.sendReceipt instead of building the
     * ReceiptRequest themselves.
     */
    Object sendReceipt(List<PurchaseInfo> purchaseList, e_2<? super NetworkResponse<SubscriptionsWrapper, GenericApiError>> continuation);

}
