package com.karumi.dexter.listener;

/**
 * Stand-in for Dexter's granted answer.
 */
public class PermissionGrantedResponse {
    /**
     * Lacks Dexter's getPermissionName() getter.
     */
    public final PermissionRequest request;

    public PermissionGrantedResponse(PermissionRequest request) {
        this.request = request;
    }
}
