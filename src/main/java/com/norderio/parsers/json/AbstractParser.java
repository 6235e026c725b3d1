/*
 * Common base of the JSON parsers, adding nothing beyond Parser.
 */
package com.norderio.parsers.json;

public abstract class AbstractParser<T extends NorderioType> implements Parser<T> {
}
