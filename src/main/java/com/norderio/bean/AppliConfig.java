package com.norderio.bean;

import java.io.Serializable;

/**
 * The {"appliConfig":...} section at the end of system.ini; no caller reads its values yet.
 */
public class AppliConfig implements Serializable {

	private static final long serialVersionUID = 1L;
}
