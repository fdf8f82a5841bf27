/*
 * Receives a test broadcast carrying an event category, an event code, two integers and two
 * strings, and replays it as a phone event. onReceive checks the action and the category in
 * event1. For a code it recognises in event2, it starts the system through Factory, then spawns a
 * thread that polls Factory.isStartSystem() every 10 ms. Once that reports true, the thread posts
 * a call to sendListener1 or sendListener2 on mHandler. The listener is one static slot, set by
 * addListener and cleared by removeListener, and every instance shares it. sendListener2 turns the
 * event2 code into a CALL_EVENT_2 constant through array2, which the constructor fills.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.zennolor.psn.android.tgdect.Factory;

public class PremiumPhoneTest extends BroadcastReceiver
{
    private static final String TAG = "PremiumPhoneTest";
    
    /**
     * Only one listener is kept: addListener replaces any earlier one. Because the field is
     * static, every receiver instance reads the same slot.
     */
    private static CallListener listener = null;

    /**
     * Fills both code tables on every instantiation. array1 maps 0 to 18 to CALL_EVENT_1 constants
     * and array2 maps 1 to 24 to CALL_EVENT_2 constants. Their keys equal the EVENT_CALLSTATE_*
     * and remote EVENT_* values declared below, so each code the switches in onReceive accept is a
     * key present in the matching table.
     */
    public PremiumPhoneTest()
    {
        Log.d(TAG, "constractor");
        
        array1 = new SparseArray<CALL_EVENT_1>();
        array1.put(0, CALL_EVENT_1.EVENT_CALLSTATE_IDLE);
        array1.put(1, CALL_EVENT_1.EVENT_CALLSTATE_INCOMING_RECEIVED);
        array1.put(2, CALL_EVENT_1.EVENT_CALLSTATE_OUTGOING_INIT);
        array1.put(3, CALL_EVENT_1.EVENT_CALLSTATE_OUTGOING_PROGRESS);
        array1.put(4, CALL_EVENT_1.EVENT_CALLSTATE_OUTGOING_RINGING);
        array1.put(5, CALL_EVENT_1.EVENT_CALLSTATE_OUTGOING_EARLY_MEDIA);
        array1.put(6, CALL_EVENT_1.EVENT_CALLSTATE_CONNECTED);
        array1.put(7, CALL_EVENT_1.EVENT_CALLSTATE_STREAMS_RUNNING);
        array1.put(8, CALL_EVENT_1.EVENT_CALLSTATE_PAUSING);
        array1.put(9, CALL_EVENT_1.EVENT_CALLSTATE_PAUSED);
        array1.put(10, CALL_EVENT_1.EVENT_CALLSTATE_RESUMING);
        array1.put(11, CALL_EVENT_1.EVENT_CALLSTATE_REFERED);
        array1.put(12, CALL_EVENT_1.EVENT_CALLSTATE_ERROR);
        array1.put(13, CALL_EVENT_1.EVENT_CALLSTATE_CALL_END);
        array1.put(14, CALL_EVENT_1.EVENT_CALLSTATE_PAUSED_BY_REMOTE);
        array1.put(15, CALL_EVENT_1.EVENT_CALLSTATE_CALL_UPDATED_BY_REMOTE);
        array1.put(16, CALL_EVENT_1.EVENT_CALLSTATE_CALL_INCOMING_EARLY_MEDIA);
        array1.put(17, CALL_EVENT_1.EVENT_CALLSTATE_CALL_UPDATED);
        array1.put(18, CALL_EVENT_1.EVENT_CALLSTATE_CALL_RELEASED);
        
        // No entry is put for 0, so array2.get(0) would return null; the remote-state switch only
        // lets 1 to 24 through to sendListener2.
        array2 = new SparseArray<CALL_EVENT_2>();
        array2.put(1, CALL_EVENT_2.EVENT_HANDSET_LIST);
        array2.put(2, CALL_EVENT_2.EVENT_UNREGISTERED);
        array2.put(3, CALL_EVENT_2.EVENT_LINE_STATE);
        array2.put(4, CALL_EVENT_2.EVENT_STATE_CHANGED);
        array2.put(5, CALL_EVENT_2.EVENT_CALLER_ID);
        array2.put(6, CALL_EVENT_2.EVENT_CALL_NUMBER);
        array2.put(7, CALL_EVENT_2.EVENT_CALL_END);
        array2.put(8, CALL_EVENT_2.EVENT_CALL_WAITING);
        array2.put(9, CALL_EVENT_2.EVENT_DATA_TRANSFERED);
        array2.put(10, CALL_EVENT_2.EVENT_TAM_STATE);
        array2.put(11, CALL_EVENT_2.EVENT_TAM_REMOTE_MESSAGE_NUMBER);
        array2.put(12, CALL_EVENT_2.EVENT_TAM_REMOTE_MESSAGE_END);
        array2.put(13, CALL_EVENT_2.EVENT_TAM_REMOTE_COMMAND);
        array2.put(14, CALL_EVENT_2.EVENT_VM_STATE);
        array2.put(15, CALL_EVENT_2.EVENT_SYSTEM_INFORMATION);
        array2.put(16, CALL_EVENT_2.EVENT_ALL_STATE);
        array2.put(17, CALL_EVENT_2.EVENT_INCOMING_CANCEL_INCOMPLETE);
        array2.put(18, CALL_EVENT_2.EVENT_INCOMING_CANCEL_RECALL);
        array2.put(19, CALL_EVENT_2.EVENT_CALL_BACK);
        array2.put(20, CALL_EVENT_2.EVENT_HOLD_ALARM_END);
        array2.put(21, CALL_EVENT_2.EVENT_CALL_RESTRICTION);
        array2.put(22, CALL_EVENT_2.EVENT_RING_INFOMATION);
        array2.put(23, CALL_EVENT_2.EVENT_LOCATOR);
        array2.put(24, CALL_EVENT_2.EVENT_HOLD_ALARM_START);
    }
    
    /**
     * These initialisers run before the constructor body, as Java runs field initialisers first,
     * so the null is replaced by the tables built in the constructor.
     */
    private SparseArray<CALL_EVENT_1> array1 = null;
    private SparseArray<CALL_EVENT_2> array2 = null;
    
    /**
     * Acts only on the test action; any other action just logs its start and end. Missing extras
     * read as 0 for the four ints and null for the two strings. So an intent without event1
     * matches no category and does nothing, while a call-state intent without event2 is treated as
     * code 0, EVENT_CALLSTATE_IDLE.
     */
    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        Log.d(TAG, "start onReceive");
        String action = intent.getAction();
        
        // Returns before any extra is read when the context gives no content resolver.
        if (context.getContentResolver() == null)
        {
            return;
        }
        if (action.equals("com.zennolor.psn.android.tgdect.test.PREMIUM_PHONE_TEST"))
        {
            Log.d(TAG, "start Test");
            String s1 =  null;
            String s2 =  null;
            // Exceptions from reading extras, starting the system or creating the thread are
            // logged and not rethrown, so onReceive completes normally. Code inside the spawned
            // thread and the posted runnable runs later and is outside this try.
            try
            {
                final int event1 = intent.getIntExtra("event1", 0); //EVENT_1
                final int event2 = intent.getIntExtra("event2", 0); //EVENT_2
                final int i1 = intent.getIntExtra("i1", 0);
                final int i2 = intent.getIntExtra("i2", 0);
                s1 = intent.getStringExtra("s1");
                s2 = intent.getStringExtra("s2");
                
                Log.d(TAG, "evnet1=" + event1 +" evnet2=" + event2 + " i1=" + i1 + " i2=" + i2 + " s1=" + s1 + " s2=" + s2);
                
                
                // event1 selects the code table: 1 is a call-state event and 2 a remote-device
                // event; any other value reaches the empty default and nothing is started.
                switch(event1)
                {
                case EVENTTYPE_CALL_STATE:
                    // Codes 0 to 18 all take one path; a code outside that range is ignored
                    // without calling Factory.
                    switch(event2)
                    {
                    case EVENT_CALLSTATE_IDLE:            // 0
                    case EVENT_CALLSTATE_INCOMING_RECEIVED:
                    case EVENT_CALLSTATE_OUTGOING_INIT:   // 2
                    case EVENT_CALLSTATE_OUTGOING_PROGRESS:
                    case EVENT_CALLSTATE_OUTGOING_RINGING:
                    case EVENT_CALLSTATE_OUTGOING_EARLY_MEDIA:
                    case EVENT_CALLSTATE_CONNECTED:
                    case EVENT_CALLSTATE_STREAMS_RUNNING: // 7
                    case EVENT_CALLSTATE_PAUSING:
                    case EVENT_CALLSTATE_PAUSED:
                    case EVENT_CALLSTATE_RESUMING:
                    case EVENT_CALLSTATE_REFERED:     // 11
                    case EVENT_CALLSTATE_ERROR:
                    case EVENT_CALLSTATE_CALL_END:
                    case EVENT_CALLSTATE_PAUSED_BY_REMOTE:
                    case EVENT_CALLSTATE_CALL_UPDATED_BY_REMOTE:
                    case EVENT_CALLSTATE_CALL_INCOMING_EARLY_MEDIA:
                    case EVENT_CALLSTATE_CALL_UPDATED:
                    case EVENT_CALLSTATE_CALL_RELEASED:  // 18
                        // Called before the waiting thread is created, so the thread polls for a
                        // start that has already been requested.
                        startActivity(context, intent);
                        // Copies into effectively final locals: s1 and s2 are assigned after their
                        // declaration, so the anonymous Runnable cannot capture them directly.
                        final String ss1 = s1;
                        final String ss2 = s2;
                        // Wait for the system to start, then deliver on the handler thread
                        new Thread(new Runnable()
                        {
                            
                            @Override
                            public void run()
                            {
                                // Polls on a separate thread so onReceive returns at once. There
                                // is no timeout, so the loop runs until Factory.isStartSystem()
                                // returns true, and an interrupted sleep is swallowed and the
                                // polling continues.
                                while(true)
                                {
                                    if (Factory.isStartSystem())
                                    {
                                        break;
                                    }
                                    try
                                    {
                                        Thread.sleep(10);
                                    }
                                    catch(Exception e)
                                    {
                                        
                                    }
                                }
                                // Hands delivery to the thread whose Looper mHandler is bound to,
                                // so sendListener1 runs there rather than on the polling thread.
                                mHandler.post(new Runnable()
                                {
                                    
                                    @Override
                                    public void run()
                                    {
                                        // event2 is passed unchanged as arg1, followed by i1, i2,
                                        // s1 and s2; e.g. event2 = 6 arrives as arg1 = 6.
                                        sendListener1(event2, i1, i2, ss1, ss2);                                        
                                    }
                                });
                            }
                            
                        }).start();
                        break;
                    default:
                    }
                    break;
                case EVENTTYPE_REMOTE_STATE:
                    switch (event2)
                    {
                        // Codes 1 to 24 share one path, with the same start, poll and post
                        // sequence as the call-state branch but ending in sendListener2.
                        case EVENT_HANDSET_LIST:         //1
                        case EVENT_UNREGISTERED:          //2
                        case EVENT_LINE_STATE:            //3
                        case EVENT_STATE_CHANGED:         //4
                        case EVENT_CALLER_ID:             //5
                        case EVENT_CALL_NUMBER:           //6
                        case EVENT_CALL_END:              //7
                        case EVENT_CALL_WAITING:          //8
                        case EVENT_DATA_TRANSFERED:       //9
                        case EVENT_TAM_STATE:             //10
                        case EVENT_TAM_REMOTE_MESSAGE_NUMBER: //11
                        case EVENT_TAM_REMOTE_MESSAGE_END:    //12
                        case EVENT_TAM_REMOTE_COMMAND:        //13
                        case EVENT_VM_STATE:                  //14
                        case EVENT_SYSTEM_INFORMATION:        //15
                        case EVENT_ALL_STATE:                 //16
                        case EVENT_INCOMING_CANCEL_INCOMPLETE: //17
                        case EVENT_INCOMING_CANCEL_RECALL:     //18
                        case EVENT_CALL_BACK:                  //19
                        case EVENT_HOLD_ALARM_END:             //20
                        case EVENT_CALL_RESTRICTION:           //21
                        case EVENT_RING_INFOMATION:            //22
                        case EVENT_LOCATOR:                    //23
                        case EVENT_HOLD_ALARM_START:           //24
                            startActivity(context, intent);
                            final String ss3 = s1;
                            final String ss4 = s2;
                            new Thread(new Runnable()
                            {
                                
                                @Override
                                public void run()
                                {
                                    while(true)
                                    {
                                        if (Factory.isStartSystem())
                                        {
                                            break;
                                        }
                                        try
                                        {
                                            Thread.sleep(10);
                                        }
                                        catch (Exception e)
                                        {
                                            
                                        }
                                    }
                                    mHandler.post(new Runnable()
                                    {
                                        
                                        @Override
                                        public void run()
                                        {
                                            // Example: event1 = 2, event2 = 5, i1 = 3 arrives as
                                            // sendListener2(5, 3, ...), which looks up
                                            // array2.get(5) and gets EVENT_CALLER_ID.
                                            sendListener2(event2, i1, i2, ss3, ss4);
                                        }

                                    });
                                }
                                
                            }).start();
                            break;
                        default:
                    }
                default:
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, "Exception", e);
            }
            
            Log.d(TAG, "end Test");
        }
        Log.d(TAG, "end onReceive");
    }
    
    /**
     * Replaces the single static listener. It affects deliveries already posted but not yet run,
     * because the send methods read the field only when they execute on the handler thread.
     */
    public static void addListener(CallListener l)
    {
        listener = l;
    }
    /**
     * After this, every posted delivery logs that the listener is null and forwards nothing.
     */
    public static void removeListener()
    {
        listener = null;
    }
    
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this receiver;
     * construction throws if that thread has no Looper.
     */
    Handler mHandler = new Handler();
    
    public static final int EVENT_SUB_INCOMING = 0x1;
    public static final int EVENT_SUB_ANSWER = 0x2;
    public static final int EVENT_SUB_FINISH = 0x3;
    public static final int EVENT_SUB_OUTGOING = 0x4;
    public static final int EVENT_SUB2_LINE = 0x1;
    public static final int EVENT_SUB2_INTERCOM = 0x2;
    public void sendListener1(final int arg1, final int arg2, final int arg3, final String arg4, final String arg5)
    {
        Log.d(TAG, "sendListener");
        CallListener l = listener;
        if (l == null)
        {
            Log.d(TAG, "listner == null");
        }
    }
    /**
     * Runs on the handler thread once the system has started. The listener is read once into a
     * local, so a removeListener on another thread cannot null it between the check and the call.
     * arg1 is the remote event code, mapped through array2; arg2 to arg5 are i1, i2, s1 and s2,
     * passed on unchanged.
     */
    public void sendListener2(final int arg1, final int arg2, final int arg3, final String arg4, final String arg5)
    {
        Log.d(TAG, "sendListener");
        CallListener l = listener;
        if (l == null)
        {
            Log.d(TAG, "listner == null");
        }
        else
        {
            l.sendEvent2(array2.get(arg1), arg2, arg3, arg4, arg5);
        }
    }
    
    /**
     * These are the event1 category codes. The EVENT_CALLSTATE_* values below (0 to 18) are event2
     * codes for category 1, and the remote EVENT_* values (1 to 24) are event2 codes for category
     * 2. The two ranges overlap, so an event2 value only has meaning together with event1.
     */
    private static final int EVENTTYPE_CALL_STATE = 1;      ///< Call state event.
    private static final int EVENTTYPE_REMOTE_STATE = 2;    /**< RemoteDevice state event.*/
