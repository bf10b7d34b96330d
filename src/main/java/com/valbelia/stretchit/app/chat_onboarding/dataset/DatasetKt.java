package com.valbelia.stretchit.app.chat_onboarding.dataset;

import D5.a;

import com.valbelia.stretchit.app.help_me.pick_days_count.PickDaysCountViewModelKt;
import com.valbelia.stretchit.app.help_me.pick_days_per_week.PickDaysPerWeekScreenKt;
import com.valbelia.stretchit.app.help_me.views.HelpMeFragmentsKt;
import com.valbelia.stretchit.app.help_me.views.SeekValue;
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes;
import com.valbelia.stretchit.app.lobby.quize.QuizeStore;

import db.H_2;
import db.m_2;
import db.n;
import db.o_2;
import db.u;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Builds the fixed chat onboarding script once, in the static initializer, and serves it to every
 * caller.
 */
public final class DatasetKt {
    private static final List<Message> allMessagesList;

    static {
        // Each message carries an index, 0 to 37 here, equal to its position in allMessagesList;
        // getDurationIds and getTrainingsIds depend on these numbers, so reordering or inserting
        // messages means updating both sets.
        Message.Question question = new Message.Question(2131951846, 0, null, 4, null);
        Message.PhotoCover photoCover = new Message.PhotoCover(2131230953, 1);
        Message.Question question2 = new Message.Question(2131951895, 2, null, 4, null);
        Message.Question question3 = new Message.Question(2131951901, 3, null, 4, null);
        Message.Question question4 = new Message.Question(2131951847, 4, null, 4, null);
        // One goal option is added per GoalsRes entry, in entry order, so adding a goal there adds
        // an answer here.
        Iterable entries = GoalsRes.getEntries();
        ArrayList arrayList = new ArrayList(o_2.N(entries, 10));
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(((GoalsRes) it.next()).getResId()));
        }
        Message.AnswerVariants answerVariants = new Message.AnswerVariants(arrayList, true, null, 5, 4, null);
        Message.Question question5 = new Message.Question(2131951845, 6, null, 4, null);
        Message.Question question6 = new Message.Question(2131951897, 7, null, 4, null);
        // answerVariants2, durations and trainers all get this shared u.a value instead of fixed
        // ids; getSecondAnswerVariants derives answer ids from the goal stored in QuizeStore.
        u list = u.a;
        Message.AnswerVariants answerVariants2 = new Message.AnswerVariants(list, true, null, 8, 4, null);
        Message.Question question7 = new Message.Question(2131951896, 9, null, 4, null);
        Message.PhotoCover photoCover2 = new Message.PhotoCover(2131230947, 10);
        Message.Question question8 = new Message.Question(2131951848, 11, null, 4, null);
        Message.AnswerVariants answerVariants3 = new Message.AnswerVariants(n.J(new Integer[]{Integer.valueOf(2131952923), Integer.valueOf(2131952924), Integer.valueOf(2131952925), Integer.valueOf(2131952926), Integer.valueOf(2131952927)}), true, null, 12, 4, null);
        Message.Question question9 = new Message.Question(2131951900, 13, null, 4, null);
        Message.AnswerVariants answerVariants4 = new Message.AnswerVariants(n.J(new Integer[]{Integer.valueOf(2131952917), Integer.valueOf(2131952918), Integer.valueOf(2131952919)}), true, null, 14, 4, null);
        Message.Question question10 = new Message.Question(2131951790, 15, null, 4, null);
        Message.PhotoCover photoCover3 = new Message.PhotoCover(2131230954, 16);
        Message.Question question11 = new Message.Question(2131951791, 17, null, 4, null);
        Iterable iterable = (Iterable) PickDaysCountViewModelKt.getDaysCountValues();
        ArrayList arrayList2 = new ArrayList(o_2.N(iterable, 10));
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            // Each label is the raw value plus " days"; for example, a value of 30 becomes "30
            // days".
            arrayList2.add(((SeekValue) it2.next()).getValue() + " days");
        }
        // The default is the entry at position 4, so getDaysCountValues must hold at least five
        // values or the class fails to initialize with IndexOutOfBoundsException. It is built with
        // the same " days" suffix so that it equals one of the labels above.
        Message.DrumPicker drumPicker = new Message.DrumPicker(arrayList2, true, ((SeekValue) PickDaysCountViewModelKt.getDaysCountValues().get(4)).getValue() + " days", 18);
        Message.Question question12 = new Message.Question(2131951792, 19, null, 4, null);
        Message.Question question13 = new Message.Question(2131951793, 20, null, 4, null);
        List<String> daysIntensityList = getDaysIntensityList();
        // The default also uses position 4 of getDaysPerWeekCountValues with the plural suffix. It
        // matches an entry of daysIntensityList only while position 4 is not the entry that gets
        // the singular label.
        Message.DrumPicker drumPicker2 = new Message.DrumPicker(daysIntensityList, true, ((SeekValue) PickDaysPerWeekScreenKt.getDaysPerWeekCountValues().get(4)).getValue() + " days a week", 21);
        Message.Question question14 = new Message.Question(2131951794, 22, null, 4, null);
        Message.Question question15 = new Message.Question(2131951795, 23, null, 4, null);
        Message.AnswerVariants answerVariants5 = new Message.AnswerVariants(n.J(new Integer[]{Integer.valueOf(2131952920), Integer.valueOf(2131952921), Integer.valueOf(2131952922)}), true, null, 24, 4, null);
        Message.Question question16 = new Message.Question(2131951796, 25, null, 4, null);
        Message.Question question17 = new Message.Question(2131951797, 26, null, 4, null);
        Message.Durations durations = new Message.Durations(list, list, true, null, 27, 8, null);
        Message.Question question18 = new Message.Question(2131951798, 28, null, 4, null);
        Message.PhotoCover photoCover4 = new Message.PhotoCover(2131230956, 29);
        Message.Question question19 = new Message.Question(2131951799, 30, null, 4, null);
        Message.Trainers trainers = new Message.Trainers(list, list, true, null, 31, 8, null);
        Message.Question question20 = new Message.Question(2131951800, 32, null, 4, null);
        // These ids are not in numeric order. The list keeps the array order as written, so the
        // sequence shown here is significant.
        Message.AnswerVariants answerVariants6 = new Message.AnswerVariants(n.J(new Integer[]{Integer.valueOf(2131952928), Integer.valueOf(2131952930), Integer.valueOf(2131952931), Integer.valueOf(2131952932), Integer.valueOf(2131952933), Integer.valueOf(2131952934), Integer.valueOf(2131952935), Integer.valueOf(2131952936), Integer.valueOf(2131952937), Integer.valueOf(2131952929)}), true, null, 33, 4, null);
        Message.Question question21 = new Message.Question(2131951801, 34, null, 4, null);
        Message.PhotoCover photoCover5 = new Message.PhotoCover(2131230955, 35);
        Message.Question question22 = new Message.Question(2131951802, 36, null, 4, null);
        Message.AnswerVariants answerVariants7 = new Message.AnswerVariants(n.J(new Integer[]{Integer.valueOf(2131952946), Integer.valueOf(2131952947), Integer.valueOf(2131952948), Integer.valueOf(2131952949)}), true, null, 37, 4, null);
        // Array order here sets the list order, and it must stay aligned with the index passed to
        // each message.
        allMessagesList = n.J(new Message[]{question, photoCover, question2, question3, question4, answerVariants, question5, question6, answerVariants2, question7, photoCover2, question8, answerVariants3, question9, answerVariants4, question10, photoCover3, question11, drumPicker, question12, question13, drumPicker2, question14, question15, answerVariants5, question16, question17, durations, question18, photoCover4, question19, trainers, question20, answerVariants6, question21, photoCover5, question22, answerVariants7});
    }

    /**
     * Every call returns the same list instance, so callers see shared state.
     */
    public static final List<Message> getAllMessagesList() {
        return allMessagesList;
    }

    /**
     * Builds the labels for the days-per-week picker. firstEntry gets the singular " day a week"
     * and otherEntries the plural " days a week"; firstEntry comes first in the joined result.
     */
    private static final List<String> getDaysIntensityList() {
        Collection firstEntry = (Collection) a.u(((SeekValue) m_2.e0(PickDaysPerWeekScreenKt.getDaysPerWeekCountValues())).getValue() + " day a week");
        List<SeekValue> daysPerWeekCountValues = PickDaysPerWeekScreenKt.getDaysPerWeekCountValues();
        Iterable otherValues = (Iterable) m_2.z0(n.I(PickDaysPerWeekScreenKt.getDaysPerWeekCountValues()), daysPerWeekCountValues);
        ArrayList otherEntries = new ArrayList(o_2.N(otherValues, 10));
        Iterator it = otherValues.iterator();
        while (it.hasNext()) {
            otherEntries.add(((SeekValue) it.next()).getValue() + " days a week");
        }
        return m_2.t0(firstEntry, otherEntries);
    }

    public static final Set<Integer> getDurationIds() {
        // Indices 26, 27 and 28 are question17, the Durations message and question18 in
        // allMessagesList.
        return H_2.O(new Integer[]{26, 27, 28});
    }

    public static final List<Integer> getSecondAnswerVariants() {
        return HelpMeFragmentsKt.getFocusOnResources(GoalsRes.Companion.getGoal(QuizeStore.INSTANCE.getGoal()));
    }

    public static final Set<Integer> getTrainingsIds() {
        // Indices 30 and 31 are question19 and the Trainers message in allMessagesList.
        return H_2.O(new Integer[]{30, 31});
    }
}
