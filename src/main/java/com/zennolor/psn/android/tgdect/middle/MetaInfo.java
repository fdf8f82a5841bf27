/*
 * Metadata contract that restates toString and equals as its only members.
 */
package com.zennolor.psn.android.tgdect.middle;

public interface MetaInfo {
	@Override
	public abstract String toString();

	@Override
	public abstract boolean equals(Object obj);
}
