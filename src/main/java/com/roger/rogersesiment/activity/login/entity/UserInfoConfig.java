/*
 * Declares an enum whose constant list is empty, so it has no values.
 */
package com.roger.rogersesiment.activity.login.entity;

public enum UserInfoConfig {
    ;
}
