/*
 * Describes numbering of the rows of an inner source. A non-empty list of per-row functions forms
 * the window, and a per-row function yields the starting number; the class validates and stores
 * them.
 */
package com._1c.dmf.source;

import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.function.Function;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Нумерация строк источника в пределах окна, заданного функциями window,
 * начиная с номера, который вычисляет startNumber.
 */
public class RowNumeratorSource extends Source {

    private final Source source;
    private final ImmutableList<Function<IRow, Object>> window;
    private final Function<IRow, Integer> startNumber;

    RowNumeratorSource(Source source, ImmutableList<Function<IRow, Object>> window, Function<IRow, Integer> startNumber) {
        checkNotNull(source, "source must not be null");
        // The null check comes before the isEmpty and stream calls, so a null list fails with the
        // named NullPointerException rather than an unlabeled one.
        checkNotNull(window, "window must not be null");
        checkArgument(!window.isEmpty(), "window must not be empty");
        checkArgument(
            window.stream().allMatch(function -> function instanceof Serializable),
            "All functions in windows must be serializable"
        );
        checkNotNull(startNumber, "startNumber must not be null");
        // Every stored function must be serializable because Source is Serializable; the inner
        // source needs no such check because it is a Source already.
        checkArgument(startNumber instanceof Serializable, "startNumber must be serializable");

        this.source = source;
        this.window = window;
        this.startNumber = startNumber;
    }

    public Source getSource() {
        return source;
    }

    public ImmutableList<Function<IRow, Object>> getWindow() {
        return window;
    }

    public Function<IRow, Integer> getStartNumber() {
        return startNumber;
    }

}
