package com.karumi.dexter.listener;

/**
 * Stand-in for Dexter's denied answer: whether the user said never ask again.
 */
public class PermissionDeniedResponse {
    public final PermissionRequest request;
    public final boolean permanentlyDenied;

    public PermissionDeniedResponse(PermissionRequest request, boolean permanentlyDenied) {
        this.request = request;
        this.permanentlyDenied = permanentlyDenied;
    }

    public boolean isPermanentlyDenied() {
        return permanentlyDenied;
    }
}
