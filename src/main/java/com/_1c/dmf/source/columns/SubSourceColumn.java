/*
 * Column descriptor holding a UUID id and an immutable map of parameter values keyed by UUID. The
 * map may be empty, but neither field may be null.
 */
package com._1c.dmf.source.columns;

import com.google.common.collect.ImmutableMap;

import java.util.UUID;

import static com.google.common.base.Preconditions.checkNotNull;

public class SubSourceColumn {

	private final UUID id;
	private final ImmutableMap<UUID, Object> parameters;

	SubSourceColumn(UUID id, ImmutableMap<UUID, Object> parameters) {
		checkNotNull(id, "id must not be null");
		checkNotNull(parameters, "parameters must not be null");
		this.id = id;
		this.parameters = parameters;
	}

	public UUID getId() {
		return id;
	}

	public ImmutableMap<UUID, Object> getParameters() {
		return parameters;
	}

}
