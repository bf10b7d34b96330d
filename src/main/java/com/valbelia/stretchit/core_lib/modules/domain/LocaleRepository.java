/*
 * Declares reading and switching the app locale, checking device locales, and listing supported
 * locales as a Set.
 */
package com.valbelia.stretchit.core_lib.modules.domain;

import java.util.Set;

public interface LocaleRepository {
    String getCurrentLocale();
    boolean isDeviceLocalesContains(String locale);
    void changeAppLocale(String locale);
    Set<String> getSupportedLocales();
}
