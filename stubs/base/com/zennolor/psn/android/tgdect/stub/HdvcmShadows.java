// Stand-in for the native hdvcm library: Robolectric shadows of the reached natives of middle/Hdvcm*Impl, served by StandInBase.
package com.zennolor.psn.android.tgdect.stub;

import static com.zennolor.psn.android.tgdect.stub.StandInBase.*;

import com.zennolor.psn.android.tgdect.middle.HdvcmAddressImpl;
import com.zennolor.psn.android.tgdect.middle.HdvcmAuthInfoImpl;
import com.zennolor.psn.android.tgdect.middle.HdvcmCallImpl;
import com.zennolor.psn.android.tgdect.middle.HdvcmCoreImpl;
import com.zennolor.psn.android.tgdect.middle.HdvcmCoreListener;
import com.zennolor.psn.android.tgdect.middle.HdvcmProxyConfig;
import com.zennolor.psn.android.tgdect.middle.HdvcmProxyConfigImpl;
import com.zennolor.psn.android.tgdect.middle.HdvcmRemoteStateImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;

/** Natives not shadowed here stay Robolectric no-ops (0, null, false), which their callers accept. */
public class HdvcmShadows {

	@Implements(HdvcmCoreImpl.class)
	public static class Core {
		@RealObject HdvcmCoreImpl real;

		@Implementation protected long newHdvcmCore(HdvcmCoreListener l, String basePath, String appName, String version, String device) { return newCore(real, l); }
		@Implementation protected void delete(long p) { dropCore(p); }
		@Implementation protected void clearAuthInfos(long p) { stack(p).auths.clear(); }
		@Implementation protected int addAuthInfo(long p, long auth) { stack(p).auths.add(auth); return 0; }
		@Implementation protected void clearProxyConfigs(long p) { stack(p).dflt = 0; }
		@Implementation protected int addProxyConfig(HdvcmProxyConfig cfg, long p, long cfgPtr) { own(p, cfgPtr); return 0; }
		@Implementation protected void setDefaultProxyConfig(long p, long cfgPtr) { stack(p).dflt = cfgPtr; own(p, cfgPtr); }
		@Implementation protected long getDefaultProxyConfig(long p) { return stack(p).dflt; }
		@Implementation protected void initSip(long p) { StandInBase.initSip(p); }
		@Implementation protected long interpretUrl(long p, String url) { return StandInBase.interpretUrl(url); }
		@Implementation protected Object inviteAddressWithParams(long p, long addr, long params, String lineType) { return invite(p, addr, lineType); }
		@Implementation protected void acceptCall(long p, long call) { accept(call); }
		@Implementation protected void terminateCall(long p, long call) { terminate(call); }
		@Implementation protected int getCallsNb(long p) { return legs(p).size(); }
		@Implementation protected Object getCurrentCall(long p) { List<Leg> l = legs(p); return l.isEmpty() ? null : l.get(0).obj; }
		@Implementation protected void muteMic(long p, boolean mute) { stack(p).muted = mute; }
		@Implementation protected boolean isMicMuted(long p) { return stack(p).muted; }
		@Implementation protected int getMaxCalls(long p) { return stack(p).maxCalls; }
		@Implementation protected void setMaxCalls(long p, int n) { stack(p).maxCalls = n; }
		@Implementation protected int sendInfo(long p, long call, String body) { return info(p, call, body); }
		@Implementation protected void sendMessage(long p, String body) { message(p, body); }
	}

	@Implements(HdvcmCallImpl.class)
	public static class Call {
		@Implementation protected String getLineType(long p) { Leg k = get(p, Leg.class); return k == null ? "" : k.line; }
		@Implementation protected long getRemoteAddress(long p) { Leg k = get(p, Leg.class); return k == null ? 0 : k.addr; }
		@Implementation protected int getCancelReason(long p) { Leg k = get(p, Leg.class); return k == null ? 0 : k.reason; }
	}

	@Implements(HdvcmAddressImpl.class)
	public static class Address {
		static Addr addr(long p) { Addr a = get(p, Addr.class); return a != null ? a : new Addr(null, null, null); }

		@Implementation protected String getUserName(long p) { return addr(p).user; }
		@Implementation protected String getDisplayName(long p) { return addr(p).shown; }
		@Implementation protected void setDisplayName(long p, String name) { addr(p).shown = name; }
		@Implementation protected String toUri(long p) { Addr a = addr(p); return "sip:" + a.user + "@" + a.host; }
		@Implementation protected String toString(long p) { return toUri(p); }
		@Implementation protected void delete(long p) { drop(p, Addr.class); }
	}

	@Implements(HdvcmProxyConfigImpl.class)
	public static class ProxyConfig {
		@Implementation protected long newHdvcmProxyConfig() { return put(new Proxy()); }
		@Implementation protected void setIdentity(long p, String identity) { proxy(p).identity = identity; }
		@Implementation protected String getIdentity(long p) { return proxy(p).identity; }
		@Implementation protected int setProxy(long p, String address) { if (address == null || !address.startsWith("sip:")) return -1; proxy(p).proxy = address; return 0; }
		@Implementation protected void enableRegister(long p, boolean enable) { proxy(p).register = enable; }
		@Implementation protected void done(long p) { StandInBase.done(p); }
	}

	@Implements(HdvcmAuthInfoImpl.class)
	public static class AuthInfo {
		@Implementation protected long newHdvcmAuthInfo(String user, String password) { return put(new String[] {user, password}); }
	}

	@Implements(HdvcmRemoteStateImpl.class)
	public static class RemoteState {
		@Implementation protected String getEventType(long p) { String[] r = get(p, String[].class); return r == null ? "" : r[0]; }
		@Implementation protected String getBodyMsg(long p) { String[] r = get(p, String[].class); return r == null ? "" : r[1]; }
		@Implementation protected void delete(long p) { drop(p, String[].class); }
	}
}
