package com.norderio.error;

/**
 * A checked exception despite its name; it extends NorderioException, not Error.
 */
public class NorderioError extends NorderioException {
  private static final long serialVersionUID = 0x1;

  public NorderioError(String message) {
    super(message);
  }

}
