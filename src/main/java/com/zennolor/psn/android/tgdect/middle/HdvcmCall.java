/*
 * Declares the call interface and its enums, each pairing an integer code with a display string.
 * State.fromInt and MediastreamState.fromInt scan all values and throw IllegalArgumentException on
 * an unknown code. CancelReason.fromInt falls back to NON instead. HdvcmCallImpl matches LineType
 * by its string, not its code.
 */
package com.zennolor.psn.android.tgdect.middle;

public interface HdvcmCall {
  /**
   * Codes run from 0 to 19 in declaration order, so each code equals the ordinal. For example,
   * fromInt(7) returns STREAMS_RUNNING and fromInt(20) throws.
   */
  public enum State {
    IDLE(0, "Idle"),
    INCOMING_RECEIVED(1, "IncomingReceived"),
    OUTGOING_INIT(2, "OutgoingInit"),
    OUTGOING_PROGRESS(3, "OutgoingProgress"),
    OUTGOING_RINGING(4, "OutgoingRinging"),
    OUTGOING_EARLY_MEDIA(5, "OutgoingEarlyMedia"),
    CONNECTED(6, "Connected"),
    STREAMS_RUNNING(7, "StreamsRunning"),
    PAUSING(8, "Pausing"),
    PAUSED(9, "Paused"),
    RESUMING(10, "Resuming"),
    REFERED(11, "Refered"),
    ERROR(12, "Error"),
    CALL_END(13, "CallEnd"), 
    PAUSED_BY_REMOTE(14, "PausedByRemote"),
    CALL_UPDATED_BY_REMOTE(15, "CallUpdatedByRemote"),
    CALL_INCOMING_EARLY_MEDIA(16, "CallIncomingEarlyMedia"),
    CALL_UPDATED(17, "CallUpdated"),
    CALL_RELEASED(18, "CallReleased"),
    CALL_INFO_COMPLETE(19, "CallInfoComplete");

    private final int mValue;
    private final String mStringValue;

    private State(int value, String stringValue) {
      mValue = value;
      mStringValue = stringValue;
    }

    public static State fromInt(int value) {
      for (State e : values()) {
        if (e.mValue == value) {
          return e;
        }
      }
      throw new IllegalArgumentException("state not found [" + value + "]");
    }
  }

  public enum MediastreamState {
	MIC_OPEN_ERROR(0 , "Mic open error"),
	CAMERA_OPEN_ERROR(1, "Camera open error");

    protected final int mValue;
    private final String mStringValue;

	private MediastreamState (int state, String stringValue) {
      mValue = state;
      mStringValue = stringValue;
	}

    public static MediastreamState fromInt(int value) {
      for (MediastreamState e : values()) {
        if (e.mValue == value) {
          return e;
        }
      }
      throw new IllegalArgumentException("value not found [" + value + "]");
    }
  }

  /**
   * LineType has no fromInt. getString returns the text exchanged with native code.
   */
  public enum LineType {
    RING(0x0, "ring"),
    NO_RING(0x1, "no-ring"),
    INTERCOM(0x2, "Intercom"),
    START_HOLD_ALARM(0x3, "StartHoldAlarm");
    public final String mStringValue;
    public final int mValue;

    private LineType(int code, String type) {
      this.mValue = code;
      this.mStringValue = type;
    }
    public String getString() {
      return mStringValue;
    }
  }

  /**
   * The codes are not contiguous. Any code that matches none, 0 included, becomes NON.
   */
  public enum CancelReason {
    NON(35534, "none"),
    CALL_BLOCK(35530, "call block"),
    STOP_HOLD_ALERM(35531, "stop hold alerm"),
    RESTRICT(35532, "restrict"),
    HOLD(35533, "hold"),
    BUSY(35142, "busy");

    protected final int mValue;
    private final String mStringValue;

    private CancelReason(int cancelreason, String stringValue) {
      mValue = cancelreason;
      mStringValue = stringValue;
    }

    public static CancelReason fromInt(int value) {
      for (CancelReason e : values()) {
        if (e.mValue == value) {
          return e;
        }
      }
      return CancelReason.NON;
    }
  }

  void setAudioMode(boolean audiomode);


  public State getState();


  public CallDirection getDirection();
  public HdvcmAddress getRemoteAddress();
  public HdvcmCallParams getCurrentParamsCopy();
  public void enableCamera(boolean enabled);
  public boolean cameraEnabled();
  public void enableEchoCancellation(boolean enable);
  public int getDuration();


  public CancelReason getCancelReason();

  public LineType getLineType();
  public void setLineType(LineType type);
}
