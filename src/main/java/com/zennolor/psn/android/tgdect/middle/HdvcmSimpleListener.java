package com.zennolor.psn.android.tgdect.middle;

/**
 * Empty base type; each nested interface adds exactly one kind of callback.
 */
public interface HdvcmSimpleListener {

	/**
	 * A simple listener class that notify an incoming call Hdvcm has received
	 * events related to the call.
	 *
	 */
	public interface HdvcmOnCallStateChangedListener extends
			HdvcmSimpleListener {
		/**
		 * Call state notification callback
		 *
		 * @param hcall
		 *            [in] HdvcmCall whose state is changed
		 * @param cstate
		 *            [in] the new state of the call
		 * @param status
		 *            [in] the status of the call
		 */
		void onCallStateChanged(HdvcmCall hcall, HdvcmCall.State cstate, int status);
	}

	/**
	 * A simple listener class that notify stream is changed when Hdvcm has
	 * received events related to stream change.
	 *
	 */
	public interface HdvcmOnMediastreamStateNotifiedListener extends
			HdvcmSimpleListener {
		/**
		 * Mediastream state changing callback
		 *
		 * @param hcall
		 *            [in] HdvcmCall whose state is changed
		 * @param mstate
		 *            [in] the new state of the mediastream
		 */
		void onMediastreamStateNotified(HdvcmCall hcall,
				HdvcmCall.MediastreamState mstate);
	}

	/**
	 * A simple listener class that notify Hdvcm has received events related
	 * to the remote state.
	 *
	 */
	public interface HdvcmOnRemoteStateChangedListener extends
			HdvcmSimpleListener {
		/**
		 * Remote state notification callback
		 */
		void onRemoteStateChanged(HdvcmRemoteState remoteState, HdvcmRemoteState.State state,
				String data);
	}

	/**
	 * Carries only the new transfer state, with no call or raw data.
	 */
	public interface HdvcmOnDataStateNotifiedListener extends
			HdvcmSimpleListener {
		/**
		 * Data transfer notification callback
		 */
		void onDataTransferNotified(Remote.DataState state);
	}

	public interface HdvcmOnMessageStateChangedListener extends
			HdvcmSimpleListener {
		void onMessageStateChanged(Remote.MessageState messageState, String status);
	}

	public interface HdvcmOnDtmfStateChangedListener extends
			HdvcmSimpleListener {
		void onDtmfStateChanged(HdvcmCall hcall, Remote.DTMFState dtmfState, int b);
	}

	/**
	 * Combines every callback so one implementer receives call, media, remote, data, message and
	 * DTMF events. It also receives registration, RSSI and display notifications.
	 */
	public interface HdvcmServiceListener extends
			HdvcmOnCallStateChangedListener, HdvcmOnMediastreamStateNotifiedListener,
			HdvcmOnRemoteStateChangedListener, HdvcmOnDataStateNotifiedListener,
			HdvcmOnMessageStateChangedListener, HdvcmOnDtmfStateChangedListener {
		void onRegistrationStateChanged(HdvcmCore.RegistrationState state, int status);

		void onRssiNotified(boolean b);

		void onDisplayStatus(int mediaState);
	}
}
