/*
 * Names the two banner media kinds and maps each to a lowercase JSON string for Gson and Moshi.
 */
package com.valbelia.stretchit.core_lib.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import com.squareup.moshi.Json;

public enum BannerType {
    /**
     * Gson reads SerializedName and Moshi reads Json, so keeping both names equal makes the two
     * parsers agree.
     */
    @Json(name = "image")
    @SerializedName("image")
    IMAGE,
    @Json(name = "video")
    @SerializedName("video")
    VIDEO;

    public static EnumEntries<BannerType> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries<BannerType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
