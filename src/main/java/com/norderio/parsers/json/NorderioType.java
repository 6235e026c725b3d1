package com.norderio.parsers.json;

/**
 * Marks the types a {@link Parser} can produce.
 */
public interface NorderioType {
}
