/*
 * Signals a parse failure with a message only, so getExtra returns null.
 */
package com.norderio.error;

public class NorderioParseException extends NorderioException {
  private static final long serialVersionUID = 0x1;

  public NorderioParseException(String message) {
    super(message);
  }

}
