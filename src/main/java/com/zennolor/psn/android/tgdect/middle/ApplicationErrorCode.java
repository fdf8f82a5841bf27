/*
 * Defines the integer codes the app uses for errors and disconnect notices, plus a lookup that
 * turns any code into the Android string resource ID for its user-facing message. The nested
 * ResourceId class fills one SparseIntArray in its static initializer, keyed by code. fromCode
 * reads that table and falls back to the internal-error message when a code has no entry. Many
 * codes share one message, so the table cannot be read backwards from message to code.
 * getListCount and getKeyFromIndex let callers walk the mapped codes in ascending numeric order,
 * not in the order they were added.
 */
package com.zennolor.psn.android.tgdect.middle;

import android.util.SparseIntArray;

import com.zennolor.psn.android.tgdect.R;

/**
 * エラーコード一覧.
 *
 */
public interface ApplicationErrorCode {
    
    /**
     * 内部エラー.
     */
    int INTERNAL_ERROR = 33300;
    /**
     * Interface fields are implicitly public static final compile-time constants, so classes that
     * use them inline the values; changing a number means rebuilding every class that reads it.
     */
    int INTERNAL_ERROR_MEDIASTREAM_TIMEOUT = 33301;
    int ERROR_SERVER_CONNECTION_FAILURE_QUIT = 33302;
    
    /**
     * Address-book codes: the new and edit too-short codes both map to one terminal-ID length
     * message, and both export failures share the contact-access message.
     */
    int ERROR_ADDRESS_FULL_CONTACT = 34330;
    int ERROR_ADDRESS_NEW_TERMINAL_NUMBER_TOO_SHORT = 34331;
    int ERROR_ADDRESS_PLEASE_ENTER_NAME_FOR_SITE = 34332;
    int ERROR_ADDRESS_EDIT_TERMINAL_NUMBER_TOO_SHORT = 34440;
    int ERROR_ADDRESS_NO_CONTACT = 34540;
    int ERROR_ADDRESS_INVALID_CONTACT_FORMAT = 34541;
    int ERROR_ADDRESS_DELETE_CONTACT_FAILURE = 34550;
    int ERROR_ADDRESS_EXPORT_ACCESS_FAILURE = 34570;
    int ERROR_ADDRESS_EXPORT_WRITE_FAILURE = 34571;
    /**
     * Uses the same full-contact message as ERROR_ADDRESS_FULL_CONTACT.
     */
    int ERROR_HISTORY_FULL_CONTACT = 33320;
    
    /**
     * Call and SIP codes. The values are neither contiguous nor in ascending source order (35136
     * follows 35142), so match on the names, not on numeric ranges.
     */
    int ERROR_SERVICE_EXPIRE = 35120;
    int ERROR_SERVICE_OUT = 35121;
    int ERROR_OUTGOING_NETWORK_CONNECTION_FAILURE = 35122;
    int ERROR_OUTGOING_UNREGISTERED = 35123;
    int ERROR_ENV_INCOMPATIBLE_OUT_SIDE = 35124;
    int ERROR_SIP_AUTH_FAILURE = 35126;
    int ERROR_NO_SIP_RESPONSE = 35127;
    int ERROR_SIP_ERROR_RESPONSE = 35128;
    int ERROR_MISMATCH_ENCRYPTION_KEY = 35140;
    int ERROR_CONNECTION_FAILURE = 35141;
    int ERROR_BUSY = 35142;
    int ERROR_NOT_SUPPORT_VERSION = 35136;
    int ERROR_NOT_SUPPORT_NO_HDCOM = 35135;
    int ERROR_NOT_SUPPORT_CODEC = 35137;
    int ERROR_MISMATCH_ENCRYPTION_OUTSIDE_ON = 35139;
    int ERROR_MISMATCH_ENCRYPTION_OUTSIDE_OFF = 35138;
    int ERROR_UNREGISTERED_SERVICE = 35129;
    int ERROR_UNREGISTERED_IN_SIDE = 35134;
    
