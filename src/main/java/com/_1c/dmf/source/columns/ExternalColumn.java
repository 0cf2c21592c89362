/*
 * Column descriptor holding only a UUID identifier; null fails with NullPointerException.
 */
package com._1c.dmf.source.columns;

import java.util.UUID;

import static com.google.common.base.Preconditions.checkNotNull;

public class ExternalColumn {

	private final UUID id;

	ExternalColumn(UUID id) {
		checkNotNull(id, "id must not be null");
		this.id = id;
	}

	public UUID getId() {
		return id;
	}

}
