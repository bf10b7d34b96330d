/*
 * Declares an empty final class with no members.
 */
package com.valbelia.stretchit.app.help_me.dataset;

public final class TrainersVariantsKt {
}
