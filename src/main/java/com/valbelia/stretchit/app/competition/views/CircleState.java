/*
 * Three states a circle can show: none, completed, or win.
 */
package com.valbelia.stretchit.app.competition.views;

public enum CircleState {
    None,
    Completed,
    Win
}