    /**
     * Loopback is the only code mapped to the confirm-outgoing-address message.
     */
    int ERROR_OUTGOING_LOOPBACK = 35131;
    int ERROR_ENV_INCOMPATIBLE_IN_SIDE = 35132;
    
    int ERROR_NO_RESPONSE_WHEN_INVITE = 35133;
    /**
     * Of these ten disconnect and timeout codes, eight map to the disconnect or disconnected
     * messages; declined has its own message and ERROR_INCALL_TIME_OUT maps to the no-response
     * message.
     */
    int ERROR_DECLINED = 35520;
    int ERROR_TALKING_DISCONNECT = 35521;
    int ERROR_TALKING_DISCONNECTED = 35522;
    int ERROR_OUTGOING_DISCONNECT_OWN = 35523;
    int ERROR_INCOMING_DISCONNECT_OWN = 35524;
    int ERROR_INCOMING_DISCONNECT_OUTSIDE = 35525;
    int ERROR_SESSION_TIME_OUT = 35526;
    int ERROR_INCALL_TIME_OUT= 35527;
    int ERROR_INCOMINGCALL_TIME_OUT = 35528;
    int ERROR_ABORT_REQUEST_FROM_MEDIA_CONTROLLER= 35529;
    
    
    /**
     * None of the five INFO_DISCONNECT_REASON codes has an entry in ResourceId, so fromCode
     * returns the internal-error message for them; add an entry there if one of them must show its
     * own text.
     */
    int INFO_DISCONNECT_REASON_CALL_BLOCK = 35530;
    
    int INFO_DISCONNECT_REASON_STOP_HOLD_ALARM = 35531;
    
    int INFO_DISCONNECT_REASON_RESTRICT = 35532;
    
    int INFO_DISCONNECT_REASON_HOLD = 35533;
    
    int INFO_DISCONNECT_REASON_NONE = 35534;
    
    /**
     * Neither SIP init code is in the ResourceId table, so both fall back to the internal-error
     * message.
     */
    int ERROR_SIP_INIT_OTHER = 35700;
    int ERROR_SIP_INIT_PORT_IN_USE = 35701;
    
    int ERROR_ENCRYPTION_KEY_TOO_SHORT = 36520;
    
    int ERROR_EXTENDCONFIRMSERVICE_REGISTERD_FREE_ALREADY = 36740;
    int ERROR_EXTENDCONFIRMSERVICE_CONFIRM_LIFE_TIME = 36741;
    
    int ERROR_COMMON_NO_MAC_ADDRESS = 36840;
    int ERROR_RELEASE_INVALID_REGISTRATION_KEY = 36841;
    int ERROR_RELEASE_NO_TERMINAL_NUMBER = 36842;
    /**
     * The only code in this group of four with no ResourceId entry, so fromCode gives the
     * internal-error message for it.
     */
    int ERROR_RELEASE_NO_ACTIVATION_KEY_NO_MOBILEHDCOM = 36843;
    
    /**
     * Captcha fetch and display failures reuse three retry messages chosen by cause: network
     * failure, server unavailable or unexpected response. An invalid captcha URL counts as an
     * unexpected response.
     */
    int ERROR_GETCAPTCHA_NETWORK_CONNECTION_FAILURE = 36920;
    int ERROR_GETCAPTCHA_SERVER_CONNECTION_FAILURE = 36921;
    int ERROR_GETCAPTCHA_UNEXPECTED_SERVER_RESPONSE = 36922;
    int ERROR_LOGIN_SHORT_CAPTCHA = 36950;
    int ERROR_LOGIN_INVALID_CAPTCHA = 36951;
    int ERROR_LOGIN_NOT_SUPPORT = 36960;
    int ERROR_CANNOT_GET_SYSTEM_INFO = 36961;
    
    int ERROR_DISPLAYCAPTCHA_INVALID_CAPTCHA_URL = 37923;
    int ERROR_DISPLAYCAPTCHA_NETWORK_CONNECTION_FAILURE = 37924;
    int ERROR_DISPLAYCAPTCHA_SERVER_CONNECTION_FAILURE = 37925;
    int ERROR_DISPLAYCAPTCHA_UNEXPECTED_SERVER_RESPONSE = 37926;
    
