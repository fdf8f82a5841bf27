// Stand-in for the DECT base unit and the native hdvcm stack state behind HdvcmShadows; loopback only.
package com.zennolor.psn.android.tgdect.stub;

import static com.zennolor.psn.android.tgdect.middle.HdvcmCall.State.*;
import static com.zennolor.psn.android.tgdect.middle.HdvcmCore.RegistrationState.*;
import static com.zennolor.psn.android.tgdect.middle.Remote.MessageState.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zennolor.psn.android.tgdect.middle.HdvcmCall;
import com.zennolor.psn.android.tgdect.middle.HdvcmCallImpl;
import com.zennolor.psn.android.tgdect.middle.HdvcmCore;
import com.zennolor.psn.android.tgdect.middle.HdvcmCoreListener;
import com.zennolor.psn.android.tgdect.middle.HdvcmManager;
import com.zennolor.psn.android.tgdect.middle.HdvcmRemoteStateImpl;
import com.zennolor.psn.android.tgdect.middle.Remote;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * One base unit per loopback address. Its logic and every up-call to the app run on one thread
 * ("stand-in base"), always later than the native call that caused them.
 */
public class StandInBase {

	// ---- native side: objects behind the pointers the shadows hand out ----
	static final class Stack { HdvcmCore obj; HdvcmCoreListener l; final List<Long> auths = new CopyOnWriteArrayList<>(); volatile long dflt; volatile boolean muted; volatile int maxCalls = 2; }
	static final class Proxy { volatile String identity = "", proxy = ""; volatile boolean register; volatile long core; }
	static final class Addr { final String user, host; volatile String shown; Addr(String u, String h, String s) { user = u; host = h; shown = s; } }
	static final class Leg { long ptr, core, addr; HdvcmCall obj; String line, kind, peer; boolean in; volatile boolean live = true; volatile int reason, gen; }

	static final Map<Long, Object> objs = new ConcurrentHashMap<>();
	static final Map<String, StandInBase> bases = new ConcurrentHashMap<>();
	static final AtomicLong last = new AtomicLong(0x10000);
	static final Pattern SIP = Pattern.compile("<?sip:([^@>]*)@([^:;>]+).*"), HOST = Pattern.compile("sip:([^:;>]+).*");
	static final String DIAL = "[0-9*#+Pp,F]+";
	static final long D = 100;
	static ScheduledExecutorService exec;

	static long put(Object o) { long p = last.incrementAndGet(); objs.put(p, o); return p; }
	static <T> T get(long p, Class<T> k) { Object o = objs.get(p); return k.isInstance(o) ? k.cast(o) : null; }
	static void drop(long p, Class<?> k) { objs.remove(p, get(p, k)); }
	static Stack stack(long p) { Stack s = get(p, Stack.class); return s != null ? s : new Stack(); }
	static Proxy proxy(long p) { Proxy x = get(p, Proxy.class); return x != null ? x : new Proxy(); }
	static List<Leg> legs() { return objs.values().stream().filter(o -> o instanceof Leg && ((Leg) o).live).map(o -> (Leg) o).collect(Collectors.toList()); }
	static List<Leg> legs(long core) { return legs().stream().filter(k -> k.core == core).collect(Collectors.toList()); }
	static boolean free(long core) { return legs(core).size() < stack(core).maxCalls; }
	static String group(Pattern p, String s, int g) { Matcher m = p.matcher(s == null ? "" : s); return m.matches() ? m.group(g) : ""; }

	static synchronized void later(long ms, Runnable r) {
		if (exec == null)
			exec = Executors.newSingleThreadScheduledExecutor(x -> { Thread t = new Thread(x, "stand-in base"); t.setDaemon(true); return t; });
		exec.schedule(() -> { try { r.run(); } catch (Throwable e) { e.printStackTrace(); } }, ms, TimeUnit.MILLISECONDS);
	}

