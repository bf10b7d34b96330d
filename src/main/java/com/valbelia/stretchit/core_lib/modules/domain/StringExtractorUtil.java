/*
 * Declares string lookup by integer id, optionally formatted with args, plus quantity strings
 * chosen by a count.
 */
package com.valbelia.stretchit.core_lib.modules.domain;

public interface StringExtractorUtil {

    String getString(int id);

    String getString(int id, Object... args);

    String quantityString(int id, int qty);

    String quantityString(int id, int qty, Object... args);
}
