/*
 * Holds the two stateless composables of the add-achievement screen as static Function2 values.
 * They are built once, during class initialisation: the icon goes in lambda_1 and the button in
 * lambda_2. The getters return the current field values.
 */
package com.valbelia.stretchit.app.activities.add_achievements;

import rb.Function2;

public final class ComposableSingletons$AddAchievementScreenKt {
    public static final ComposableSingletons$AddAchievementScreenKt INSTANCE;
    public static Function2 lambda_1;
    public static Function2 lambda_2;
    
    static {
        INSTANCE = new ComposableSingletons$AddAchievementScreenKt();
        final AddAchievementIconComposable instance = AddAchievementIconComposable.INSTANCE;
        // Each shared instance is wrapped in an e0.a with false and its own int, and the two ints
        // differ.
        ComposableSingletons$AddAchievementScreenKt.lambda_1 = new e0.a(false, 1363554674, (Function2)instance);
        final AddAchievementButtonComposable instance2 = AddAchievementButtonComposable.INSTANCE;
        ComposableSingletons$AddAchievementScreenKt.lambda_2 = new e0.a(false, -597388478, (Function2)instance2);
    }
    
    /**
     * The fields are public and not final, so this getter returns whatever was last assigned to
     * them, which is not always the value set in the static block.
     */
    public final Function2 getLambda_1$app_4_30_2_productionRelease() {
        return ComposableSingletons$AddAchievementScreenKt.lambda_1;
    }
    
    public final Function2 getLambda_2$app_4_30_2_productionRelease() {
        return ComposableSingletons$AddAchievementScreenKt.lambda_2;
    }
}
