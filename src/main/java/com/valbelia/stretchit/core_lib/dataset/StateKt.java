package com.valbelia.stretchit.core_lib.dataset;

/**
 * Empty final class that declares no fields or methods.
 */
public final class StateKt {
}
