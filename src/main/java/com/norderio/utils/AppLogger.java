/*
 * A logging facade whose level methods all have empty bodies, so calls compile but print nothing.
 * buildMessage can prefix a message with the calling class and method.
 */
package com.norderio.utils;

public class AppLogger {

    protected static final String TAG = "norderio";

    private AppLogger() {
        // Only static utility methods
    }

    protected static String buildMessage(String message) {
        // Frame 0 is buildMessage itself and frame 1 is the logging method that called it, so
        // frame 2 names that method's caller, for example "com.x.Foo.bar(): msg".
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return caller.getClassName() + "." + caller.getMethodName() + "(): " + message;
    }

    public static void v(String message) {
    }

    public static void v(String message, Throwable throwable) {
    }

    public static void d(String message) {
    }

    public static void sys(String message){
    }
    public static void json(String message){
    }
    public static void d(String message, Throwable throwable) {
    }

    public static void i(String message) {
    }

    public static void i(String message, Throwable throwable) {
    }

    public static void w(String message) {
    }

    public static void w(String message, Throwable throwable) {
    }

    public static void w(Throwable throwable) {
    }

    public static void e(String message) {
    }

    public static void e(String message, Throwable throwable) {
    }

    public static void e(String tag, String message) {
    }
}
