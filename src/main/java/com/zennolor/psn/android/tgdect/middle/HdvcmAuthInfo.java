/*
 * Marker interface with no members, implemented by HdvcmAuthInfoImpl.
 */
package com.zennolor.psn.android.tgdect.middle;

public interface HdvcmAuthInfo {
}
