/*
 * Kinds of TAM operation: connecting, play, answer on/off, skip, repeat, stop, and erase and pause
 * variants.
 */
package com.zennolor.psn.android.tgdect.model;

public enum TAM_KIND {
	NONE,
	CONNECTING,
	NEW_PLAY,
	ALL_PLAY,
	ALL_ERASE,
	ANSWER_ON,
	ANSWER_OFF,
	SKIP,
	REPEAT,
	STOP,
	ERASE,
	PAUSE_ERASE,
	PAUSE_ERASE_RELEASE,
	PAUSE_ERASE_CALLED,
	PAUSE_RELEASE_CALLED,
}
