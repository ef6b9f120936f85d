package com.solsatec.tvapi.common.enums;

/**
 * Cable QAM constellation choices; E_CAB_INVALID marks a modulation outside the listed ones.
 */
public enum EnumCabConstelType {
    /// for QAM16
    E_CAB_QAM16,
    /// for QAM32
    E_CAB_QAM32,
    /// for QAM64
    E_CAB_QAM64,
    /// for QAM128
    E_CAB_QAM128,
    /// for QAM256
    E_CAB_QAM256,
    /// Invalid Modulation
    E_CAB_INVALID
}
