package com.solsatec.android.tvapi.common.vo;

/**
 * Types of the TV's OS layer.
 */
public class TvOsType {

    /**
     * Input sources. The ordinal is the number that the player and the TV service receive: 0 to 28
     * follow TvView's source list, and 34 is the storage source.
     */
    public enum EnumInputSource {
        /**
         * The declaration order is the number sent to the player and service: inserting or moving
         * a constant shifts every later value.
         */
        E_INPUT_SOURCE_VGA,
        E_INPUT_SOURCE_ATV,
        E_INPUT_SOURCE_CVBS,
        E_INPUT_SOURCE_CVBS2,
        E_INPUT_SOURCE_CVBS3,
        E_INPUT_SOURCE_CVBS4,
        E_INPUT_SOURCE_CVBS5,
        E_INPUT_SOURCE_CVBS6,
        E_INPUT_SOURCE_CVBS7,
        E_INPUT_SOURCE_CVBS8,
        E_INPUT_SOURCE_CVBS_MAX,
        E_INPUT_SOURCE_SVIDEO,
        E_INPUT_SOURCE_SVIDEO2,
        E_INPUT_SOURCE_SVIDEO3,
        E_INPUT_SOURCE_SVIDEO4,
        E_INPUT_SOURCE_SVIDEO_MAX,
        E_INPUT_SOURCE_YPBPR1,
        E_INPUT_SOURCE_YPBPR2,
        E_INPUT_SOURCE_YPBPR3,
        E_INPUT_SOURCE_YPBPR_MAX,
        E_INPUT_SOURCE_SCART,
        E_INPUT_SOURCE_SCART2,
        E_INPUT_SOURCE_SCART_MAX,
        E_INPUT_SOURCE_HDMI1,
        E_INPUT_SOURCE_HDMI2,
        E_INPUT_SOURCE_HDMI3,
        E_INPUT_SOURCE_HDMI4,
        E_INPUT_SOURCE_HDMI_MAX,
        /**
         * DTV is ordinal 28, the last of 29 entries, which is why source arrays of length 29 cover
         * every input.
         */
        E_INPUT_SOURCE_DTV,
        // 29 to 33 name no input here; they hold the storage source at 34.
        E_INPUT_SOURCE_RESERVED_29,
        E_INPUT_SOURCE_RESERVED_30,
        E_INPUT_SOURCE_RESERVED_31,
        E_INPUT_SOURCE_RESERVED_32,
        E_INPUT_SOURCE_RESERVED_33,
        /**
         * STORAGE is 34 only while all five reserved entries above it stay in place.
         */
        E_INPUT_SOURCE_STORAGE
    }
}
