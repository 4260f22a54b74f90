/*
 * Pairs each user state with its integer code: Forbidden is 0, Enabled is 1.
 */
package com.roger.rogersesiment.activity.login;

public enum UserStatus {
    Forbidden(0),Enabled(1);

    public int status;

    UserStatus(int status){
        this.status=status;
    }
}
