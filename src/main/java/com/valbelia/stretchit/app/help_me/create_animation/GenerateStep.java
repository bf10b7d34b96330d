/*
 * Orders the stages of animation generation, each with a base percent and a title string resource.
 * getPercentValue turns the percent into a 0 to 1 progress fraction, adding a random offset from
 * GenerateProgramAnimationScreenKt.getRandomK but pinning None to 0 and Finally to 1.
 */
package com.valbelia.stretchit.app.help_me.create_animation;

import com.valbelia.stretchit.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum GenerateStep {
    None(0),
    Step1(26),
    Step2(43),
    Step3(63),
    Finally(100);

    private static final EnumEntries<GenerateStep> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int percent;

    GenerateStep(int percent) {
        this.percent = percent;
    }

    public static EnumEntries<GenerateStep> getEntries() {
        return $ENTRIES;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final int getPercentTitle() {
        switch (this) {
            // None has no title, so 0 is returned in place of a resource id.
            case None:
                return 0;
            case Step1:
                return R.string.generate_animation_part1;
            case Step2:
                return R.string.generate_animation_part2;
            case Step3:
                return R.string.generate_animation_part3;
            case Finally:
                return R.string.generate_animation_part4;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final float getPercentValue() {
        float percent = (float) this.percent + GenerateProgramAnimationScreenKt.getRandomK();
        // Example: Step2 with an offset of 5 gives 48, then 0.48; min caps the sum at 100, so a
        // middle step never reports more than 1.
        return this == None ? 0.0F : this == Finally ? 1.0F : Math.min(percent, 100.0F) / 100;
    }
}
