/*
 * Subclasses JPushMessageReceiver without overriding anything, so every callback keeps the
 * behavior it inherits from the library.
 */
package com.norderio.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushReceiver extends JPushMessageReceiver {
}