    /**
     * From here on the codes have six digits. They are plain ints like the rest and sort after
     * every five-digit code in ResourceId's key order.
     */
    int ERROR_CONFIRMSERVICE_SHORT_REGISTRATION_ID = 366121;
    int ERROR_CONFIRMSERVICE_INVALID_REGISTRATION_ID = 366143;
    int ERROR_CONFIRMSERVICE_REGISTERED_FREE_ALREADY = 366144;
    int ERROR_CONFIRMSERVICE_REGISTERD_NON_FREE_ALREADY = 366145;
    int ERROR_CONFIRMSERVICE_CONFIRM_LIFE_TIME = 366146;
    
    /**
     * The max-account, KMS, database, SIP-access and max-terminal-ID codes all collapse to one
     * server-unavailable message.
     */
    int ERROR_COMMON_INTERRUPTED_CONNECTION = 366150;
    int ERROR_COMMON_INVALID_MAC_ADDRESS = 366151;
    int ERROR_COMMON_SERVER_UNAVAILABLE_MAX_ACCOUNT = 366152;
    int ERROR_COMMON_SERVER_UNAVALIABLE_KMS_ACCESS = 366153;
    int ERROR_COMMON_SERVER_UNAVALIABLE_DATABASE = 366154;
    int ERROR_COMMON_UNEXPECTED_SERVER_RESPONSE = 366155;
    int ERROR_COMMON_SERVER_CONNECTION_FAILURE = 366156;
    int ERROR_COMMON_NETWORK_CONNECTION_FAILURE = 366157;
    int ERROR_GETNUMBER_SERVER_UNAVAILABLE_MAX_TERMINAL_ID = 366221;
    int ERROR_COMMON_INVALID_REGISTRATION_ID = 366263;
    int ERROR_COMMON_ALREADY_EXIST_MAC_ADDRESS = 366265;
    int ERROR_COMMON_INVALID_TERMINAL_NUMBER = 366266;
    int ERROR_REGISTERNEW_ALERADY_EXIST_TERMINAL_NUMBER = 366267;
    int ERROR_COMMON_UNAVARABLE_LICENSE = 366268;
    int ERROR_COMMON_SERVER_UNAVALIABLE_SIP_ACCESS = 366269;
    int ERROR_REREGISTER_SHORT_TERMINAL_NUMBER = 366320;
    int ERROR_REREGISTER_INVALID_TERMINAL_NUMBER = 366350;
    int ERROR_COMMON_NOT_FOUND_REGISTRATION_KEY = 366360;
    int ERROR_REREGISTER_ALREADY_EXIST_MAC_ADDRESS = 366363;
    
    /**
     * Only the no-MAC extend-time code maps to the cancelled-contract message; the other two map
     * to the unexpected-server-response message.
     */
    int ERROR_EXTENDTIME_NO_MAC_ADDRESS_MOBILEHDCOM = 367100;
    int ERROR_EXTENDTIME_FREE_LICENSE_USED = 367101;
    int ERROR_EXTENDTIME_OVER_LIFE_TIME = 367102;

    /**
     * エラーコードと文字列リソースIDの対応.
     */
    abstract class ResourceId {
        /**
         * Code-to-resource table, with its keys kept sorted and its values unboxed. Only the
         * static block below writes to it, the three methods read it, and nothing in this class
         * removes or replaces entries.
         */
        private static SparseIntArray sValues = new SparseIntArray();
        
