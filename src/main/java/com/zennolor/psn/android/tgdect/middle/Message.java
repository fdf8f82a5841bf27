/*
 * Adds a message-waiting query to the progress contract it extends.
 */
package com.zennolor.psn.android.tgdect.middle;

public interface Message extends Progress {
	public abstract boolean isMessageWaiting();
}
