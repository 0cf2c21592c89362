package com._1c.dmf.sql.expressions;

import javax.annotation.Nullable;
import java.io.Serializable;

/**
 * Константа, передаваемая в запрос значением параметра; null означает SQL NULL.
 */
public class ConstantSqlExpression implements Serializable {

    @Nullable
    private final Object value;

    /**
     * Any value is accepted, including null, and getValue returns it unchanged. The SQL source
     * tests read null back.
     */
    public ConstantSqlExpression(@Nullable Object value) {
        this.value = value;
    }

    @Nullable
    public Object getValue() {
        return value;
    }

}
