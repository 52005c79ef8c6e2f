package com.karumi.dexter;

/**
 * Stand-in for Dexter's token: goes on with a request after a rationale.
 */
public interface PermissionToken {
    void continuePermissionRequest();
}