	static <T> T make(Class<T> k, long p) {
		try {
			Constructor<T> c = k.getDeclaredConstructor(long.class);
			c.setAccessible(true);
			return c.newInstance(p);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static long newCore(HdvcmCore obj, HdvcmCoreListener l) { Stack s = new Stack(); s.obj = obj; s.l = l; return put(s); }
	static void dropCore(long p) { drop(p, Stack.class); bases.values().forEach(b -> b.phones.remove(p)); }
	static void own(long core, long cfg) { Proxy x = get(cfg, Proxy.class); if (x != null) x.core = core; }
	static StandInBase baseOf(long core) { StandInBase b = bases.get(group(HOST, proxy(stack(core).dflt).proxy, 1)); return b != null && b.running ? b : null; }
	static void initSip(long core) { later(D, () -> regState(core, REGISTRATION_INITIALIZED)); }
	static long interpretUrl(String url) { Matcher m = SIP.matcher(url == null ? "" : url); return m.matches() ? put(new Addr(m.group(1), m.group(2), null)) : 0; }

	static Leg newLeg(long core, boolean in, String line, String kind, Addr a) {
		Leg k = new Leg();
		k.core = core; k.in = in; k.line = line; k.kind = kind; k.peer = a.user; k.addr = put(a);
		k.ptr = put(k);
		k.obj = make(HdvcmCallImpl.class, k.ptr);
		return k;
	}

	static Object invite(long core, long addr, String line) {
		Addr a = get(addr, Addr.class);
		if (a == null || get(core, Stack.class) == null || !free(core))
			return null;
		Leg k = newLeg(core, false, line, null, new Addr(a.user, a.host, a.shown));
		StandInBase b = baseOf(core);
		later(3 * D, () -> { if (b != null && b.running) b.outgoing(k); else end(k, 35142); });
		return k.obj;
	}

	static void accept(long call) { Leg k = get(call, Leg.class); StandInBase b = k == null ? null : baseOf(k.core); if (b != null) b.run(D, () -> b.accept(k)); }
	static void terminate(long call) { Leg k = get(call, Leg.class); StandInBase b = k == null ? null : baseOf(k.core); if (k != null) later(D, () -> { if (b != null && b.running) b.bye(k); else end(k, 0); }); }

	static int info(long core, long call, String body) {
		Leg k = get(call, Leg.class);
		StandInBase b = baseOf(core);
		if (k == null || !k.live || b == null || body == null)
			return -1;
		b.run(D, () -> b.info(k, body.trim()));
		return 0;
	}

	static void message(long core, String body) {
		StandInBase b = baseOf(core);
		later(D, () -> { if (b != null && b.running && !b.loader) b.onMessage(core, body == null ? "" : body.trim()); else msgState(core, MESSAGE_TO, ""); });
	}

	static void done(long cfg) {
		Proxy p = get(cfg, Proxy.class);
		if (p == null)
			return;
		long core = p.core;
		if (!p.register) {
			bases.values().forEach(b -> b.phones.remove(core));
			return;
		}
		StandInBase b = bases.get(group(HOST, p.proxy, 1));
		String ext = group(SIP, p.identity, 1);
		later(D, () -> { if (b != null && b.running && !b.loader) b.register(core, ext); else regState(core, REGISTRATION_TO); });
	}

	// ---- up-calls to the HdvcmCoreListener given to newHdvcmCore ----
	static void callState(Leg k, HdvcmCall.State s, int d) { Stack c = get(k.core, Stack.class); if (c != null) c.l.callState(c.obj, k.obj, s, d); }
	static void regState(long core, HdvcmCore.RegistrationState s) { Stack c = get(core, Stack.class); if (c != null) c.l.registrationState(c.obj, null, s, 0); }
	static void msgState(long core, Remote.MessageState s, String d) { Stack c = get(core, Stack.class); if (c != null && c.l instanceof HdvcmManager) ((HdvcmManager) c.l).messageState(c.obj, s, d); }
	static void remote(long core, String ev, String body) { Stack c = get(core, Stack.class); if (c != null) c.l.remoteState(make(HdvcmRemoteStateImpl.class, put(new String[] {ev, body}))); }

	static void end(Leg k, int reason) {
		if (!k.live)
			return;
		k.live = false;
		k.gen++;
		k.reason = reason;
		if (reason == 0)
			callState(k, CALL_END, 0);
		callState(k, IDLE, 0);
	}

	static String md5(String s) {
		try {
			StringBuilder r = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)))
				r.append(String.format("%02X", b));
			return r.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Makes Robolectric's Wi-Fi report a connected network on loopback: IP 127.0.0.1, broadcast 127.255.255.255. */
	public static void loopbackWifi() {
		Context ctx = RuntimeEnvironment.getApplication();
		WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wi = ShadowWifiInfo.newInstance();
		try {
			Shadows.shadowOf(wi).setInetAddress(InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Shadows.shadowOf(wi).setSSID("loopback");
		Shadows.shadowOf(wi).setBSSID("02:00:7f:00:00:fe");
		Shadows.shadowOf(wi).setRssi(-50);
		wm.setWifiEnabled(true);
		Shadows.shadowOf(wm).setConnectionInfo(wi);
		DhcpInfo d = new DhcpInfo();
		d.ipAddress = d.gateway = d.serverAddress = 0x0100007F;
		d.netmask = 0x000000FF;
		Shadows.shadowOf(wm).setDhcpInfo(d);
		Shadows.shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	// ---- the base unit ----
	public final String ip;
	public volatile String mac, name = "Base", firmware = "PRW1_______4.02";
	public volatile int tamFunction = 1, areaCode = 0, redialMax19 = 0, vmNew = 0, vmOld = 0;
	public volatile long tamMs = 3000;
	public volatile boolean tamAnswer = true;
	/** Firmware flashes still to fail: a failed one leaves the base in its loader (search name Updatefail, no SIP) until one succeeds. */
	public volatile int flashFailures;
	volatile boolean loader;
	/** Time the base takes to pass a file on to one handset. */
	public volatile long xferMs = 300;
	/** Handsets switched off: files for them fail with E5-04. */
	public final Set<String> off = ConcurrentHashMap.newKeySet();
	/** FTP upload speed in bytes/s, 0 unlimited; read by start(). */
	public int ftpRate;
	/** SIP INFO bodies, SIP MESSAGE bodies, uploaded file names (FTP and HTTP) and the user parts of INVITEs from phones, in arrival order. */
	public final List<String> infos = new CopyOnWriteArrayList<>(), messages = new CopyOnWriteArrayList<>(), uploads = new CopyOnWriteArrayList<>(), invites = new CopyOnWriteArrayList<>();

	final Map<String, String[]> handsets = new ConcurrentSkipListMap<>(); // ext -> {name, WiFi, MAC}
	final Map<Long, String> phones = new ConcurrentHashMap<>(); // SIP-registered core -> ext
	final List<boolean[]> tam = new ArrayList<>(); // {new}
	List<boolean[]> play;
	List<String> xferTo;
	String pstn = "IDLE", owner = "", conf, xferKind;
	boolean transfer;
	int pos, tamGen, xferMark, xferGen;
	volatile boolean running;
	File dir;
	DatagramSocket udp, bcast;
	FtpServer ftp;
	HttpServer http;

	public StandInBase() { this("127.0.0.1"); }

	public StandInBase(String ip) {
		this.ip = ip;
		String[] o = ip.split("\\.");
		mac = String.format("02:00:%02X:%02X:%02X:%02X", Integer.parseInt(o[0]), Integer.parseInt(o[1]), Integer.parseInt(o[2]), Integer.parseInt(o[3]));
		handsets.put("01", new String[] {"Handset 1", "3", ""});
	}

	public synchronized StandInBase start() throws Exception {
		dir = Files.createTempDirectory("standin-base").toFile();
		udp = udp(ip);
		bcast = udp("127.255.255.255");
		FtpServerFactory f = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress(ip);
		lf.setPort(21);
		DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
		dc.setActiveLocalAddress(ip);
		dc.setPassiveAddress(ip);
		lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
		f.addListener("default", lf.createListener());
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		BaseUser u = new BaseUser();
		u.setName("datftpuser");
		u.setPassword("datftppass");
		u.setHomeDirectory(dir.getPath());
		u.setAuthorities(List.of(new WritePermission(), new TransferRatePermission(0, ftpRate)));
		um.save(u);
		f.setUserManager(um);
		f.setFtplets(new HashMap<>(Map.of("base", new DefaultFtplet() {
			@Override
			public FtpletResult onUploadEnd(FtpSession s, FtpRequest r) {
				uploads.add(new File(r.getArgument()).getName());
				return FtpletResult.DEFAULT;
			}
		})));
		ftp = f.createServer();
		ftp.start();
		http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
		http.createContext("/cgi-bin/version.sh", x -> reply(x, "GET".equals(x.getRequestMethod()) ? 200 : 405, firmware));
		http.createContext("/cgi-bin/upload_all.sh", this::upload);
		http.start();
		running = true;
		bases.put(ip, this);
		return this;
	}

	public synchronized void stop() {
		running = false;
		bases.remove(ip, this);
		if (udp != null) udp.close();
		if (bcast != null) bcast.close();
		if (ftp != null) ftp.stop();
		if (http != null) http.stop(0);
		udp = bcast = null;
		ftp = null;
		http = null;
	}

	/** Whether a registered phone has its microphone muted. */
	public boolean micMuted() { return phones.keySet().stream().anyMatch(c -> stack(c).muted); }

	/** Handsets registered to the base, ext -> name. */
	public Map<String, String> handsets() { return new TreeMap<>(handsets.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue()[0]))); }

	/** Adds (or renames) a DECT handset; registered phones get the new handset list. */
	public void handset(String ext, String name) { handset(ext, name, 3); }

	/** The same, with its WiFi flags: 1 talk, 2 data, 3 both. */
	public void handset(String ext, String name, int wifi) { handsets.put(ext, new String[] {name, "" + wifi, ""}); run(0, () -> broadcast(ev("reg"), list())); }

	/** The unit comes back on another address (as after a DHCP change), still knowing its handsets. */
	public StandInBase moveTo(String newIp) throws Exception {
		stop();
		StandInBase b = new StandInBase(newIp);
		b.mac = mac;
		b.name = name;
		b.handsets.putAll(handsets);
		return b.start();
	}

	/** What was uploaded under that name, or null. */
	public byte[] file(String name) {
		try {
			return Files.readAllBytes(new File(dir, name).toPath());
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** An outside caller rings the line: every registered phone gets an incoming call, then the line events. */
	public void ring(String number, String callerName) {
		run(0, () -> {
			if (!pstn.equals("IDLE"))
				return;
			pstn = "BELL";
			owner = "";
			List<Leg> rung = new ArrayList<>();
			for (long c : phones.keySet())
				if (free(c)) {
					Leg k = newLeg(c, true, "ring", "line", new Addr(number, ip, callerName));
					rung.add(k);
					callState(k, INCOMING_RECEIVED, 0);
				}
			run(3 * D, this::lineState);
			// The caller ID follows the first ring only while this call is still up.
			run(6 * D, () -> {
				if (rung.stream().anyMatch(k -> k.live))
					line("CallerID: name=\"" + callerName + "\"; number=" + number);
			});
		});
	}

	/** Handset ext calls the phones on the intercom. */
	public void intercom(String ext) {
		run(0, () -> {
			String[] h = handsets.get(ext);
			if (h != null)
				for (Map.Entry<Long, String> p : phones.entrySet())
					if (!p.getValue().equals(ext) && free(p.getKey()))
						callState(newLeg(p.getKey(), true, "Intercom", "int", new Addr(ext, ip, h[0])), INCOMING_RECEIVED, 0);
		});
	}

	/** The far end hangs up: every call of the base ends and the line goes idle. */
	public void hangUp() {
		run(0, () -> {
			for (Leg k : legs())
				if (phones.containsKey(k.core))
					end(k, 0);
			play = null;
			tamGen++;
			if (!pstn.equals("IDLE")) {
				pstn = "IDLE";
				owner = "";
				conf = null;
				transfer = false;
				lineState();
			}
		});
	}

	/** Sets the line state, e.g. ("TALK", "01") for a handset on a call, and tells the phones. */
	public void line(String state, String ownerExt) { run(0, () -> { pstn = state; owner = ownerExt == null ? "" : ownerExt; lineState(); }); }

	/** The answering machine records a new message. */
	public void tamMessage() { run(0, () -> { tam.add(new boolean[] {true}); summary(); }); }

	/** The line's voice mailbox now holds n new messages. */
	public void voiceMail(int n) { run(0, () -> { vmNew = n; vmOld = Math.max(vmOld, n); broadcast("message-summary", "Messages-Waiting: " + (n > 0 ? "yes" : "no") + "\r\nvoice-message: " + n + "\r\n"); }); }

	void run(long ms, Runnable r) { later(ms, () -> { if (running) r.run(); }); }
	static String ev(String kind) { return "wifi-terminal-event-" + kind; }
	void broadcast(String ev, String body) { for (long c : phones.keySet()) remote(c, ev, body); }
	void line(String body) { broadcast(ev("line"), body + "\r\n"); }
	void lineState() { line("PSTNstate: " + pstn + (owner.isEmpty() ? "" : "\r\nOwnerNum: " + owner)); }
	void tamEv(String body) { broadcast(ev("tam"), body + "\r\n"); }
	void summary() { broadcast("message-summary", tamSummary()); }

	String tamSummary() {
		long n = tam.stream().filter(m -> m[0]).count();
		return "TAM-Messages-Waiting: " + (n > 0 ? "yes" : "no") + "\r\nTAM-message: " + n + "/" + tam.size() + "\r\n";
	}

	String list() {
		StringBuilder s = new StringBuilder();
		handsets.forEach((e, h) -> s.append("Register: ").append(e).append(" = \"").append(h[0]).append("\"; WiFi = ").append(h[1]).append("\r\n"));
		return s.toString();
	}

	String allInfo() {
		return list() + "PSTNstate: " + pstn + "\r\n" + (owner.isEmpty() ? "" : "OwnerNum: " + owner + "\r\n")
				+ "TAMfunction: " + tamFunction + "\r\n" + (tamFunction == 1 ? tamSummary() : "")
				+ "Messages-Waiting: " + (vmNew > 0 ? "yes" : "no") + "\r\nvoice-message: " + vmNew + "/" + vmOld + "\r\n"
				+ "FirmwareVersion: " + firmware + "\r\nAreaCode: " + Integer.toHexString(areaCode) + "\r\nRedialNumMax19: " + redialMax19 + "\r\n";
	}

	/** SIP REGISTER of ext: known handset with password md5(its MAC) -> OK and ALL_INFO, else FORBIDDEN. */
	void register(long core, String ext) {
		String[] h = handsets.get(ext);
		String pass = null;
		for (long a : stack(core).auths) {
			String[] x = get(a, String[].class);
			if (x != null && x[0].equals(ext))
				pass = x[1];
		}
		if (h == null || h[2].isEmpty() || !md5(h[2].toLowerCase()).equals(pass)) {
			regState(core, REGISTRATION_FORBIDDEN);
			return;
		}
		phones.values().remove(ext);
		phones.put(core, ext);
		regState(core, REGISTRATION_OK);
		run(3 * D, () -> remote(core, ev("notify"), allInfo()));
	}

	static String field(String s, String key) { int i = s.indexOf(key); return i < 0 ? "" : s.substring(i + key.length()).split(";")[0].trim(); }
	static String quoted(String s) { int i = s.indexOf('"'), j = s.lastIndexOf('"'); return i < j ? s.substring(i + 1, j) : ""; }

	/** SIP MESSAGE: exactly one messageState, then the remote events. */
	void onMessage(long core, String body) {
		messages.add(body);
		int c = body.indexOf(':');
		String key = c < 0 ? body : body.substring(0, c), v = c < 0 ? "" : body.substring(c + 1), ext = phones.get(core);
		Remote.MessageState st = MESSAGE_OK;
		String detail = "";
		Runnable then = null;
		switch (key) {
		case "Register": {
			String m = field(v, "MAC="), e = null;
			for (Map.Entry<String, String[]> h : handsets.entrySet())
				if (!m.isEmpty() && h.getValue()[2].equalsIgnoreCase(m))
					e = h.getKey();
			for (int i = 21; e == null && i <= 24; i++)
				if (!handsets.containsKey("" + i))
					e = "" + i;
			if (e == null || m.isEmpty()) {
				st = MESSAGE_FORBIDDEN;
				break;
			}
			handsets.put(e, new String[] {quoted(v), "1", m});
			detail = e;
			then = () -> broadcast(ev("reg"), list());
			break;
		}
		case "UnRegister":
			if (ext == null) {
				st = MESSAGE_NG;
				break;
			}
			handsets.remove(ext);
			then = () -> {
				remote(core, ev("reg"), "UnRegister: " + ext + "\r\n");
				phones.remove(core);
				if (!handsets.isEmpty())
					broadcast(ev("reg"), list());
			};
			break;
		case "ChangeName":
			if (ext == null || !handsets.containsKey(ext)) {
				st = MESSAGE_NG;
				break;
			}
			handsets.get(ext)[0] = quoted(v);
			then = () -> broadcast(ev("reg"), list());
			break;
		case "Transfer":
			if (xferKind != null)
				st = MESSAGE_BUSY;
			else if (v.startsWith("Firmware"))
				then = () -> remote(core, ev("data"), "TransferFirmwareStart\r\n");
			else {
				xferKind = v.split(";")[0];
				xferTo = new ArrayList<>();
				String ps = field(v, "PS=");
				for (int i = 0; i < ps.length() && i < 6; i++)
					if (ps.charAt(i) == '1' && handsets.containsKey("0" + (i + 1)))
						xferTo.add("0" + (i + 1));
				xferMark = uploads.size();
			}
			break;
		case "TransferEnd":
			if (v.endsWith("=ALL")) {
				xferKind = null;
				xferGen++;
				then = () -> remote(core, ev("data"), "TransferEnd:\r\n");
			} else if (xferKind == null)
				st = MESSAGE_NG;
			else {
				String kind = v.replace(";", "").trim(), what = xferKind;
				int n = sent(kind), g = xferGen;
				String p = "\r\nTransferProgress: " + n + "/" + n + "\r\n";
				List<String> to = new ArrayList<>(xferTo);
				// Contacts go into the base's own phone book, the rest on to each handset.
				then = kind.endsWith("Phone_data") ? () -> remote(core, ev("data"), "TransferEnd: " + kind + "; PS=00" + p)
						: () -> relay(core, g, what, kind, p, to);
			}
			break;
		case "TransferCancel":
			xferKind = null;
			xferGen++;
			break;
		case "Search":
			break;
		default:
			st = MESSAGE_NG;
		}
		msgState(core, st, detail);
		if (then != null)
			run(2 * D, then);
	}

	/** Passes the file to each handset in turn, then reports all done; TransferCancel stops it. */
	void relay(long core, int g, String what, String kind, String p, List<String> to) {
		if (g != xferGen)
			return;
		if (to.isEmpty()) {
			xferKind = null;
			remote(core, ev("data"), "TransferEnd:\r\n");
			return;
		}
		String t = to.remove(0);
		remote(core, ev("data"), "TransferStart: " + what + "; PS=" + t + "\r\n");
		run(xferMs, () -> {
			if (g == xferGen)
				remote(core, ev("data"), off.contains(t) ? "TransferError: E5-04; PS=" + t + "\r\n" : "TransferEnd: " + kind + "; PS=" + t + p);
			relay(core, g, what, kind, p, to);
		});
	}

	/** Items uploaded since the last mark: vCards for contacts, else files. */
	int sent(String kind) {
		List<String> got = new ArrayList<>(uploads.subList(Math.min(xferMark, uploads.size()), uploads.size()));
		xferMark = uploads.size();
		if (!kind.endsWith("Phone_data"))
			return got.size();
		int n = 0;
		for (String f : got) {
			byte[] b = file(f);
			n += b == null ? 0 : new String(b, UTF_8).split("BEGIN:VCARD", -1).length - 1;
		}
		return n;
	}

	void steps(Leg k, List<Runnable> s) {
		int g = k.gen;
		for (int i = 0; i < s.size(); i++) {
			Runnable r = s.get(i);
			run(i * 2 * D, () -> { if (k.live && k.gen == g) r.run(); });
		}
	}

	static Runnable st(Leg k, HdvcmCall.State s) { return () -> callState(k, s, 0); }

	/** INVITE from a phone: sip:<digits>, sip:<ext>, Retrieve, BargeIn or TAMctrl. */
	void outgoing(Leg k) {
		String ext = phones.get(k.core), u = k.peer;
		invites.add(u);
		boolean ok;
		if (ext == null)
			ok = false;
		else if (u.equals("Retrieve")) {
			ok = pstn.equals("HOLD") && ext.equals(owner);
			k.kind = "line";
		} else if (u.equals("BargeIn")) {
			ok = pstn.equals("TALK") && !owner.isEmpty() && !owner.equals(ext);
			k.kind = "line";
		} else if (u.equals("TAMctrl")) {
			ok = tamFunction == 1;
			k.kind = "tam";
		} else if (handsets.containsKey(u)) {
			ok = !u.equals(ext);
			k.kind = "int";
		} else {
			ok = pstn.equals("IDLE") && u.matches(DIAL);
			k.kind = "line";
		}
		if (!ok) {
			end(k, 35142);
			return;
		}
		if (k.kind.equals("line") && !u.equals("BargeIn")) {
			pstn = "TALK";
			owner = ext;
			transfer = false;
		}
		List<Runnable> s = new ArrayList<>(List.of(st(k, OUTGOING_INIT), st(k, OUTGOING_PROGRESS), st(k, OUTGOING_RINGING)));
		s.add(k.kind.equals("line") ? this::lineState : () -> {});
		s.addAll(List.of(st(k, CONNECTED), st(k, STREAMS_RUNNING)));
		if (k.kind.equals("line") && u.matches(DIAL))
			s.addAll(List.of(() -> line("OutgoingNum: " + u), () -> line("EndDialing")));
		steps(k, s);
	}

	void accept(Leg k) {
		if (!k.live || !k.in)
			return;
		List<Runnable> s = new ArrayList<>(List.of(st(k, CONNECTED), st(k, STREAMS_RUNNING)));
		if (k.kind.equals("line")) {
			String ext = phones.get(k.core);
			if (!pstn.equals("BELL") || ext == null) {
				end(k, 0);
				return;
			}
			pstn = "TALK";
			owner = ext;
			for (Leg o : legs())
				if (o != k && o.in && "line".equals(o.kind) && phones.containsKey(o.core))
					end(o, 0);
			s.add(this::lineState);
		}
		steps(k, s);
	}

	/** The phone hangs up or rejects. */
	void bye(Leg k) {
		if (!k.live)
			return;
		String ext = phones.get(k.core);
		boolean mine = ext != null && ext.equals(owner);
		end(k, 0);
		if (k.kind == null)
			return;
		if (k.kind.equals("line") && (mine && pstn.equals("TALK") || pstn.equals("BELL") && legs().stream().noneMatch(o -> o.in && "line".equals(o.kind) && phones.containsKey(o.core)))) {
			pstn = "IDLE";
			owner = "";
			conf = null;
			lineState();
		} else if (k.kind.equals("int") && transfer && mine && pstn.equals("HOLD")) {
			pstn = "TALK";
			owner = k.peer;
			transfer = false;
			lineState();
		} else if (k.kind.equals("tam")) {
			play = null;
			tamGen++;
		}
	}

	/** SIP INFO: CALL_UPDATED (0 = done), then what it caused. */
	void info(Leg k, String body) {
		infos.add(body);
		String key = body.startsWith("key=") ? body.substring(4) : body, ext = phones.get(k.core);
		boolean mine = ext != null && ext.equals(owner), ok = k.live;
		Runnable then = null;
		switch (key) {
		case "Hold":
		case "Int":
			ok &= "line".equals(k.kind) && mine && pstn.equals("TALK");
			if (ok) {
				pstn = "HOLD";
				transfer = key.equals("Int");
				then = () -> { end(k, 35533); lineState(); };
			}
			break;
		case "Conf":
			ok &= "int".equals(k.kind) && mine && pstn.equals("HOLD");
			if (ok) {
				pstn = "TALK";
				conf = k.peer;
				transfer = false;
				then = () -> { lineState(); line("Tstate_kind: CONF\r\nTstate_hold: none\r\nTstate_owner: yes\r\nTstate_intnum: " + k.peer); };
			}
			break;
		case "StopConf":
			ok &= conf != null;
			if (ok) {
				conf = null;
				k.kind = "line";
			}
			break;
		case "TransCancel":
			ok &= "int".equals(k.kind) && mine && pstn.equals("HOLD");
			if (ok) {
				pstn = "TALK";
				transfer = false;
				k.kind = "line";
				then = this::lineState;
			}
			break;
		default:
			ok &= "tam".equals(k.kind) ? tam(key) : "line".equals(k.kind) && key.length() == 1 && key.matches(DIAL);
		}
		callState(k, CALL_UPDATED, ok ? 0 : 1);
		if (then != null)
			run(2 * D, then);
	}

	boolean tam(String key) {
		switch (key) {
		case "TAMnew_message":
		case "TAMall_message":
			play = new ArrayList<>();
			for (boolean[] m : tam)
				if (m[0] || key.equals("TAMall_message"))
					play.add(m);
			pos = 0;
			run(2 * D, this::tamPlay);
			return true;
		case "TAMskip":
			pos++;
		case "TAMrepeat":
		case "TAMpause_release":
			if (play == null)
				return false;
			run(2 * D, this::tamPlay);
			return true;
		case "TAMstop":
		case "TAMpause":
			if (play == null)
				return false;
			tamGen++;
			if (key.equals("TAMstop")) {
				play = null;
				run(2 * D, () -> tamEv("TAM-Message-End"));
			}
			return true;
		case "TAMerase":
			if (play == null || pos >= play.size())
				return false;
			tam.remove(play.remove(pos));
			tamGen++;
			run(2 * D, () -> { tamEv("TAM-Message-Res: erase"); summary(); tamPlay(); });
			return true;
		case "TAMall_erase":
			tam.clear();
			play = null;
			tamGen++;
			run(2 * D, () -> { tamEv("TAM-Message-Res: all_erase"); summary(); });
			return true;
		case "TAManswer_on":
		case "TAManswer_off":
			tamAnswer = key.endsWith("on");
			run(2 * D, () -> tamEv("TAM-Message-Res: " + key.substring(3)));
			return true;
		default:
			return false;
		}
	}

	/** Plays the current message, then moves on after tamMs. */
	void tamPlay() {
		int g = ++tamGen;
		if (play == null)
			return;
		if (pos >= play.size()) {
			play = null;
			tamEv("TAM-Message-End");
			return;
		}
		play.get(pos)[0] = false;
		tamEv("TAM-Message-Num: " + (pos + 1));
		summary();
		run(tamMs, () -> { if (g == tamGen) { pos++; tamPlay(); } });
	}

	// ---- sockets ----
	DatagramSocket udp(String addr) throws IOException {
		DatagramSocket s = new DatagramSocket(null);
		s.setReuseAddress(true);
		s.bind(new InetSocketAddress(addr, 50000));
		Thread t = new Thread(() -> {
			byte[] b = new byte[512];
			while (!s.isClosed()) {
				try {
					DatagramPacket p = new DatagramPacket(b, b.length);
					s.receive(p);
					search(p);
				} catch (IOException | RuntimeException e) {
					// closed, or a bad datagram
				}
			}
		}, "stand-in base udp");
		t.setDaemon(true);
		t.start();
		return s;
	}

	/** tgdect,<port>,<mac>: connect to the sender's port and say who we are. */
	void search(DatagramPacket p) throws IOException {
		String[] f = new String(p.getData(), 0, p.getLength(), UTF_8).trim().split(",");
		if (f.length != 3 || !f[0].equals("tgdect") || !p.getAddress().isLoopbackAddress() || !(f[2].equals("00:00:00:00:00:00") || f[2].equalsIgnoreCase(mac)))
			return;
		try (Socket s = new Socket()) {
			s.bind(new InetSocketAddress(ip, 0));
			s.connect(new InetSocketAddress(p.getAddress(), Integer.parseInt(f[1])), 2000);
			s.getOutputStream().write((ip + "," + mac + "," + (loader ? "Updatefail" : name) + "\n").getBytes(UTF_8));
		}
	}

	static void reply(HttpExchange x, int code, String body) throws IOException {
		byte[] r = body.getBytes(UTF_8);
		x.sendResponseHeaders(code, r.length == 0 ? -1 : r.length);
		x.getResponseBody().write(r);
		x.close();
	}

	/** Multipart POST with field upload-file: store the file; a firmware image named by its version updates the firmware. */
	void upload(HttpExchange x) throws IOException {
		byte[] b = x.getRequestBody().readAllBytes();
		String ct = x.getRequestHeaders().getFirst("Content-Type"), s = new String(b, ISO_8859_1);
		Matcher m = Pattern.compile("name=\"upload-file\"(?:; filename=\"([^\"/]*)\")?").matcher(s);
		int i = ct == null ? -1 : ct.indexOf("boundary=");
		if (!"POST".equals(x.getRequestMethod()) || i < 0 || !m.find()) {
			reply(x, 400, "");
			return;
		}
		int from = s.indexOf("\r\n\r\n", m.end()) + 4, to = s.indexOf("\r\n--" + ct.substring(i + 9).trim(), from);
		String n = m.group(1) == null || m.group(1).isEmpty() ? "upload-file" : m.group(1);
		if (from < 4 || to < 0) {
			reply(x, 400, "");
			return;
		}
		Files.write(new File(dir, n).toPath(), Arrays.copyOfRange(b, from, to));
		uploads.add(n);
		if (n.matches("[A-Za-z1-9_\\-]{10}_[0-4]\\.\\d{2}[BF]*")) {
			if (loader = flashFailures > 0) {
				flashFailures--;
				phones.clear();
				reply(x, 500, "");
				return;
			}
			firmware = n;
		}
		reply(x, 200, "");
	}
}
