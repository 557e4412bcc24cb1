/*
 * Holds the preference keys and file name used by AppSettings, plus a splash delay of 2000 ms (two
 * seconds).
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

public class Constants {

    public static String languageKey = "language";
    public static String prevPhoneLangKey = "prev_phone_lang";
    public static String removeAdsKey = "remove_ada";

    public static String prefsName = "Loopbots";
    public static int  splashDelayMillis=2000;
}
