/*
 * Template factory: create delegates to the subclass hook createMetaInfo and returns its result.
 */
package com.zennolor.psn.android.tgdect.middle;

public abstract class MetaInfoFactory {
	public MetaInfo create() {
		return createMetaInfo();
	}

	protected abstract MetaInfo createMetaInfo();
}
