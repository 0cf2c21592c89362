package com._1c.dmf.source;

import java.io.Serializable;

/**
 * Базовый класс источника данных.
 */
public abstract class Source implements Serializable {
}
