/*
 * Holds one shared string constant: a slash-separated path ending in FirstLoginActivity.
 */
package com.roger.rogersesiment.vesion_2.util;


public class Constance {

    public static final String ACTIVITY_URL_FIRESTLOGIN = "com/roger/rogersesiment/vesion_2/firstlogin/FirstLoginActivity";

}
