/*
 * Holds a single compile-time constant, DEBUG, set to false.
 */
package com.garnelio.main;

/**
 * Build flags.
 */
public final class FeatureFlags {

    public static final boolean DEBUG = false;
}
