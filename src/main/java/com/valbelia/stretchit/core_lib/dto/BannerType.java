package com.valbelia.stretchit.core_lib.dto;

import com.google.gson.annotations.SerializedName;

import kb.EnumEntries;

import o5.u;

import za.i_2;

/**
 * Gson reads and writes "image" and "video" rather than IMAGE and VIDEO. Keep both annotations on
 * each constant equal.
 */
public enum BannerType {
    @i_2(name = "image")
    @SerializedName("image")
    IMAGE,
    @i_2(name = "video")
    @SerializedName("video")
    VIDEO;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = u.m(values());
}
