/*
 * Pairs a main source with further sources keyed by UUID, kept as an immutable map.
 */
package com._1c.dmf.source;

import com.google.common.collect.ImmutableMap;

import java.util.UUID;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Основной источник вместе с дополнительными источниками, доступными по идентификатору.
 */
public class SourceWithSubSources extends Source {

    private final Source mainSource;
    private final ImmutableMap<UUID, Source> subSources;

    SourceWithSubSources(Source mainSource, ImmutableMap<UUID, Source> subSources) {
        checkNotNull(mainSource, "mainSource must not be null");
        // Only null is rejected. An empty subSources map is valid, and the map is stored as given
        // without further checks on its keys or values.
        checkNotNull(subSources, "subSources must not be null");
        this.mainSource = mainSource;
        this.subSources = subSources;
    }

    public Source getMainSource() {
        return mainSource;
    }

    public ImmutableMap<UUID, Source> getSubSources() {
        return subSources;
    }

}
