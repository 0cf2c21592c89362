package com._1c.dmf.source;

import javax.annotation.Nullable;

/**
 * Строка данных: множество значений, доступ к которым по какому-либо ключу.
 */
public interface IRow {

    /**
     * Null is an allowed result, so callers must handle a missing or null value for the key.
     */
    @Nullable
    Object getObject(Object id);

}