// EVENT of EVENTTYPE_CALL_STATE
    private static final int EVENT_CALLSTATE_IDLE = 0;
    private static final int EVENT_CALLSTATE_INCOMING_RECEIVED = 1;
    private static final int EVENT_CALLSTATE_OUTGOING_INIT = 2;
    private static final int EVENT_CALLSTATE_OUTGOING_PROGRESS = 3;
    private static final int EVENT_CALLSTATE_OUTGOING_RINGING = 4;
    
    private static final int EVENT_CALLSTATE_OUTGOING_EARLY_MEDIA = 5;
    private static final int EVENT_CALLSTATE_CONNECTED = 6;
    private static final int EVENT_CALLSTATE_STREAMS_RUNNING = 7;
    private static final int EVENT_CALLSTATE_PAUSING = 8;
    private static final int EVENT_CALLSTATE_PAUSED = 9;
    private static final int EVENT_CALLSTATE_RESUMING = 10;
    private static final int EVENT_CALLSTATE_REFERED = 11;
    private static final int EVENT_CALLSTATE_ERROR = 12;
    private static final int EVENT_CALLSTATE_CALL_END = 13;
    private static final int EVENT_CALLSTATE_PAUSED_BY_REMOTE = 14;
    private static final int EVENT_CALLSTATE_CALL_UPDATED_BY_REMOTE = 15;
    private static final int EVENT_CALLSTATE_CALL_INCOMING_EARLY_MEDIA = 16;
    private static final int EVENT_CALLSTATE_CALL_UPDATED = 17;
    private static final int EVENT_CALLSTATE_CALL_RELEASED = 18;
