/*
 * Empty marker type; implementations carry any payload-type data themselves.
 */
package com.zennolor.psn.android.tgdect.middle;

public interface PayloadType {
}
