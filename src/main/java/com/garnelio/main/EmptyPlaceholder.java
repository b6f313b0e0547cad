/*
 * Declares a public class with no fields or methods.
 */
package com.garnelio.main;

public class EmptyPlaceholder {
}
