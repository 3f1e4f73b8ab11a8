/* Stands in for the platform's I18n: no translations are loaded, so a text is its own translation. */
package com.drarotix.i18n;

public class I18n {

  public static String get(String text) {
    return text;
  }
}
