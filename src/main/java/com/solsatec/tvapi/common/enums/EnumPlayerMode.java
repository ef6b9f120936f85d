package com.solsatec.tvapi.common.enums;

/**
 * Selects whether playback runs in simple or original mode.
 */
public enum EnumPlayerMode {
    /*! Play as simple mode. */
    SIMPLE,
    /*! Play as original mode. */
    ORIGINAL
}
