package com.roger.rogersesiment.aes;

/**
 * Stores constants shared between classes.
 */
class Shared {

  /**
   * The 64 Base64 alphabet characters. A character's index is its 6-bit value, for example 'A' is
   * 0 and '/' is 63.
   */
  static String chars =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
      + "0123456789+/";

  static char pad = '=';
}
