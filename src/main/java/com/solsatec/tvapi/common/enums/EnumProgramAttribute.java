package com.solsatec.tvapi.common.enums;

/**
 * Per-program attribute flags; E_MAX closes the list and names no attribute.
 */
public enum EnumProgramAttribute {
    /// attribute delete
    E_DELETE,
    /// attribute lock
    E_LOCK,
    /// attribute skip
    E_SKIP,
    /// attribute hide
    E_HIDE,
    E_MAX,
}
