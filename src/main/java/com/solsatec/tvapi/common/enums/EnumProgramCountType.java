package com.solsatec.tvapi.common.enums;

/**
 * Selects which program set is counted; E_COUNT_TYPE_MAX closes the list and names no set.
 */
public enum EnumProgramCountType {
    /// Normal ATV+DTV program
    E_COUNT_ATV_DTV,
    /// Normal ATV programs
    E_COUNT_ATV,
    /// Normal DTV programs
    E_COUNT_DTV,
    /// Normal DTV programs
    E_COUNT_DTV_TV,
    /// Normal DTV programs
    E_COUNT_DTV_RADIO,
    /// Normal DTV programs
    E_COUNT_DTV_DATA,
    /// Max
    E_COUNT_TYPE_MAX
}