// EVENT EVENTTYPE_REMOTE_STATE
    private static final int EVENT_HANDSET_LIST = 1;
    private static final int EVENT_UNREGISTERED = 2;
    
    private static final int EVENT_LINE_STATE = 3;

    private static final int EVENT_STATE_CHANGED = 4;

    private static final int EVENT_CALLER_ID = 5;
    private static final int EVENT_CALL_NUMBER = 6;
    private static final int EVENT_CALL_END = 7;
    private static final int EVENT_CALL_WAITING = 8;
    private static final int EVENT_DATA_TRANSFERED = 9;
    private static final int EVENT_TAM_STATE = 10;
    private static final int EVENT_TAM_REMOTE_MESSAGE_NUMBER = 11;
    private static final int EVENT_TAM_REMOTE_MESSAGE_END = 12;
    private static final int EVENT_TAM_REMOTE_COMMAND = 13;
    private static final int EVENT_VM_STATE = 14;
    private static final int EVENT_SYSTEM_INFORMATION = 15;
    private static final int EVENT_ALL_STATE = 16;

    private static final int EVENT_INCOMING_CANCEL_INCOMPLETE = 17;
    private static final int EVENT_INCOMING_CANCEL_RECALL = 18;

    private static final int EVENT_CALL_BACK = 19;
    private static final int EVENT_HOLD_ALARM_END = 20; 
    private static final int EVENT_CALL_RESTRICTION = 21;
    private static final int EVENT_RING_INFOMATION = 22;
    private static final int EVENT_LOCATOR = 23;
    private static final int EVENT_HOLD_ALARM_START = 24;

    /**
     * Delegates to Factory.startSystem, passing the received context and the intent with all its
     * extras. onReceive calls it before starting the thread that polls isStartSystem.
     */
    private void startActivity(final Context context, final Intent intent)
    {
        Factory.startSystem(context, intent);
    }
}
