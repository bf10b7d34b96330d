package com.valbelia.stretchit.utils;

import cb.j_2;

import java.util.List;

/**
 * Contract for anything that exposes a title and a parameter list.
 */
public interface Event {
    List<j_2> getParams();

    String getTitle();
}
