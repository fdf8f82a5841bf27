/*
 * Kinds of tone or alarm: ringer tones, ring-back, busy, interrupt and alarms.
 */
package com.zennolor.psn.android.tgdect.model;

public enum TONE_TYPE {
	LANDLINE_RINGER_TONE,
	INTERCOM_RINGER_TONE,
	INT_RING_BACK_TONE,
	BUSY_TONE,
	INTERRUPT_TONE,
	HOLD_ALARM,
	VOICE_QUALITY_ALARM,
	OUS_ALARM,
}
