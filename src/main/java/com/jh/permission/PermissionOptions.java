/*
 * Immutable holder of the permissions for JHPermission, built through Builder. With none set the
 * array is empty, so request grants at once.
 */
package com.jh.permission;

public class PermissionOptions {

    private final String[] permissions;

    private PermissionOptions(String[] permissions) {
        this.permissions = permissions;
    }

    String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            // The varargs array is stored as passed, without a copy.
            this.permissions = permissions;
            return this;
        }

        public PermissionOptions build() {
            return new PermissionOptions(permissions);
        }
    }
}
