// Stand-in for the ads SDK's load error (no registry serves the SDK here); loads here never fail.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's load error.
 */
public class LoadAdError extends AdError {
}
