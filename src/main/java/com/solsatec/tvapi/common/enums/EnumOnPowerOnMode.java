/*
 * Power-on behaviour choices, with E_ACON_POWERON_MAX ending the list after the three modes.
 */
package com.solsatec.tvapi.common.enums;

public enum EnumOnPowerOnMode {
    E_ACON_POWERON_SECONDARY,              //EN_POWER_ON_FULLNESS
    E_ACON_POWERON_MEMORY,                 //EN_POWER_ON_MEMORY
    E_ACON_POWERON_DIRECT,                 //EN_POWER_DIRECTPOWERON
    E_ACON_POWERON_MAX
}
