/*
 * Holds the close-icon body in the static lambda_1, wrapped once at class load with false and
 * -1456891211. The getter returns that same stored instance each time.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import e0.a;

import rb.e_2;

public final class ComposableSingletons$ScheduleLessonScreenKt {
    public static final ComposableSingletons$ScheduleLessonScreenKt INSTANCE = new ComposableSingletons$ScheduleLessonScreenKt();

    public static e_2 lambda_1 = new a(false, -1456891211, ComposableSingletons$ScheduleLessonScreenKt$1.INSTANCE);

    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
