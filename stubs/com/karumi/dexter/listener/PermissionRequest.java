package com.karumi.dexter.listener;

/**
 * Stand-in for Dexter's permission request: the permission's name.
 */
public class PermissionRequest {
    public final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
