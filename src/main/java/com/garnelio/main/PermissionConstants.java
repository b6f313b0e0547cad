package com.garnelio.main;

/**
 * Application permission constants.
 */
public final class PermissionConstants {

    /** JPush permissions. */
    public static final class JPushPermission {

        /**
         * Permission name namespaced under the app package com.garnelio.main.
         */
        public static final String JPUSH_MESSAGE =
                "com.garnelio.main.permission.JPUSH_MESSAGE";
    }
}
