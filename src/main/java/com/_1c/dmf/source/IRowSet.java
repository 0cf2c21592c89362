package com._1c.dmf.source;

/**
 * Набор строк, по которому выполняется последовательный проход.
 */
public interface IRowSet extends AutoCloseable {

    /**
     * Переходит к следующей строке набора строк.
     */
    boolean next();

    /**
     * Возвращает текущую строку набора строк.
     */
    IRow getRow();

    /**
     * Возвращает текущую строку набора строк, которая не зависит от набора строк.
     */
    IRow getDetachedRow();

    /**
     * Narrows AutoCloseable.close so that callers need not handle a checked exception.
     */
    @Override
    void close();

}
