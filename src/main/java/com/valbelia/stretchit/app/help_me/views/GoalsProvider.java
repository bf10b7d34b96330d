/*
 * Supplies the GoalsRes entries as the value source required by e1.a. The result of m_2.W over
 * GoalsRes.getEntries() is built once, when each instance is created, and getValues returns that
 * same object on every call.
 */
package com.valbelia.stretchit.app.help_me.views;

import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes;

import db.m_2;

final class GoalsProvider implements e1.a {
    private final zb.h_2 values = m_2.W(GoalsRes.getEntries());

    public GoalsProvider() {}

    @Override // e1.a
    public zb.h_2 getValues() {
        return this.values;
    }
}
