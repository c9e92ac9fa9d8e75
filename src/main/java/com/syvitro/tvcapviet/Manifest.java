/*
 * Holds the C2D_MESSAGE permission name, stored as a suffix that begins with a dot rather than as
 * a full name.
 */
package com.syvitro.tvcapviet;

public final class Manifest {
    public static final class permission {
        /**
         * ***************************************************************
         * GCM Push Notification
         * ****************************************************************
         */
        public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
    }
}
