/*
 * Empty class: no fields, methods or interfaces, and no superclass other than Object.
 */
package com.norderio.bean.json;

public class RemoveCellarBean {
	
}
