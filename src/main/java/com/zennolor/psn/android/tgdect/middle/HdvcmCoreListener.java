/*
 * Callbacks given to the factory and passed on to the native core. They report call state,
 * registration state per proxy config, remote and media-stream state, and an integer display
 * status.
 */
package com.zennolor.psn.android.tgdect.middle;

public abstract interface HdvcmCoreListener
{
  public abstract void callState(HdvcmCore core, HdvcmCall call, HdvcmCall.State state, int value);

  public abstract void displayStatus(HdvcmCore core, int status);

  public abstract void registrationState(HdvcmCore core, HdvcmProxyConfig proxyConfig, HdvcmCore.RegistrationState state, int value);

  public abstract void remoteState(HdvcmRemoteState remoteState);

  public abstract void mediastreamState(HdvcmCall call, HdvcmCall.MediastreamState state);
}
