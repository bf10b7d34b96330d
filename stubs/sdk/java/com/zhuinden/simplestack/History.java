// Stand-in for simple-stack's History: an immutable list of navigation keys.
package com.zhuinden.simplestack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class History<T> extends AbstractList<T> {
    private final List<T> keys;

    private History(List<T> keys) {
        this.keys = Collections.unmodifiableList(keys);
    }

    public static <T> History<T> from(Collection<? extends T> keys) {
        return new History<>(new ArrayList<T>(keys));
    }

    @SafeVarargs
    public static <T> History<T> of(T... keys) {
        return from(Arrays.asList(keys));
    }

    public static <T> History<T> single(T key) {
        return from(Collections.singletonList(key));
    }

    @Override public T get(int index) { return keys.get(index); }

    @Override public int size() { return keys.size(); }

    Object top() { return keys.isEmpty() ? null : keys.get(keys.size() - 1); }
}
