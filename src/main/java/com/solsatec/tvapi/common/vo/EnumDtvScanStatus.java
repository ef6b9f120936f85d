package com.solsatec.tvapi.common.vo;

/**
 * Steps a DTV scan reports, running from E_STATUS_SCAN_NONE to E_STATUS_SCAN_END.
 */
public enum EnumDtvScanStatus {
    /** It is the episode none: the initial value */
    E_STATUS_SCAN_NONE,

    /** Auto tuning progress. */
    E_STATUS_AUTOTUNING_PROGRESS,

    /** Watching signal quality */
    E_STATUS_SIGNAL_QUALITY,

    /** Getting programs */
    E_STATUS_GET_PROGRAMS,

    /** Request setting LCN. */
    E_STATUS_SET_REGION,

    /** Request setting LCN. */
    E_STATUS_SET_FAVORITE_REGION,

    /** Finish a side DB scanning task to stream the main line program scanning Mission */
    E_STATUS_EXIT_TO_DL,

    /** LCN conflict the user selects */
    E_STATUS_LCN_CONFLICT,

    /** Finish the scanned information to perform the final state */
    E_STATUS_SCAN_END,

    /**call setfirstProgram when the first program is found*/
    E_STATUS_SCAN_SETFIRSTPROG_DONE;
}
