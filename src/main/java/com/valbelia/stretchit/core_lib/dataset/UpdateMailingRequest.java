/*
 * Request body with one field, serialized as `is_mailing_confirmed` by both Gson and Moshi.
 */
package com.valbelia.stretchit.core_lib.dataset;

import com.google.gson.annotations.SerializedName;

import com.squareup.moshi.Json;

public final class UpdateMailingRequest {
    @SerializedName("is_mailing_confirmed")
    @Json(name = "is_mailing_confirmed")
    private int isMailingConfirmed;

    /**
     * true is stored as 1 and false as 0. The setter below stores any int unchanged.
     */
    public UpdateMailingRequest(boolean isMailingConfirmed) {
        this.isMailingConfirmed = isMailingConfirmed ? 1 : 0;
    }

    public final int isMailingConfirmed() {
        return this.isMailingConfirmed;
    }

    public final void setMailingConfirmed(int isMailingConfirmed) {
        this.isMailingConfirmed = isMailingConfirmed;
    }
}
