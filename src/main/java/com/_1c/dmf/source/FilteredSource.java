/*
 * Describes a source whose rows are those of an inner source that pass a row predicate. It only
 * validates and stores the pair, and the predicate must be serializable because Source is
 * Serializable.
 */
package com._1c.dmf.source;

import java.io.Serializable;
import java.util.function.Predicate;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Фильтрация исходных данных по условию.
 */
public class FilteredSource extends Source {

    private final Source source;
    private final Predicate<IRow> filter;

    /**
     * Package-private, so callers outside the package get instances through
     * Sources.filteredSource.
     */
    FilteredSource(Source source, Predicate<IRow> filter) {
        checkNotNull(source, "source must not be null");
        checkNotNull(filter, "filter must not be null");
        checkArgument(filter instanceof Serializable, "filter must be serializable");
        this.source = source;
        this.filter = filter;
    }

    public Source getSource() {
        return source;
    }

    public Predicate<IRow> getFilter() {
        return filter;
    }
}
