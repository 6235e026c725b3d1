/*
 * Adds no fields; it carries only what BaseStatusApiBean defines, under its own serialVersionUID.
 */
package com.norderio.bean.json;

public class GainUserNewsBean extends BaseStatusApiBean{

	private static final long serialVersionUID = -2847915101345320473L;
	
}
