/*
 * Declares the remote-device view of an event: its EventType and a list of states, plus nested
 * enums naming each kind of state and each operation result. Every enum pairs its constants with
 * an int code and a label. Its static fromInt scans values() and returns the constant whose code
 * matches, throwing IllegalArgumentException otherwise, so callers holding raw codes must catch or
 * pre-check. The state enums share the empty State interface as a common type. Their extra
 * accessors, and those of VoiceMailStateImpl, return fixed values: 0, false, null or a new empty
 * SparseArray.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.util.SparseArray;

import java.util.List;

/**
 * リモートに関する情報を返します。
 *
 */
public interface Remote {
    /**
     * EventTypeを返します。
     * @return EventType
     */
    EventType getEventType();
    /**
     * 状態のリストを返します。
     * @return リストを返します。
     */
    List getStateList();
    
    /**
     * 子機の内線および状態を返します。
     *
     */
    enum HandsetRegistrationState implements State {
        /**
         * 通知されたIntra-Comハンドセット内線一覧を表します。
         */
        NOTITY_HANDSET_LIST(0,"notify handset list"),
        /**
         * ハンドセットの登録を解除した内線を表します。
         */
        REQUEST_UNREGISTER_HANDSET(1,"request unregister handset");
        
        /**
         * Holds the code fromInt matches against: 0 and 1 here, so fromInt(1) returns
         * REQUEST_UNREGISTER_HANDSET.
         */
        protected final int mValue;
        private final String mStringValue;
        
        /**
         * Enum constructors are private by rule; each constant passes its code and label here
         * once, when the enum class initialises.
         */
        private HandsetRegistrationState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }

