/*
 * Checked base exception for the app's errors. It carries a message and an optional extra string
 * that stays null unless the two-argument constructor sets it.
 */
package com.norderio.error;

public class NorderioException extends Exception {
  private static final long serialVersionUID = 0x1;

  private String mExtra;

  public NorderioException(String message) {
    super(message);
  }

  public NorderioException(String message, String extra) {
    super(message);
    mExtra = extra;
  }

  public String getExtra() {
    return mExtra;
  }

}
