/*
 * Holds one of four screen-level composable calls and runs it once a composer and an int are
 * supplied. Each constructor fixes $id and decides which shared field holds which argument. As a
 * result, the same field carries different types in different branches, and invoke casts them back
 * for the chosen target. $flags is forwarded unchanged in every branch, just before the composer.
 */
package com.valbelia.stretchit.app.challenges;

import W.Composer;

import com.valbelia.stretchit.app.host.views.TabsHintKt;
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsOffset;
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants;
import com.valbelia.stretchit.app.special_offers.Special2PaywallKt;
import com.valbelia.stretchit.app.subscribe.SubscribeScreenKt;
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState;

import java.util.List;

import rb.Function0;
import rb.Function1;
import rb.Function2;

public final class ProgramsScreenContent implements Function2 {
    /**
     * $action, $value, $data and $onAction are reused across constructors. For example, $action is
     * a String for id 3 but a Function0 for ids 0, 1 and 2.
     */
    public final Object $action;
    public final int $flags;
    public final Object $onAction;
    public final int $id;
    public final Object $value;
    public final boolean flag;
    public final Object $data;

    /**
     * Id 3, subscribe screen: the String goes to $action, the state to $value, the variants to
     * $data and the Function1 to $onAction.
     */
    public ProgramsScreenContent(String str, SubscribeScreenState subscribeScreenState, SubscriptionVariants subscriptionVariants, boolean flag, Function1 onAction, int flags) {
        this.$id = 3;
        this.$action = str;
        this.$value = subscribeScreenState;
        this.$data = subscriptionVariants;
        this.flag = flag;
        this.$onAction = onAction;
        this.$flags = flags;
    }

    /**
     * Id 0, programs screen: $action holds the Function0, $value the Integer and $data the List.
     */
    public ProgramsScreenContent(boolean flag, Function0 action, Integer num, List list, Function1 onAction, int flags) {
        this.$id = 0;
        this.flag = flag;
        this.$action = action;
        this.$value = num;
        this.$data = list;
        this.$onAction = onAction;
        this.$flags = flags;
    }

    /**
     * Id 2, yearly price: the three Strings fill $value, $data and $onAction in that order. Here
     * $onAction holds text rather than a callback.
     */
    public ProgramsScreenContent(String str, String str2, String str3, boolean flag, Function0 action, int flags) {
        this.$id = 2;
        this.$value = str;
        this.$data = str2;
        this.$onAction = str3;
        this.flag = flag;
        this.$action = action;
        this.$flags = flags;
    }

    /**
     * Id 1, tabs hint: the first Function1 goes to $onAction and the second is kept in $data.
     */
    public ProgramsScreenContent(TabsOffset tabsOffset, boolean flag, Function1 onAction, Function0 action, Function1 onAction2, int flags) {
        this.$id = 1;
        this.$value = tabsOffset;
        this.flag = flag;
        this.$onAction = onAction;
        this.$action = action;
        this.$data = onAction2;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any id outside 0 to 2 falls to the subscribe screen branch. Only the constructors set
        // $id, so that default is reached only through the id 3 constructor.
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                boolean flag = this.flag;
                Function0 function0 = (Function0) this.$action;
                Integer num = (Integer) this.$value;
                List list = (List) this.$data;
                Function1 function1 = (Function1) this.$onAction;
                int flags = this.$flags;
                return ProgramsScreenKt.recomposeProgramsScreen(flag, function0, num, list, function1, flags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Number) p2).intValue();
                return TabsHintKt.tabsHint((TabsOffset) this.$value, this.flag, (Function1) this.$onAction, (Function0) this.$action, (Function1) this.$data, this.$flags, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Number) p2).intValue();
                // Reads the three strings back in constructor order: $value, $data, then
                // $onAction.
                return Special2PaywallKt.invokeYearlyPrice((String) this.$value, (String) this.$data, (String) this.$onAction, this.flag, (Function0) this.$action, this.$flags, composer3, intValue3);
            default:
                Composer composer4 = (Composer) p1;
                int intValue4 = ((Number) p2).intValue();
                return SubscribeScreenKt.recomposeSubscribeScreen((String) this.$action, (SubscribeScreenState) this.$value, (SubscriptionVariants) this.$data, this.flag, (Function1) this.$onAction, this.$flags, composer4, intValue4);
        }
    }
}
