// Stand-in for Getui's GTCmdMessage (com.igexin.sdk.message): a command receipt, used as a type only.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
