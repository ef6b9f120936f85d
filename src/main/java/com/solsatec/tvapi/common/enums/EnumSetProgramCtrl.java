package com.solsatec.tvapi.common.enums;

/**
 * Operations for program data control; the move, swap and copy entries each take a source and a
 * destination program index.
 */
public enum EnumSetProgramCtrl {
    /// reset channel data
    E_RESET_CHANNEL_DATA,
    /// init all channel data
    E_INIT_ALL_CHANNEL_DATA,
    /// set current program number
    E_SET_CURRENT_PROGRAM_NUMBER,
    /// increase current program number
    E_INC_CURRENT_PROGRAM_NUMBER,
    /// decrease current program number
    E_DEC_CURRENT_PROGRAM_NUMBER,
    /// delete program infomation
    E_DELETE_PROGRAM,
    /// move source program index to destination program index
    E_MOVE_PROGRAM,
    /// swap source program index with destination program index
    E_SWAP_PROGRAM,
    /// Copy source program index to destination program index
    E_COPY_PROGRAM,
}
