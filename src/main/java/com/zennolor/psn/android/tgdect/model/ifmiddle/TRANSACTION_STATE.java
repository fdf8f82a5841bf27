package com.zennolor.psn.android.tgdect.model.ifmiddle;

/**
 * This is the enumeration of the Model internal status that manages whether there is the simultaneous sending of the command of the dual Action.
 */
public enum TRANSACTION_STATE {
    /**
     * There is no act status.
     */
    IDLE,
    /**
     * The phone status is in a call.
     */
    NORMAL,
    /**
     * The disconnecting process of a call is carried out.
     */
    DISCONNECT,
    /**
     * The hold is processed now.
     */
    HOLD,
    /**
     * The transfer cancel is processed now.
     */
    TRANSCANCEL,
    /**
     * The starting of the conference is processed now.
     */
    CONF_START,
    /**
     * The starting of the barge-in is processed now.
     */
    BARGEIN_START,
    /**
     * The sending of DTMF signal is processed now.
     */
    SENDDTMF,
    /**
     * The stopping of the conference is processed now.
     */
    CONF_STOP,
    /**
     * The controlling of the answering machine is processed now.
     */
    TAM_CONTROL,
    /**
     * The searching of a base is processed now.
     */
    BASE_SEARCH,
    /**
     * The registering of a base is preparing now.
     */
    REG_INIT,
    /**
     * The registering of a base is executing now.
     */
    REG_NAME,
    /**
     * The registering of a base is returning now.
     */
    REG_LOCATE,
    /**
     * The deregistration is processed now.
     */
    UNREGIST,

    /**
     * During transfer of Handset Name
     */
    CHANGE_MOBILEPHONE_NAME,
    /**
     * During transfer of Firmware update
     */
    TRANSFER_FW_START,
    /**
     * Constants from here on follow the firmware, phonebook, picture, wallpaper and ringtone
     * transfer steps in start, data, end order. Inserting or reordering constants changes
     * ordinal() values.
     */
    TRANSFER_FW_START_READY,
    TRANSFER_FW_VERSION,
    TRANSFER_FW,
    TRANSFER_FW_END,

    /**
     * Phonebook transfer steps, which have a separate end state for the whole phonebook after the
     * data end.
     */
    TRANSFER_PHONEBOOK_DATA_START,
    TRANSFER_PHONEBOOK_DATA,
    TRANSFER_PHONEBOOK_DATA_END,
    TRANSFER_PHONEBOOK_END,

    /**
     * Picture transfer has no start state of its own.
     */
    TRANSFER_PICTURE_DATA,
    TRANSFER_PICTURE_DATA_END,

    TRANSFER_WALLPAPER_DATA_START,
    TRANSFER_WALLPAPER_DATA,
    TRANSFER_WALLPAPER_DATA_END,

    TRANSFER_RINGTONE_DATA_START,
    TRANSFER_RINGTONE_DATA,
    TRANSFER_RINGTONE_DATA_END,

    /**
     * Cancel state shared by all transfers above.
     */
    TRANSFER_CANCEL,
}
