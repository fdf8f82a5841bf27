package com.zennolor.psn.android.tgdect.middle;

/**
 * Description: The enum class is about PSTN or internal line.
 *
 */
public enum LineType {
	/**
	 * Declaration order fixes ordinal(): PSTN is 0 and INT is 1.
	 */
	PSTN,
	INT
}
