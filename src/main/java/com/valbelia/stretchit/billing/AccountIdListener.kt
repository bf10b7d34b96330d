package com.valbelia.stretchit.billing

import Hb.v_2
import Y4.f_2
import Y4.m_2
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AccountIdListener(
    private val cont: Continuation<String?>
): m_2 {
    override fun onQueryPurchasesResponse(
        billingResult: f_2,
        purchasesList: List<Purchase>
    ) {
        if (billingResult.a == 0) {
            // Takes the first non-null result across purchases; an empty list or all-null results
            // resume with null.
            val ac = purchasesList.map {
                val accountId = it.c.optString("obfuscatedAccountId")
                val profileId = it.c.optString("obfuscatedProfileId")
                if (accountId == null && profileId == null) return@map null
                v_2(accountId, 3).b?.toString()
            }.firstOrNull { it != null }
            cont.resume(ac)
        } else {
            // Any non-0 value also resumes with null, so callers cannot tell a failure from no
            // account.
            cont.resume(null)
        }
    }
}