        static {
            // append adds at the end only when the key is larger than every key already present;
            // otherwise it falls back to put, which inserts at the sorted position. These keys are
            // not added in ascending order, so insertion order is lost. A repeated key would
            // overwrite the earlier resource rather than add a second entry. All 88 keys added
            // here are distinct.
            sValues.append(INTERNAL_ERROR, R.string.err_internal_error);
            sValues.append(INTERNAL_ERROR_MEDIASTREAM_TIMEOUT, R.string.err_internal_error_mediastream_timeout);
            sValues.append(ERROR_SERVER_CONNECTION_FAILURE_QUIT, R.string.err_server_connection_failure_quit);
            sValues.append(ERROR_HISTORY_FULL_CONTACT, R.string.err_full_contact);
            
            sValues.append(ERROR_ADDRESS_FULL_CONTACT, R.string.err_full_contact);
            sValues.append(ERROR_ADDRESS_NEW_TERMINAL_NUMBER_TOO_SHORT, R.string.msg_terminal_id_should_seven_digits);
            sValues.append(ERROR_ADDRESS_PLEASE_ENTER_NAME_FOR_SITE, R.string.msg_please_enter_name_for_site);
            sValues.append(ERROR_ADDRESS_EDIT_TERMINAL_NUMBER_TOO_SHORT, R.string.msg_terminal_id_should_seven_digits);
            sValues.append(ERROR_ADDRESS_NO_CONTACT, R.string.err_no_contact);
            sValues.append(ERROR_ADDRESS_INVALID_CONTACT_FORMAT, R.string.err_invalid_contact_format);
            sValues.append(ERROR_ADDRESS_DELETE_CONTACT_FAILURE, R.string.err_delete_contact_failure);
            sValues.append(ERROR_ADDRESS_EXPORT_ACCESS_FAILURE, R.string.err_access_contact_failure);
            sValues.append(ERROR_ADDRESS_EXPORT_WRITE_FAILURE, R.string.err_access_contact_failure);
            
            sValues.append(ERROR_SERVICE_EXPIRE, R.string.err_service_expire);
            sValues.append(ERROR_SERVICE_OUT, R.string.err_service_out);
            sValues.append(ERROR_OUTGOING_NETWORK_CONNECTION_FAILURE, R.string.err_network_connection_failure);
            // err_connection_failure is the target of nine codes in this block: unregistered on
            // either side, incompatible environment on either side, SIP auth failure, no SIP
            // response, SIP error response, no response to invite, and plain connection failure.
            sValues.append(ERROR_OUTGOING_UNREGISTERED, R.string.err_connection_failure);
            sValues.append(ERROR_ENV_INCOMPATIBLE_OUT_SIDE, R.string.err_connection_failure);
            sValues.append(ERROR_SIP_AUTH_FAILURE, R.string.err_connection_failure);
            sValues.append(ERROR_NO_SIP_RESPONSE, R.string.err_connection_failure);
            sValues.append(ERROR_SIP_ERROR_RESPONSE, R.string.err_connection_failure);
            sValues.append(ERROR_UNREGISTERED_SERVICE, R.string.err_outgoing_failure);
            sValues.append(ERROR_OUTGOING_LOOPBACK, R.string.err_confirm_outgoing_address);
            sValues.append(ERROR_ENV_INCOMPATIBLE_IN_SIDE, R.string.err_connection_failure);
            sValues.append(ERROR_NO_RESPONSE_WHEN_INVITE, R.string.err_connection_failure);
            sValues.append(ERROR_UNREGISTERED_IN_SIDE, R.string.err_connection_failure);
            sValues.append(ERROR_NOT_SUPPORT_NO_HDCOM, R.string.err_not_supported);
            sValues.append(ERROR_NOT_SUPPORT_VERSION, R.string.err_not_supported);
            sValues.append(ERROR_NOT_SUPPORT_CODEC, R.string.err_not_supported);
            sValues.append(ERROR_MISMATCH_ENCRYPTION_OUTSIDE_OFF, R.string.err_mismatch_encryption_configuration);
            sValues.append(ERROR_MISMATCH_ENCRYPTION_OUTSIDE_ON, R.string.err_mismatch_encryption_configuration);
            sValues.append(ERROR_MISMATCH_ENCRYPTION_KEY, R.string.err_mismatch_encryption_key);
            sValues.append(ERROR_CONNECTION_FAILURE, R.string.err_connection_failure);
            sValues.append(ERROR_BUSY, R.string.err_busy);
            sValues.append(ERROR_DECLINED, R.string.err_declined);
            sValues.append(ERROR_TALKING_DISCONNECT, R.string.msg_disconnect);
            sValues.append(ERROR_TALKING_DISCONNECTED, R.string.msg_disconnected);
            sValues.append(ERROR_OUTGOING_DISCONNECT_OWN, R.string.msg_disconnect);
            sValues.append(ERROR_INCOMING_DISCONNECT_OWN, R.string.msg_disconnect);
            sValues.append(ERROR_INCOMING_DISCONNECT_OUTSIDE, R.string.msg_disconnected);
            sValues.append(ERROR_SESSION_TIME_OUT, R.string.msg_disconnected);
            sValues.append(ERROR_INCALL_TIME_OUT, R.string.err_no_response);
            sValues.append(ERROR_INCOMINGCALL_TIME_OUT, R.string.msg_disconnected);
            sValues.append(ERROR_ABORT_REQUEST_FROM_MEDIA_CONTROLLER, R.string.msg_disconnected);
            sValues.append(ERROR_ENCRYPTION_KEY_TOO_SHORT, R.string.err_confirm_encryption_key);
            sValues.append(ERROR_CONFIRMSERVICE_REGISTERED_FREE_ALREADY, R.string.err_registered_non_free_already);
            sValues.append(ERROR_EXTENDCONFIRMSERVICE_CONFIRM_LIFE_TIME, R.string.err_confirm_lifetime);
            sValues.append(ERROR_COMMON_NO_MAC_ADDRESS, R.string.err_cancelled_contract);
            // err_unexpected_server_response is the most shared entry, with ten codes mapped to
            // it. A user who sees it cannot tell which server check failed, so log the code itself
            // when that matters.
            sValues.append(ERROR_RELEASE_INVALID_REGISTRATION_KEY, R.string.err_unexpected_server_response);
            sValues.append(ERROR_RELEASE_NO_TERMINAL_NUMBER, R.string.err_cancelled_contract);
            sValues.append(ERROR_GETCAPTCHA_NETWORK_CONNECTION_FAILURE, R.string.err_confirm_retry_in_network_connection_failure);
            sValues.append(ERROR_GETCAPTCHA_SERVER_CONNECTION_FAILURE, R.string.err_confirm_retry_in_server_unavailable);
            sValues.append(ERROR_GETCAPTCHA_UNEXPECTED_SERVER_RESPONSE, R.string.err_confirm_retry_in_receiving_unexpected_server_response);
            sValues.append(ERROR_LOGIN_SHORT_CAPTCHA, R.string.err_invalid_input);
            sValues.append(ERROR_LOGIN_INVALID_CAPTCHA, R.string.err_invalid_input);
            sValues.append(ERROR_LOGIN_NOT_SUPPORT, R.string.err_not_compatible);
            sValues.append(ERROR_CANNOT_GET_SYSTEM_INFO, R.string.err_cannot_get_system_info);
            sValues.append(ERROR_DISPLAYCAPTCHA_INVALID_CAPTCHA_URL, R.string.err_confirm_retry_in_receiving_unexpected_server_response);
            sValues.append(ERROR_DISPLAYCAPTCHA_NETWORK_CONNECTION_FAILURE, R.string.err_confirm_retry_in_network_connection_failure);
            sValues.append(ERROR_DISPLAYCAPTCHA_SERVER_CONNECTION_FAILURE, R.string.err_confirm_retry_in_server_unavailable);
            sValues.append(ERROR_DISPLAYCAPTCHA_UNEXPECTED_SERVER_RESPONSE, R.string.err_confirm_retry_in_receiving_unexpected_server_response);
            sValues.append(ERROR_CONFIRMSERVICE_SHORT_REGISTRATION_ID, R.string.err_invalid_registration_id);
            sValues.append(ERROR_CONFIRMSERVICE_INVALID_REGISTRATION_ID, R.string.err_invalid_registration_id);
            sValues.append(ERROR_EXTENDCONFIRMSERVICE_REGISTERD_FREE_ALREADY, R.string.err_registered_free_already);
            sValues.append(ERROR_CONFIRMSERVICE_REGISTERD_NON_FREE_ALREADY, R.string.err_registered_non_free_already);
            sValues.append(ERROR_CONFIRMSERVICE_CONFIRM_LIFE_TIME, R.string.err_registered_non_free_already);
            sValues.append(ERROR_COMMON_INTERRUPTED_CONNECTION, R.string.err_interrupted_connection);
            sValues.append(ERROR_COMMON_INVALID_MAC_ADDRESS, R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_SERVER_UNAVAILABLE_MAX_ACCOUNT, R.string.err_server_unavailable);
            sValues.append(ERROR_COMMON_SERVER_UNAVALIABLE_KMS_ACCESS, R.string.err_server_unavailable);
            sValues.append(ERROR_COMMON_SERVER_UNAVALIABLE_DATABASE, R.string.err_server_unavailable);
            sValues.append(ERROR_COMMON_UNEXPECTED_SERVER_RESPONSE, R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_SERVER_CONNECTION_FAILURE, R.string.err_server_connection_failure);
            sValues.append(ERROR_COMMON_NETWORK_CONNECTION_FAILURE, R.string.err_network_connection_failure);
            sValues.append(ERROR_GETNUMBER_SERVER_UNAVAILABLE_MAX_TERMINAL_ID, R.string.err_server_unavailable);
            sValues.append(ERROR_COMMON_INVALID_REGISTRATION_ID, R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_ALREADY_EXIST_MAC_ADDRESS, R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_INVALID_TERMINAL_NUMBER, R.string.err_unexpected_server_response);
            sValues.append(ERROR_REGISTERNEW_ALERADY_EXIST_TERMINAL_NUMBER, R.string.err_unexpected_server_response);
            sValues.append(ERROR_COMMON_UNAVARABLE_LICENSE, R.string.err_unavailable_license);
            sValues.append(ERROR_COMMON_SERVER_UNAVALIABLE_SIP_ACCESS, R.string.err_server_unavailable);
            sValues.append(ERROR_REREGISTER_SHORT_TERMINAL_NUMBER, R.string.err_invalid_connection_no);
            sValues.append(ERROR_REREGISTER_INVALID_TERMINAL_NUMBER, R.string.err_invalid_connection_no);
            sValues.append(ERROR_COMMON_NOT_FOUND_REGISTRATION_KEY, R.string.err_unexpected_server_response);
            sValues.append(ERROR_REREGISTER_ALREADY_EXIST_MAC_ADDRESS, R.string.err_registered_non_free_already);
            sValues.append(ERROR_EXTENDTIME_NO_MAC_ADDRESS_MOBILEHDCOM, R.string.err_cancelled_contract);
            sValues.append(ERROR_EXTENDTIME_FREE_LICENSE_USED, R.string.err_unexpected_server_response);
            // A new code needs both a constant above and an append here; without the append,
            // fromCode quietly returns the internal-error message for it.
            sValues.append(ERROR_EXTENDTIME_OVER_LIFE_TIME, R.string.err_unexpected_server_response);
        }
        
        /**
         * Example: fromCode(ERROR_BUSY), i.e. 35142, finds err_busy.
         * fromCode(INFO_DISCONNECT_REASON_NONE), i.e. 35534, finds nothing and gets
         * err_internal_error. The result is never 0.
         */
        public static int fromCode(int code) {
            // get returns 0 for a missing key, and generated resource IDs are never 0, so 0 here
            // means the code was not found.
            int result = sValues.get(code);
            if (result != 0) {
                return result;
            } else {
                return R.string.err_internal_error;     // default
            }
        }
        
        /**
         * Walks keys in ascending numeric order: index 0 gives 33300 (INTERNAL_ERROR) and index
         * getListCount()-1 gives 367102 (ERROR_EXTENDTIME_OVER_LIFE_TIME). index must lie in
         * 0..getListCount()-1.
         */
        public static int getKeyFromIndex(int index) {
            return sValues.keyAt(index);
        }
        
        /**
         * Returns 88 with the table as written. The eight unmapped constants are not counted, so
         * the result is smaller than the number of constants declared.
         */
        public static int getListCount() {
            return sValues.size();
        }
    }
}
