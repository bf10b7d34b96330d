/*
 * Empty final class that declares no fields or methods.
 */
package com.valbelia.stretchit.services.utils;

public final class DataServicingKt {
}
