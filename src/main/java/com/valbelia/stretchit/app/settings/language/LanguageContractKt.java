package com.valbelia.stretchit.app.settings.language;

import db.n;

import java.util.List;

public final class LanguageContractKt {
     /**
      * List order is display order; codes are bare language codes with no region.
      */
     private static final List<Language> supportedLanguages = n.J(new Language[]{new Language("English", "en"), new Language("Español (Latin America)", "es"), new Language("Português (Brasil)", "pt")});

     public static final List<Language> getSupportedLanguages() {
        return supportedLanguages;
    }
}
