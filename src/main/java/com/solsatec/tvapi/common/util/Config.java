/*
 * Names the preferences file and key that TvView uses to save the previous source.
 */
package com.solsatec.tvapi.common.util;

public class Config {
    public static final String PREFERENCES_INPUT_SOURCE = "INPUT_SOURCE";
    public static final String PREFERENCES_PREVIOUS_INPUT_SOURCE = "PREVIOUS_INPUT_SOURCE";
}
