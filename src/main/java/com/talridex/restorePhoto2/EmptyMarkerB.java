/*
 * Empty final class with no members, state or behavior.
 */
package com.talridex.restorePhoto2;

public final class EmptyMarkerB {}
