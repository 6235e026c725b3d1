// Stand-in for xUtils' DbException (com.lidroid.xutils), which no registry serves: a failed
// DbUtils operation.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
