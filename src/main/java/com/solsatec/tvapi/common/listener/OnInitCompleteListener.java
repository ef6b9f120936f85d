package com.solsatec.tvapi.common.listener;

/**
 * Callbacks run when the TV service starts and when it ends; each returns true once its step is
 * complete.
 */
@Deprecated
public interface OnInitCompleteListener {

    /**
     * Calling this method will implement the initialization of the TV service
     * <p>
     * The inited will be return true if initializing of TV service is complete.
     */
    public boolean onServiceStart();

    /**
     * Calling this method will release the initialization resources.
     * <p>
     * The inited will be return true if releasing initialization is complete.
     */
    public boolean onServiceEnd();
}