        /**
         * Linear scan over values(), which returns a new copy of the constant array on each call.
         * Codes are unique, so the first match is the only one. Any code other than 0 or 1, e.g.
         * 2, throws IllegalArgumentException with the message "value not found [2]".
         */
        public static HandsetRegistrationState fromInt(int value) {
            for (HandsetRegistrationState type : HandsetRegistrationState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
        /**
         * Returns 0 whichever constant it is called on.
         */
        public int getInternalNumber()
        {
            return 0;
        }
        /**
         * Builds a new empty SparseArray on each call, so changes one caller makes to it are not
         * seen by others.
         */
        public SparseArray<String> getInternalArray()
        {
          return new SparseArray<String>();
        }
    };
    /**
     * TAM state
     */
    enum TamState implements State,Message {
        /**
         * Message waiting
         */
        MESSAGE_WAITING(0,"message waiting"),
        /**
         * Message number
         */
        MESSAGE_NUM(1,"message num"),
        /**
         * Message end
         */
        MESSAGE_END(2,"message end"),
        /**
         * Message result
         */
        MESSAGE_RES(3,"message res"),
        /**
         * Message memory full
         */
        MESSAGE_MEMORY_FULL(4,"message memory full");
        
        
        /**
         * Codes 0 to 4 follow declaration order, so fromInt(3) returns MESSAGE_RES.
         */
        protected final int mValue;
        private final String mStringValue;
        
        private TamState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }

        /**
         * Same scan as the other enums; 5, or any negative code, throws IllegalArgumentException.
         */
        public static TamState fromInt(int value) {
            for (TamState type : TamState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
        /**
         * getProgress, getTotal and getIndex return 0 and isMessageWaiting returns false for every
         * TamState, whichever constant is used.
         */
        public int getProgress() 
        {
            return 0;
        }
        public int getTotal()
        {
            return 0;
        }
        public int getIndex()
        {
            return 0;
        }
        public boolean isMessageWaiting()
        {
            return false;
        }
        /**
         * Returns null for every constant, so a caller must test the result before dereferencing
         * it.
         */
        public Command getCommand()
        {
            return null;
        };
        /**
         * Remote TAM command.
         */
        public enum Command
        {
            /**
             * Automatic answer on
             */
            ANSWER_ON(0,"answer_on"),
            /**
             * Automatic answer off
             */
            ANSWER_OFF(1,"answer_off"),
            /**
             * Erase all messages
             */
            ALL_ERASE(2,"all_erase"),
            /**
             * Erase a message
             */
            ERASE(3,"erase");
            
            /**
             * Command codes 0 to 3 are independent of TamState codes: Command.fromInt(0) is
             * ANSWER_ON while TamState.fromInt(0) is MESSAGE_WAITING.
             */
            protected final int mValue;
            private final String mStringValue;
            
            private Command(int value, String stringValue) {
                mValue = value;
                mStringValue = stringValue;
            }

            public static Command fromInt(int value) {
                for (Command type : Command.values()) {
                    if (type.mValue == value) {
                        return type;
                    }
                }
                throw new IllegalArgumentException("value not found [" + value + "]");
            }
        };
    };
    /**
     * Voice mail state.
     */
    final class VoiceMailStateImpl implements VoiceMailState,State, Message
    {
        /**
         * The private constructor can still be called from anywhere inside Remote, since Java
         * allows access within the enclosing top-level type. Its three arguments are not stored,
         * and each accessor returns false or 0 regardless of them.
         */
        private VoiceMailStateImpl(boolean messageWaiting, int vmWaitingCount, int handsetNumber)
        {
            
        }
        public boolean isMessageWaiting()
        {
            return false;
        }
        public int getProgress()
        {
            return 0;
        }
        public int getTotal()
        {
            return 0;
        }
    };
    /**
     * Returns the member which indicates the detailed state when answering the telephone.
     */
    enum CallerState implements State
    {
      /**
       * Caller info
       */
      CALLER_INFO(0,""),
      /**
       * Number reading is already completed.
       */
      ALREADY_READ_CID(1,""),
      /**
       * Number reading state
       */
      CID_RETRIEVE(2,""),
      /**
       * Call waiting is displayed.
       */
      CALL_WAITING(3,"");
      
      /**
       * All four labels are empty strings; codes 0 to 3 follow declaration order, so fromInt(3)
       * returns CALL_WAITING.
       */
      protected final int mValue;
      private final String mStringValue;
      
      private CallerState(int value, String stringValue) {
          mValue = value;
          mStringValue = stringValue;
      }

      public static CallerState fromInt(int value) {
          for (CallerState type : CallerState.values()) {
              if (type.mValue == value) {
                  return type;
              }
          }
          throw new IllegalArgumentException("value not found [" + value + "]");
      }
      /**
       * needRing, isBlocked and isReminder return false and getCallerId returns null for every
       * CallerState, so a caller must null-check the caller id.
       */
      public boolean needRing()
      {
        return false;
      }
      public boolean isBlocked()
      {
          return false;
      }
      public boolean isReminder()
      {
          return false;
      }
      public CallerId getCallerId()
      {
          return null;
      }
    };
    
    
    /**
     * Returns the member which indicates the detailed state during dialing.
     */
    enum OutgoingState implements State
    {
        /**
         * In dialing
         */
        OUTGOING_NUM(0,""),
        /**
         * dialing is completed
         */
        END_DIALING(1,"");
          
        /**
         * Codes 0 and 1; fromInt(1) returns END_DIALING, and getOutgoingNumber returns null for
         * both constants.
         */
        protected final int mValue;
        private final String mStringValue;
        
        private OutgoingState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }
        
        public static OutgoingState fromInt(int value) {
            for (OutgoingState type : OutgoingState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
        public String getOutgoingNumber()
        {
            return null;
        }
    };
    /**
     * Answer state which distinguishes proprietary telephone and line connection telephone is returned.
     */
    enum TalkState implements State
    {
        /**
         * talk pstn
         */
        PSTN(0,"pstn"),
        /**
         * talk int
         */
        INT(1,"int"),
        /**
         * talk conference
         */
        CONF(2,"conf");
        
        /**
         * Codes 0 to 2, so fromInt(2) returns CONF; isOwner and hasHold return false and
         * getHandsetIntNum returns 0 for every constant.
         */
        protected final int mValue;
        private final String mStringValue;
        
        private TalkState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }

        public static TalkState fromInt(int value) {
            for (TalkState type : TalkState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
        public boolean isOwner()
        {
            return false;
        }
        
        public boolean hasHold()
        {
            return false;
        }
        
        public int getHandsetIntNum()
        {
            return 0;
        }
    };
    
    /**
     * Line state.
     */
    enum LineState implements State
    {
        /**
         * Codes run 0 to 7 in declaration order, and fromInt matches only the code, never the
         * label. fromInt(7) returns LineState.CALL_WAITING, which is a different constant from
         * CallerState.CALL_WAITING, whose code is 3.
         */
        PSTN_STATE(0, "idle"),
        T_STATE(1, "talk"),
        CALLER_ID(2, "outside call"),
        READ_CID(3, "hold"),
        RETRIEVE_CID(4, "tam"),
        OUTGOING_NUM(5, "tam"),
        END_DIALING(6, "tam"),
        CALL_WAITING(7, "tam");
        
        protected final int mValue;
        private final String mStringValue;
        
        private LineState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }

        public static LineState fromInt(int value) {
            for (LineState type : LineState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
    };
    
    /**
     * PSTN state.
     */
    enum PstnState implements State
    {
        /**
         * Codes 0 to 4; fromInt(2) returns INCOM, whose label is "outside call".
         */
        IDLE(0, "idle"),
        TALK(1, "talk"),
        INCOM(2, "outside call"),
        HOLD(3, "hold"),
        TAM(4, "tam");
        
        protected final int mValue;
        private final String mStringValue;
        
        private PstnState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }

        public static PstnState fromInt(int value) {
            for (PstnState type : PstnState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
    };
    
    /**
     * Type of a remote event.
     *
     */
    enum EventType
    {
        /**
         * Codes 0 to 9 follow declaration order, so fromInt(9) returns UNIT_STATE and fromInt(10)
         * throws IllegalArgumentException.
         */
        HEADSET_REGISTRATION(0,"handset registration"),
        LINE_STATE(1,"request unregister handset"),
        TALK_STATE(2,""),
        CALLER_STATE(3,""),
        OUTGOING_STATE(4,""),
        CALL_WAITING_STATE(5,""),
        DATA_STATE(6,""),
        TAM_STATE(7,""),
        VM_STATE(8,""),
        UNIT_STATE(9,"");
        
        protected final int mValue;
        private final String mStringValue;

        private EventType(int value, String stringValue) {
                mValue = value;
                mStringValue = stringValue;
        }

        public static EventType fromInt(int value) {
                for (EventType type : EventType.values()) {
                        if (type.mValue == value) {
                                return type;
                        }
                }
                throw new IllegalArgumentException("value not found ["+value+"]");
        }
    };
    /**
     * Result of a DTMF operation.
     *
     */
    enum DTMFState
    {
        /**
         * Implements no interface, unlike the state enums; fromInt(1) returns DTMF_NG.
         */
        DTMF_OK(0,"OK"),
        DTMF_NG(1,"NG");
        
        protected final int mValue;
        private final String mStringValue;
        
        private DTMFState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }
        
        public static DTMFState fromInt(int value) {
            for (DTMFState type : DTMFState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
    };
    
    /**
     * Result of a message operation.
     *
     */
    enum MessageState
    {
        /**
         * Codes 0 to 4; fromInt(4) returns MESSAGE_FORBIDDEN, and any code above 4 throws.
         */
        MESSAGE_OK(0,"OK"),
        MESSAGE_NG(1,"NG"),
        MESSAGE_TO(2,"TO"),
        MESSAGE_BUSY(3,"BUSY"),
        MESSAGE_FORBIDDEN(4,"FORBIDDEN");
        
        protected final int mValue;
        private final String mStringValue;
        
        private MessageState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }
        
        public static MessageState fromInt(int value) {
            for (MessageState type : MessageState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
    };
    
    /**
     * The member which indicates the state of data to operate.
     *
     */
    enum DataState implements State,Progress
    {
        /**
         * Implements Progress as well as State, so a DataState can be read through either
         * interface. getProgress, getTotal, getErrorCode and getSendCount all return 0 for every
         * constant.
         */
        TRANSFER_PROGRESS(0,"transfer progress"),
        TRANSFER_ERROR(1,"transfer error"),
        TRANSFER_ERROR_FILE_ACCESS(2,"transfer error file access"),
        TRANSFER_SEND_COUNT(3,"notifiy send count"),
        TRANSFER_END(4,"transfer end"),
        TRANSFER_FIRMWARE_START(5,"transfer firmware start");
        
        protected final int mValue;
        private final String mStringValue;
        
        private DataState(int value, String stringValue) {
            mValue = value;
            mStringValue = stringValue;
        }

        public static DataState fromInt(int value) {
            for (DataState type : DataState.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            throw new IllegalArgumentException("value not found [" + value + "]");
        }
        public int getProgress()
        {
          return 0;
        };
        public int getTotal()
        {
          return 0;
        }
        public int getErrorCode()
        {
          return 0;
        };
        public int getSendCount()
        {
          return 0;
        }
        /**
         * The type of data to operate.
         *
         */
        public enum DataType
        {
            /**
             * Nested in DataState but with its own codes 0 to 2, so DataType.fromInt(2) returns
             * PHONE_BOOK_ALL regardless of DataState codes.
             */
            PHONE_BOOK_CONTACTS(0,"phone book contacts"),
            PHONE_BOOK_PHOTO(1,"phone book photo"),
            PHONE_BOOK_ALL(2,"notifiy send count");
            
            protected final int mValue;
            private final String mStringValue;
            
            private DataType(int value, String stringValue) {
                mValue = value;
                mStringValue = stringValue;
            }

            public static DataType fromInt(int value) {
                for (DataType type : DataType.values()) {
                    if (type.mValue == value) {
                        return type;
                    }
                }
                throw new IllegalArgumentException("value not found [" + value + "]");
            }
        };
        
    };
    /**
     * Interface from which all Voice Mail Messages and State will inherit
     */
    interface VoiceMailState
    {
    };
    /**
     * State interface from which all State messages will inherite
     */
    interface State
    {
        
    };
}
