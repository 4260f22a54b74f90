// Stand-in for Getui's GTNotificationMessage (com.igexin.sdk.message): a notification, used as a
// type only.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
