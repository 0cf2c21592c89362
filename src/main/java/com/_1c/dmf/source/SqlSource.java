/*
 * Describes a source backed by a SQL select statement plus a list of parameter bindings. Each
 * ParamInfo pairs a SQL parameter name with a function that turns a row into the constant
 * expression for that parameter. The source only stores these, and an empty parameter list is
 * accepted.
 */
package com._1c.dmf.source;

import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sql.operators.SelectOperator;
import com.google.common.collect.ImmutableList;

import java.io.Serializable;
import java.util.function.Function;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Источник на основе SQL-запроса с параметрами.
 */
public class SqlSource extends Source {

    private final SelectOperator selectQuery;
    private final ImmutableList<ParamInfo> params;

    SqlSource(SelectOperator selectQuery, ImmutableList<ParamInfo> params) {
        checkNotNull(selectQuery, "selectQuery must not be null");
        checkNotNull(params, "params must not be null");
        this.selectQuery = selectQuery;
        this.params = params;
    }

    public SelectOperator getSelectQuery() {
        return selectQuery;
    }

    public ImmutableList<ParamInfo> getParams() {
        return params;
    }

    /**
     * Implements Serializable because it is held inside SqlSource, which is Serializable through
     * Source. For the same reason, the constructor insists that fromExternal is serializable and
     * throws IllegalArgumentException otherwise.
     */
    public static class ParamInfo implements Serializable {

        private final SqlIdentifier sqlParamName;
        /**
         * Computes, from a given row, the constant expression supplied for sqlParamName.
         */
        private final Function<IRow, ConstantSqlExpression> fromExternal;

        ParamInfo(SqlIdentifier sqlParamName, Function<IRow, ConstantSqlExpression> fromExternal) {
            checkNotNull(sqlParamName, "sqlParamName must not be null");
            checkNotNull(fromExternal, "fromExternal must not be null");
            checkArgument(fromExternal instanceof Serializable, "fromExternal must be serializable");
            this.sqlParamName = sqlParamName;
            this.fromExternal = fromExternal;
        }

        public SqlIdentifier getSqlParamName() {
            return sqlParamName;
        }

        public Function<IRow, ConstantSqlExpression> getFromExternal() {
            return fromExternal;
        }

    }

}
