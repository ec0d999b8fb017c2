// Stand-in for the ads SDK's ad error (no registry serves the SDK here).
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's error.
 */
public class AdError {
}
