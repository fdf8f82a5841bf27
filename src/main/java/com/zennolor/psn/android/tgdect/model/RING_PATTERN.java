/*
 * Ringer patterns: a normal ring or one of two step-up variants.
 */
package com.zennolor.psn.android.tgdect.model;

public enum RING_PATTERN {
    NORMAL,
    STEP_UP_RINGER,
    STEP_UP_RINGER_TEL,
}
