/*
 * Boolean preference keys that SlateSplashActivity sets to true on first launch.
 */
package com.braredex.slateapp;

public class Constants {

    public static final String SOUND_EnglishSelected = "SOUND_EnglishSelected";
    public static final String SOUND_NumberSelected = "SOUND_NumberSelected";

}
