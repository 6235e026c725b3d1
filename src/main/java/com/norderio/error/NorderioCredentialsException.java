/*
 * Signals a credentials failure with a message only, so getExtra returns null.
 */
package com.norderio.error;

public class NorderioCredentialsException extends NorderioException {
  private static final long serialVersionUID = 0x1;

  public NorderioCredentialsException(String message) {
    super(message);
  }

}
