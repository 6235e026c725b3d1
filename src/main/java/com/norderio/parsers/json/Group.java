package com.norderio.parsers.json;

import java.util.ArrayList;

/**
 * A list of parsed beans, itself a parse result.
 */
public class Group<T> extends ArrayList<T> implements NorderioType {

	private static final long serialVersionUID = 1L;
}
