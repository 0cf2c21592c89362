/*
 * Describes a join of two sources: the join kind (INNER or LEFT), both sides, and a row predicate
 * used as the join condition. The object only records these parts after validating them and
 * performs no joining itself.
 */
package com._1c.dmf.source;

import java.io.Serializable;
import java.util.function.Predicate;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Соединение двух источников данных.
 */
public class JoinedSources extends Source {

    private final JoinType type;
    private final Source left;
    private final Source right;
    private final Predicate<IRow> condition;

    JoinedSources(JoinType type, Source left, Source right, Predicate<IRow> condition) {
        checkNotNull(type, "type must not be null");
        checkNotNull(left, "left must not be null");
        checkNotNull(right, "right must not be null");
        checkNotNull(condition, "condition must not be null");
        // The condition is stored inside a Serializable Source, so a non-serializable lambda is
        // rejected here with IllegalArgumentException.
        checkArgument(condition instanceof Serializable, "condition must be serializable");
        this.type = type;
        this.left = left;
        this.right = right;
        this.condition = condition;
    }

    public JoinType getType() {
        return type;
    }

    public Source getLeft() {
        return left;
    }

    public Source getRight() {
        return right;
    }

    public Predicate<IRow> getCondition() {
        return condition;
    }

    public enum JoinType {
        INNER, LEFT
    }

}
