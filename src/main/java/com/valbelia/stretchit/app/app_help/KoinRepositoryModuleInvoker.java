/*
 * Sends a two-argument call to one of twenty-nine static functions chosen by the id given at
 * construction, so one class can stand in for many definition lambdas. Most cases cast the
 * arguments to wc.b and tc.a and return what a module function builds. Id 12 instead expects an
 * Integer and a Message and returns messageKey$lambda$1's result. The casts happen inside each
 * case, so the argument classes only need to fit the chosen id.
 */
package com.valbelia.stretchit.app.app_help;

import com.valbelia.stretchit.app.chat_onboarding.dataset.Message;
import com.valbelia.stretchit.app.chat_onboarding.views.ChatOnBoardingScreenKt;
import com.valbelia.stretchit.domain_repository.HelpMeRepositoryImplKt;
import com.valbelia.stretchit.domain_repository.achievements.AchievementRepositoryModuleKt;
import com.valbelia.stretchit.domain_repository.competition.CompetitionRepositoryModuleKt;
import com.valbelia.stretchit.domain_repository.event.EventRepositoryModuleKt;
import com.valbelia.stretchit.domain_repository.favourite.FavouriteRepositoryModuleKt;
import com.valbelia.stretchit.domain_repository.fcm.FcmRepositiryModuleKt;
import com.valbelia.stretchit.domain_repository.lessons.LessonsRepositoryModuleKt;
import com.valbelia.stretchit.domain_repository.packages.PackagedRepositoryModuleKt;

import rb.e_2;

// Runs one of the repository module definitions, selected by id.
public final class KoinRepositoryModuleInvoker implements e_2 {
    /**
     * This value is fixed at construction. Values 0 to 27 select a named case, and every other
     * value falls to the default.
     */
    public final int id;

    public KoinRepositoryModuleInvoker(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0:
                return AppKoinExtKt.provideRepositoryModule$lambda$0((wc.b) first, (tc.a) second);
            case 1:
                return AppKoinExtKt.provideRepositoryModule$lambda$1((wc.b) first, (tc.a) second);
            // Ids do not follow the lambda suffixes. Ids 2 to 9 call lambdas 10 to 17, and ids 10
            // and 11 call lambdas 2 and 3, so renumbering either side needs a matching change
            // here.
            case 2:
                return AppKoinExtKt.provideRepositoryModule$lambda$10((wc.b) first, (tc.a) second);
            case 3:
                return AppKoinExtKt.provideRepositoryModule$lambda$11((wc.b) first, (tc.a) second);
            case 4:
                return AppKoinExtKt.provideRepositoryModule$lambda$12((wc.b) first, (tc.a) second);
            case 5:
                return AppKoinExtKt.provideRepositoryModule$lambda$13((wc.b) first, (tc.a) second);
            case 6:
                return AppKoinExtKt.provideRepositoryModule$lambda$14((wc.b) first, (tc.a) second);
            case 7:
                return AppKoinExtKt.provideRepositoryModule$lambda$15((wc.b) first, (tc.a) second);
            case 8:
                return AppKoinExtKt.provideRepositoryModule$lambda$16((wc.b) first, (tc.a) second);
            case 9:
                return AppKoinExtKt.provideRepositoryModule$lambda$17((wc.b) first, (tc.a) second);
            case 10:
                return AppKoinExtKt.provideRepositoryModule$lambda$2((wc.b) first, (tc.a) second);
            case 11:
                return AppKoinExtKt.provideRepositoryModule$lambda$3((wc.b) first, (tc.a) second);
            // Unlike its neighbours, id 12 casts first to Integer and second to Message, so
            // passing the wc.b and tc.a pair here throws ClassCastException.
            case 12:
                return ChatOnBoardingScreenKt.messageKey$lambda$1((Integer) first, (Message) second);
            // From id 13 on, each module pairs a provideApi and a provideRepository. The order
            // within each pair is not uniform: the competition and event pairs list the repository
            // first, while the others list the api first.
            case 13:
                return HelpMeRepositoryImplKt.provideApi((wc.b) first, (tc.a) second);
            case 14:
                return HelpMeRepositoryImplKt.provideRepository((wc.b) first, (tc.a) second);
            case 15:
                return AchievementRepositoryModuleKt.provideApi((wc.b) first, (tc.a) second);
            case 16:
                return AchievementRepositoryModuleKt.provideRepository((wc.b) first, (tc.a) second);
            // Ids 17 and 18 put the repository before the api, so matching a repository with its
            // api by position alone gives the wrong pair here.
            case 17:
                return CompetitionRepositoryModuleKt.provideRepository((wc.b) first, (tc.a) second);
            case 18:
                return CompetitionRepositoryModuleKt.provideApi((wc.b) first, (tc.a) second);
            case 19:
                return EventRepositoryModuleKt.provideRepository((wc.b) first, (tc.a) second);
            case 20:
                return EventRepositoryModuleKt.provideApi((wc.b) first, (tc.a) second);
            case 21:
                return FavouriteRepositoryModuleKt.provideApi((wc.b) first, (tc.a) second);
            case 22:
                return FavouriteRepositoryModuleKt.provideRepository((wc.b) first, (tc.a) second);
            case 23:
                return FcmRepositiryModuleKt.provideApi((wc.b) first, (tc.a) second);
            case 24:
                return FcmRepositiryModuleKt.provideRepository((wc.b) first, (tc.a) second);
            case 25:
                return LessonsRepositoryModuleKt.provideApi((wc.b) first, (tc.a) second);
            case 26:
                return LessonsRepositoryModuleKt.provideRepository((wc.b) first, (tc.a) second);
            case 27:
                return PackagedRepositoryModuleKt.provideApi((wc.b) first, (tc.a) second);
            // The default catches id 28 and every unlisted id, including negative ones, so an
            // out-of-range id builds the packaged repository instead of failing.
            default:
                return PackagedRepositoryModuleKt.provideRepository((wc.b) first, (tc.a) second);
        }
    }
}
