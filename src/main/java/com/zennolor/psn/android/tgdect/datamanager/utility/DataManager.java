package com.zennolor.psn.android.tgdect.datamanager.utility;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashSet;

/**
 * <pre>
 * マネージャデータベースIF
 * 全データベース管理のプロバイダを定義するクラス
 * </pre>
 */
public class DataManager {

    /**********************************************************************************************/
    /* 定数定義
    /**********************************************************************************************/
    /**
     * ログタグ
     */
    public static final String PACKAGE_LOG_TAG = "DataManager";

    /**
     * Debug Log On/Off
     */
    public static final boolean DBG = false;

    /**
     * 各テーブルのAUTHORITY用Prefix
     * (各AUTHORITYに、各テーブル毎のAUTHORITYをPrefixとして付ける目的で使用)
     */
    public static final String AUTHORITY_BASE = "tgdect.";


    /**********************************************************************************************/
    /* 発信履歴用インナークラス
    /**********************************************************************************************/
    /**
     * <pre>
     * 発信履歴用インナークラス
     * 発信履歴用データベースのカラム名を定義
     * </pre>
     */
    public static final class CallLog {

        /**
         * CallLogデータベースのAuthority
         */
        public static final String AUTHORITY = AUTHORITY_BASE + "calllog";

        /**
         * CallLogデータベースのUri
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/calllog");

        /**
         * データベースのバージョン情報
         */
        public static final int DATABASE_VERSION = 1;

        /**
         * データベース名
         */
        public static final String DATABASE_NAME = "calllog";

        /**
         * データベースのサフィックス
         */
        public static final String DATABASE_SUFFIX = ".db";

        /**
         * CallLogデータベースに属するテーブル名のHashSet
         */
        public static final HashSet<String> VALID_TABLE_NAMES = new HashSet<String>();
        static {
            // Runs once, when CallLog is first initialized; TABLE_NAME is a compile-time constant,
            // so the value "calls" is added even though CallLogInfo is declared further down, and
            // this block adds only that one name to the set.
            VALID_TABLE_NAMES.add(CallLogInfo.TABLE_NAME);
        }


        /**********************************************************************************************/
        /* CallLogデータベースに属する個別のテーブルのColumn Listクラス
        /**********************************************************************************************/
        /**
         * <pre>
         * CallLogDataテーブルの各カラム名を定義
         * </pre>
         */
        public static final class CallLogInfo {

            // User query, administration
            /**
             * CallLogデータを持つテーブル名(call)
             */
            public static final String TABLE_NAME = "calls";

            /**
             * データソートの定義
             */
            public static final String DEFAULT_SORT_ORDER = "date DESC";

            /**
             * CallLogInfoテーブルのUri
             */
            public static final Uri CONTENT_URI = Uri.parse("content://"
                    + CallLog.AUTHORITY + "/" + CallLog.DATABASE_NAME + "/" + TABLE_NAME);

            // API通信IDを保持
            public static final String _ID = "_id";

            /**
             * 電話番号または着信表示キーワードを保持
             */
            public static final String NUMBER = "number";

            /**
             * 未読、既読(参照済み、不在着信通知をクリアしたなど)、削除を保持
             */
            public static final String STATE = "state";

            /**
             * 受信日時を保持
             */
            public static final String DATE = "date";

            /**
             * 通話時間を保持
             */
            public static final String DURATION = "duration";


            /**
             * 着信表示番号の有効／無効を保持
             */
            public static final String CALLERID = "callerid";

            /**
             * 種別(着信、不在着信、発信等)を保持
             */
            public static final String TYPE = "type";

            /**
             * コンテンツ格納時の国コード(国際電話判定用)を保持
             */
            public static final String COUNTRY_ISO = "countryiso";

            /**
             * View/Widget表示用参考変数を保持
             */
            public static final String IS_READ = "is_read";
            /** iccのオペレータ国番号取得キー */
            public static String PROPERTY_ICC_OPERATOR_ISO_COUNTRY = "gsm.sim.operator.iso-country";
            /**********************************************************************************************/
            /* 既存内部Provider用保持カラム
            /**********************************************************************************************/
            /**
             * 内部プロバイダの通信IDのカラム名
             */
            public static final String _DATA = "_data";

            /**
             * Column name has_content, grouped with _DATA under the internal-provider heading;
             * only the name is defined here, with no matching default value.
             */
            public static final String HAS_CONTENT = "has_content";

            /**
             * Column name mime_type in the same internal-provider group; like has_content, it has
             * no default constant in this class.
             */
            public static final String MIME_TYPE = "mime_type";

            /**
             * 発呼者情報(ソース)を保持
             */
            public static final String SOURCE_DATA = "source_data";

            /**
             * 発呼者が保持しているパッケージ名を保持
             */
            public static final String SOURCE_PACKAGE_FIELD = "source_package";

            /**
             * 発呼者が保持しているパッケージ名を保持
             */
            public static final String SOURCE_PACKAGE = "source_package";

            /**
             * 未読項目の通信IDを保持
             */
            public static final String NEW = "new";

            /**
             * VoiceMailのUriを保持
             */
            public static final String VOICEMAIL_URI = "voicemail_uri";

            /**
             * 番号のタイプ(携帯、自宅、オフィス)を保持
             */
            public static final String CACHED_NUMBER_TYPE = "numbertype";

            /**
             * String labelを取得して保持
             */
            public static final String CACHED_NUMBER_LABEL = "numberlabel";

            /**
             * 番号周りのField
             */
            public static final String CACHED_LOOKUP_URI = "lookup_uri";

            /**
             * Column matched_number, one of the cached number fields that sit beside
             * CACHED_NUMBER_TYPE and CACHED_NUMBER_LABEL.
             */
            public static final String CACHED_MATCHED_NUMBER = "matched_number";

            /**
             * The string normalized_number is also the value of PHONELOOKUP_NORMALIZED_NUMBER
             * below, so both constants name the same column, and a change to one string without
             * the other would make them point at different columns.
             */
            public static final String CACHED_NORMALIZED_NUMBER = "normalized_number";

            /**
             * Column photo_id; it is declared as a String column name, not as a numeric default.
             */
            public static final String CACHED_PHOTO_ID = "photo_id";

            /**
             * Column formatted_number, the last of the cached number column names.
             */
            public static final String CACHED_FORMATTED_NUMBER = "formatted_number";
            /**
             * Same string as CACHED_NORMALIZED_NUMBER; the two constants differ only in name, so
             * either can be used to read that column.
             */
            public static final String PHONELOOKUP_NORMALIZED_NUMBER = "normalized_number";

            /**
             * 電話番号のSuffix除去番号
             */

            public static final String PHONE_NORMALIZED_NUMBER = "data4";

            /**
             * 着信名、表示名を保持
             */
            public static final String CACHED_NAME = "name";

            /**
             * IDP文字列を保持
             */
            public static final String PROPERTY_IDP_STRING = "ro.cdma.idpstring";

            /**
             * ISOコード名を保持
             */
            public static final String PROPERTY_OPERATOR_ISO_COUNTRY = "gsm.operator.iso-country";

            /**
             * 下記は発呼情報制御に使うパラメータ
             */
            public static final String ALLOW_VOICEMAILS_PARAM_KEY = "allow_voicemails";

            /**
             * Query用URI
             */
            public static final Uri CONTENT_URI_WITH_VOICEMAIL = CONTENT_URI.buildUpon()
                    .appendQueryParameter(ALLOW_VOICEMAILS_PARAM_KEY, "true").build();

            /**
             * デフォルト値のCalleridの値を保持
             */
            public static final String CALLERID_DEFAULT_VALUE = null;

            /**
             * Call Logデータステート群
             */
            public static int STATE_INBOX = 0;
            /**
             * State value 1, distinct from STATE_INBOX 0 and STATE_UNDELETED 2, so the three state
             * values can be told apart by number alone.
             */
            public static int STATE_DELETED = 1;
            /**
             * State value 2; with STATE_INBOX and STATE_DELETED this gives the three values 0, 1
             * and 2.
             */
            public static int STATE_UNDELETED = 2;

            // Call types
            public static final int INCOMING_TYPE = 1;
            /**
             * Call type 2; INCOMING_TYPE through MISSED_CONF_TYPE take the consecutive values 1 to
             * 5 with no gaps and no repeats.
             */
            public static final int OUTGOING_TYPE = 2;
            /**
             * Call type 3, placed between outgoing 2 and voicemail 4.
             */
            public static final int MISSED_TYPE = 3;
            /**
             * Call type 4; CONTENT_URI_WITH_VOICEMAIL carries allow_voicemails=true as a query
             * parameter on the calls URI.
             */
            public static final int VOICEMAIL_TYPE = 4;
            /**
             * Call type 5, the highest call type defined here.
             */
            public static final int MISSED_CONF_TYPE = 5;

            // Enums for the various ways a call can be presented
            // Calllogからの発呼先番号PickUp値の定義
            /**
             * 一般制限をpresentatationに対して許す場合の値です
             */
            public static int PRESENTATION_ALLOWED = 1;
            /**
             * 一般制限をpresentatationに対して許さない場合の値です
             */
            public static int PRESENTATION_RESTRICTED = 2;
            /**
             * 不明なpresentatationの値です
             */
            public static int PRESENTATION_UNKNOWN = 3;
            /**
             * 公衆電話からの発呼値です
             */
            public static int PRESENTATION_PAYPHONE = 4;
            /**
             * 発信制限値です
             */
            public static int PRESENTATION_PRIVATE_CALLER = 10;
            /**
             * エリア外発信
             */
            public static int PRESENTATION_OUT_OF_AREA = 11;
            /**
             * 長距離
             */
            public static int PRESENTATION_LONG_DISTANCE = 12;
            /**
             * コイン電話
             */
            public static int PRESENTATION_COIN_PHONE = 13;
            /**
             * 国際電話
             */
            public static int PRESENTATION_INTERNATIONAL = 14;

            // Private caller
            /**
             * 発呼情報制限文字列
             */
            public static String PRIVATE_CALLER = "-" + PRESENTATION_PRIVATE_CALLER;

            // Out of area caller
            /**
             * エリア外発信文字列
             */
            public static String OUT_OF_AREA = "-" + PRESENTATION_OUT_OF_AREA;

            // Long distance caller
            /**
             * 長距離発信文字列
             */
            public static String LONG_DISTANCE = "-" + PRESENTATION_LONG_DISTANCE;

            // Coin phone caller
            /**
             * コイン電話発信文字列
             */
            public static String COIN_PHONE = "-" + PRESENTATION_COIN_PHONE;

            // International caller
            /**
             * 国際電話発信文字列
             */
            public static String INTERNATIONAL = "-" + PRESENTATION_INTERNATIONAL;
        }
    }


    /**********************************************************************************************/
    /* 設定値用インナークラス
    /**********************************************************************************************/
    /**
     * <pre>
     * 設定値用インナークラス
     * 設定値用データベースのカラム名を定義
     * </pre>
     */
    public static final class Settings {

        /**
         * 設定値(Settings)データベースのAuthority
         */
        public static final String AUTHORITY = AUTHORITY_BASE + "settings";

        /**
         * 設定値(Settings)データベースのUri
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/settings");

        /**
         * データベースのバージョン情報
         */
        public static final int DATABASE_VERSION = 6;

        /**
         * 設定値(Settings)データベース名
         */
        public static final String DATABASE_NAME = "settings";

        /**
         * サフィックス
         */
        public static final String DATABASE_SUFFIX = ".db";

        /**
         * 設定値(Settings)データベースに属するテーブル名称群(HashSet)
         */
        public static final HashSet<String> VALID_TABLE_NAMES = new HashSet<String>();
        static {
            // Runs once, when Settings is first initialized; every table name is a compile-time
            // constant, so the nested classes below need not be initialized first, and the five
            // distinct names give five set entries.
            VALID_TABLE_NAMES.add(GeneralSettings.TABLE_NAME);
            // Adds baseinfo, the table whose columns BaseInfo.COLUMN_LIST lists and whose rows
            // BaseInfoData mirrors.
            VALID_TABLE_NAMES.add(BaseInfo.TABLE_NAME);
            // Adds handsetinfo; its rows are described by HandsetInfo.COLUMN_LIST.
            VALID_TABLE_NAMES.add(HandsetInfo.TABLE_NAME);
            // Adds exportinfo, whose rows hold a name plus six number columns.
            VALID_TABLE_NAMES.add(ExportInfo.TABLE_NAME);
            // Adds wirelessapinfo, the last of the five settings tables.
            VALID_TABLE_NAMES.add(WirelessApInfo.TABLE_NAME);
        }


        /**********************************************************************************************/
        /* 設定値(Settings)データベースに属する個別のテーブルのColumn Listクラス
        /**********************************************************************************************/
        /**
         * <pre>
         * GeneralSettingsテーブルの各カラム名を定義
         * </pre>
         */
        public static final class GeneralSettings {

            /**
             * GeneralSettingsテーブルのUri
             */
            public static final Uri CONTENT_URI = Uri.parse("content://"
                    + Settings.AUTHORITY + "/" + Settings.DATABASE_NAME + "/" + GeneralSettings.TABLE_NAME);

            /**
             * GeneralSettingsを持つテーブル名(generalsettings)
             */
            public static final String TABLE_NAME = "generalsettings";

            /**
             * Key値、Value値のデータ列を取得するカラムリスト
             */
            public static final String[] COLUMN_LIST = {
                    GeneralSettings._ID,
                    GeneralSettings.KEY,
                    GeneralSettings.VALUE
            };

            /**
             * API通信のIDを保持
             */
            public static final String _ID = BaseColumns._ID;

            /**
             * Keyの値を保持
             */
            public static final String KEY = "key";

            /**
             * VALUEの値を保持
             */
            public static final String VALUE = "value";

            // EULA rejected
            /**
             * 利用規約(eula)に対して拒否する場合の値
             */
            public static final String REJECTED_ABOUT_EULA = "0";

            /**
             * Setting keys, one per row of the generalsettings key/value table; position i here
             * pairs with position i in DEFAULT_VALUE_ITEMS, and both arrays list 27 entries in the
             * same order, so index 2 pairs earspeakervolume with 4 and index 5 pairs
             * bluetoothheadsetvolume with 7. A new key must be inserted at the same index in both
             * arrays, or every later key would take the wrong default.
             */
            public static final String KEY_ITEMS[] = {
                    GeneralSettings.EXTENSION_RINGTONE_URI, // 基本アプリ内着信音のURI
                    GeneralSettings.EXTERNAL_RINGTONE_URI, // 外部アプリ突合着信音のURI
                    GeneralSettings.EAR_SPEAKER_VOLUME, // 受話音量
                    GeneralSettings.SPEAKER_VOLUME, // スピーカー音量
                    GeneralSettings.WIRED_HEADSET_VOLUME, // 有線ヘッドセット音量
                    GeneralSettings.BLUETOOTH_HEADSET_VOLUME, // Bluetoothヘッドセット音量
                    GeneralSettings.INCOMING_NOTIFY_ENABLED, // 着信時ノーティフィケーション有効
                    GeneralSettings.SMS_NOTIFY_ENABLED, // 新着メッセージのノーティフィケーション
                    GeneralSettings.SMS_FROM_NOTIFY_ENABLED, // 未読メッセージノーティフィケーション
                    GeneralSettings.GMAIL_NOTIFY_ENABLED, // 未読メール受信ノーティフィケーション
                    GeneralSettings.MISSED_CALL_DISPLAY_ENABLED, // 不在着信表示
                    GeneralSettings.TAM_DISPLAY_ENABLED, // 留守録件数表示
                    GeneralSettings.VOICE_MAIL_DISPLAY, // ボイスメール件数表示
                    GeneralSettings.APPLICATION_AUTO_BOOT_ENABLED, // 本アプリケーション自動起動スイッチ
                    GeneralSettings.WIFI_TALK_ABORT_EXEC, // WiFi通信完了時切断有効関連
                    GeneralSettings.CONNECT_NEW_AP_EXEC, // 新近接APとの接続関連
                    GeneralSettings.VOICE_QUALITY_ALARM_ENABLED, // 音声品質アラート関連
                    GeneralSettings.USER_SELECTED_BASE_NUMBER, // 不都合発生時ユーザーが選択したBase番号
                    GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER, // 現時点接続を試みているBase番号
                    GeneralSettings.INITIAL_REGISTER_COMPLETED, // 初期登録完了
                    GeneralSettings.TAM_ACCESS_ENABLED, // TAMアクセス有効
                    GeneralSettings.REDIAL_NUM_MAX_19_ENABLED, // リダイヤル最大19件設定時有効
                    GeneralSettings.EXIT_CHECKBOX_ENABLED, // アプリ終了時の確認ダイアログの「次回から表示しない」により設定する値
                    GeneralSettings.AREA_CODE, // エリアコード
                    GeneralSettings.NEED_FIRST_WIFI_CONNECT_DETECTION, // WIFI接続の初回 通信が不可能な状態かの判別が必要かどうかを保持するフラグ
                    GeneralSettings.EULA_AGREED, // 利用規約同意判定値
                    GeneralSettings.SMARTPHONE_MAC_ADDRESS // スマートホン用MACアドレス関連
            };


            /**
             * Key値群に対するデフォルト値アイテム
             */
            public static final String DEFAULT_VALUE_ITEMS[] = {
                    GeneralSettings.EXTENSION_RINGTONE_URI_DEFAULT_VALUE, // 基本アプリ内着信音のURI
                    GeneralSettings.EXTERNAL_RINGTONE_URI_DEFAULT_VALUE, // 外部アプリ突合着信音のURI
                    GeneralSettings.EAR_SPEAKER_VOLUME_DEFAULT_VALUE, // 受話音量デフォルト値
                    GeneralSettings.SPEAKER_VOLUME_DEFAULT_VALUE, // スピーカー音量デフォルト値
                    GeneralSettings.WIRED_HEADSET_VOLUME_DEFAULT_VALUE, // 有線ヘッドセット音量デフォルト値
                    GeneralSettings.BLUETOOTH_HEADSET_VOLUME_DEFAULT_VALUE, // Bluetoothヘッドセット音量のデフォルト値
                    GeneralSettings.INCOMING_NOTIFY_ENABLED_DEFAULT_VALUE, // 着信時ノーティフィケーション有効デフォルト値
                    GeneralSettings.SMS_NOTIFY_ENABLED_DEFAULT_VALUE, // 新着メッセージのノーティフィケーションデフォルト値
                    GeneralSettings.SMS_FROM_NOTIFY_ENABLED_DEFAULT_VALUE, // 未読メッセージノーティフィケーションデフォルト値
                    GeneralSettings.GMAIL_NOTIFY_ENABLED_DEFAULT_VALUE, // 未読メール受信ノーティフィケーションデフォルト値
                    GeneralSettings.MISSED_CALL_DISPLAY_ENABLED_DEFAULT_VALUE, // 不在着信表示設定
                    GeneralSettings.TAM_DISPLAY_ENABLED_DEFAULT_VALUE, // 留守録件数表示設定
                    GeneralSettings.VOICE_MAIL_DISPLAY_DEFAULT_VALUE, // ボイスメール件数表示設定
                    GeneralSettings.APPLICATION_AUTO_BOOT_ENABLED_DEFAULT_VALUE, // 本アプリケーション自動起動スイッチ
                    GeneralSettings.WIFI_TALK_ABORT_EXEC_DEFAULT_VALUE, // WiFi通信完了時切断有効関連
                    GeneralSettings.CONNECT_NEW_AP_EXEC_DEFAULT_VALUE, // 新近接APとの接続関連
                    GeneralSettings.VOICE_QUALITY_ALARM_ENABLED_DEFAULT_VALUE, // 音声品質アラート関連
                    GeneralSettings.USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE, // 不都合発生時ユーザーが選択したBase番号のデフォルト値
                    GeneralSettings.CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE, // 現時点接続を試みているBase番号のデフォルト値
                    GeneralSettings.INITIAL_REGISTER_COMPLETED_DEFAULT_VALUE, // 初期登録完了
                    GeneralSettings.TAM_ACCESS_ENABLED_DEFAULT_VALUE, // TAMアクセス有効関連のデフォルト値
                    GeneralSettings.REDIAL_NUM_MAX_19_ENABLED_DEFAULT_VALUE, // リダイヤル最大19件設定時有効のデフォルト値
                    GeneralSettings.EXIT_CHECKBOX_ENABLED_DEFAULT_VALUE, // 終了確認チェックボックスのデフォルト値
                    GeneralSettings.AREA_CODE_DEFAULT_VALUE, // エリアコードのデフォルト値
                    GeneralSettings.NEED_FIRST_WIFI_CONNECT_DETECTION_DEFAULT_VALUE, // WIFI接続の初回 通信が不可能な状態かの判別が必要かどうかを保持するフラグ
                    GeneralSettings.EULA_AGREED_DEFAULT_VALUE, // 利用規約同意判定値デフォルト値
                    GeneralSettings.SMARTPHONE_MAC_ADDRESS_DEFAULT_VALUE
            };


            /**
             * KEY値群の定義
             */
            /*----------------------------------アプリ内音声パス---------------------------------*/
            /**
             * 基本アプリ内着信音のURN
             */
            public static final String EXTENSION_RINGTONE_URI = "extensionringtoneuri";
            /**
             * Default for the in-app ringtone key, entry 0 of DEFAULT_VALUE_ITEMS; like every
             * value in this table it is stored as a string.
             */
            public static final String EXTENSION_RINGTONE_URI_DEFAULT_VALUE = "";
            /**
             * 外部アプリ突合着信音のURN
             */
            public static final String EXTERNAL_RINGTONE_URI = "externalringtoneuri";
            /**
             * Default for the external ringtone key, entry 1 of DEFAULT_VALUE_ITEMS.
             */
            public static final String EXTERNAL_RINGTONE_URI_DEFAULT_VALUE = "";
            /**
             * 受話音量(スマートフォンEar Speaker)
             */
            public static final String EAR_SPEAKER_VOLUME = "earspeakervolume";
            /**
             * Volume defaults are numeric text, so a reader has to parse "4" into a number before
             * using it as a volume level.
             */
            public static final String EAR_SPEAKER_VOLUME_DEFAULT_VALUE = "4";
            /**
             * 受話音量(スマートフォンSpeaker)
             */
            public static final String SPEAKER_VOLUME = "speakervolume";
            /**
             * Speaker volume starts at the same level, 4, as the ear speaker volume.
             */
            public static final String SPEAKER_VOLUME_DEFAULT_VALUE = "4";
            /**
             * Wired Headset
             */
            public static final String WIRED_HEADSET_VOLUME = "wiredheadsetvolume";
            /**
             * Wired headset volume also starts at 4.
             */
            public static final String WIRED_HEADSET_VOLUME_DEFAULT_VALUE = "4";
            /**
             * Bluetooth Headset
             */
            public static final String BLUETOOTH_HEADSET_VOLUME = "bluetoothheadsetvolume";
            /**
             * Bluetooth headset volume starts at 7, the only volume default that differs from 4.
             */
            public static final String BLUETOOTH_HEADSET_VOLUME_DEFAULT_VALUE = "7";

            /*-------------------------------ノーティフィケーション設定関連--------------------------------*/
            /**
             * 着信時ノーティフィケーション設定のKey/Value
             */
            public static final String INCOMING_NOTIFY_ENABLED = "incomingnotifyenabled";
            /**
             * Notification switches use "1" and "0" as text; this one starts at "1".
             */
            public static final String INCOMING_NOTIFY_ENABLED_DEFAULT_VALUE = "1";
            /**
             * 新着メッセージのノーティフィケーション設定のKey/Value
             */
            public static final String SMS_NOTIFY_ENABLED = "smsnotifyenabled";
            /**
             * New-message notification starts at "1".
             */
            public static final String SMS_NOTIFY_ENABLED_DEFAULT_VALUE = "1";
            /**
             * 未読メッセージノーティフィケーション設定のKey/Value
             */
            public static final String SMS_FROM_NOTIFY_ENABLED = "smsfromnotifyenabled";
            /**
             * Unread-message notification starts at "1".
             */
            public static final String SMS_FROM_NOTIFY_ENABLED_DEFAULT_VALUE = "1";
            /**
             * 未読メール受信ノーティフィケーション設定のKey/Value
             */
            public static final String GMAIL_NOTIFY_ENABLED = "gmailnotifyenabled";
            /**
             * Unread-mail notification starts at "1", the same as the other notification switches.
             */
            public static final String GMAIL_NOTIFY_ENABLED_DEFAULT_VALUE = "1";
            /**
             * 不在着信表示ON/OFFのKey/Value
             */
            public static final String MISSED_CALL_DISPLAY_ENABLED = "missedcalldisplayenabled";
            /**
             * Missed-call display starts at "1".
             */
            public static final String MISSED_CALL_DISPLAY_ENABLED_DEFAULT_VALUE = "1";
            /**
             * 留守録件数表示ON/OFFのKey/Value
             */
            public static final String TAM_DISPLAY_ENABLED = "tamdisplayenabled";
            /**
             * Answering-machine count display starts at "1".
             */
            public static final String TAM_DISPLAY_ENABLED_DEFAULT_VALUE = "1";
            /**
             * ボイスメール件数表示ON/OFFのKey/Value
             */
            public static final String VOICE_MAIL_DISPLAY = "voicemaildisplay";
            /**
             * Voicemail count display starts at "1"; its key, voicemaildisplay, has no "enabled"
             * suffix, unlike the keys around it.
             */
            public static final String VOICE_MAIL_DISPLAY_DEFAULT_VALUE = "1";

            /*-------------------------------その他設定項目関連--------------------------------*/
            /**
             * 本アプリケーション自動起動スイッチのKey/Value
             */
            public static final String APPLICATION_AUTO_BOOT_ENABLED = "applicationautobootenabled";
            /**
             * Auto-boot switch starts at "1".
             */
            public static final String APPLICATION_AUTO_BOOT_ENABLED_DEFAULT_VALUE = "1";
            /**
             * WiFi通信完了時切断有効のKey/Value
             */
            public static final String WIFI_TALK_ABORT_EXEC = "wifitalkabortexec";
            /**
             * This switch starts at "0", unlike most switches in this group, which start at "1".
             */
            public static final String WIFI_TALK_ABORT_EXEC_DEFAULT_VALUE = "0";
            /**
             * 新近接APとの接続実行判定のKey/Value
             */
            public static final String CONNECT_NEW_AP_EXEC = "connectnewapexec";
            /**
             * Connecting to a newly found access point starts at "1".
             */
            public static final String CONNECT_NEW_AP_EXEC_DEFAULT_VALUE = "1";
            /**
             * 音声品質アラートON/OFFのKey/Value
             */
            public static final String VOICE_QUALITY_ALARM_ENABLED = "voicequalityalarmenabled";
            /**
             * Voice quality alert starts at "1".
             */
            public static final String VOICE_QUALITY_ALARM_ENABLED_DEFAULT_VALUE = "1";
            /**
             * 不都合発生時ユーザーが選択したBase番号のKey/Value
             */
            public static final String USER_SELECTED_BASE_NUMBER = "userselectedbasenumber";
            /**
             * Starts at "0", which lies outside the base IDs 1 to 4 given by
             * BaseInfo.BASEINFO_START_ID and BASEINFO_END_ID.
             */
            public static final String USER_SELECTED_BASE_NUMBER_DEFAULT_VALUE = "0";
            /**
             * 現時点接続を試みているBase番号のKey/Value
             */
            public static final String CURRENT_CONNECTED_BASE_NUMBER = "currentconnectedbasenumber";
            /**
             * Also starts at "0", outside the base ID range 1 to 4.
             */
            public static final String CURRENT_CONNECTED_BASE_NUMBER_DEFAULT_VALUE = "0";
            /**
             * 初期登録完了判定のKey/Value
             */
            public static final String INITIAL_REGISTER_COMPLETED = "initialregistercompleted";
            /**
             * Initial registration starts at "0".
             */
            public static final String INITIAL_REGISTER_COMPLETED_DEFAULT_VALUE = "0";
            /**
             * TAMアクセス有効判定のKey/Value
             */
            public static final String TAM_ACCESS_ENABLED = "tamaccessenabled";
            /**
             * Answering-machine access starts at "1".
             */
            public static final String TAM_ACCESS_ENABLED_DEFAULT_VALUE = "1";
            /**
             * リダイヤル最大19件設定時有効化判定のKey/Value
             */
            public static final String REDIAL_NUM_MAX_19_ENABLED = "redialnummax19enabled";
            /**
             * The 19-entry redial limit starts at "0".
             */
            public static final String REDIAL_NUM_MAX_19_ENABLED_DEFAULT_VALUE = "0";
            /**
             * アプリ終了時の「次回から再起動しない」チェックボックスのKey/Value
             */
            public static final String EXIT_CHECKBOX_ENABLED = "exitcheckboxenabled";
            /**
             * Exit confirmation checkbox value starts at "1".
             */
            public static final String EXIT_CHECKBOX_ENABLED_DEFAULT_VALUE = "1";
            /**
             * エリアコードのKey/Value
             */
            public static final String AREA_CODE = "areacode";
            /**
             * Area code default is entry 23 of DEFAULT_VALUE_ITEMS.
             */
            public static final String AREA_CODE_DEFAULT_VALUE = "";
            /**
             * WIFI 初回接続の通信可能時まで試行が必要であることを保持するKey/Value
             */
            public static final String NEED_FIRST_WIFI_CONNECT_DETECTION = "NeedFirstWiFiConnectDetection";
            /**
             * The only key written in mixed case, NeedFirstWiFiConnectDetection; every other key
             * is lower case, so it must be used exactly as spelled here and not lower-cased.
             * Starts at "0".
             */
            public static final String NEED_FIRST_WIFI_CONNECT_DETECTION_DEFAULT_VALUE = "0";
            /**
             * 利用規約同意判定値
             */
            public static final String EULA_AGREED = "eulaagreed";
            /**
             * Starts at "0", the same string as REJECTED_ABOUT_EULA, while AGREED_ABOUT_EULA is
             * "1"; comparing the stored value with AGREED_ABOUT_EULA therefore reads the default
             * as not agreed.
             */
            public static final String EULA_AGREED_DEFAULT_VALUE = "0";

            /**
             * 利用規約(eula)に対して同意する場合の値
             */
            public static final String AGREED_ABOUT_EULA = "1";
            /**
             * SmartPhone MacAdress保存設定のKey/Value
             */
            public static final String SMARTPHONE_MAC_ADDRESS = "smartphone_mac_address";
            /**
             * Last entry of both parallel arrays, index 26; its key uses underscores, unlike the
             * other general settings keys.
             */
            public static final String SMARTPHONE_MAC_ADDRESS_DEFAULT_VALUE = "";
        }


        /**********************************************************************************************/
        /* 設定値(Settings)データベースに属する個別のテーブルのColumn Listクラス
        /**********************************************************************************************/
        /**
         * <pre>
         * BaseInfoテーブルの各カラム名を定義
         * </pre>
         */
        public static final class BaseInfo {

            /**
             * BaseInfoテーブルのUri
             */
            public static final Uri CONTENT_URI = Uri.parse("content://"
                    + Settings.AUTHORITY + "/" + Settings.DATABASE_NAME + "/" + BaseInfo.TABLE_NAME);

            /**
             * baseInfo情報を持つテーブル名(baseinfo)
             */
            public static final String TABLE_NAME = "baseinfo";

            /**
             * Key値、Value値のデータ列を取得するカラムリスト
             */
            public static final String[] COLUMN_LIST = {
                    BaseInfo._ID,
                    BaseInfo.INDEX,
                    BaseInfo.NAME,
                    BaseInfo.TYPE,
                    BaseInfo.VERSION,
                    BaseInfo.IP_ADDRESS,
                    BaseInfo.MAC_ADDRESS,
                    BaseInfo.OWN_EXTENSION_NUMBER,
                    BaseInfo.OWN_NAME
            };

            /**
             * API通信のIDを保持
             */
            public static final String _ID = BaseColumns._ID;

            /**
             * The column string is "number", not "index", although the constant is named INDEX.
             */
            public static final String INDEX = "number";
            /**
             * Held as long but cast to int in BaseInfoData; 1 fits in an int, so the cast keeps
             * the value.
             */
            public static final long INDEX_DEFAULT_VALUE = 1;		// 通信対象となるBase Index
            /**
             * Column name; HandsetInfo and ExportInfo also use the string "name", which is fine
             * because they live in separate tables.
             */
            public static final String NAME = "name";
            /**
             * Name default, copied into mName by the BaseInfoData constructor.
             */
            public static final String NAME_DEFAULT_VALUE = "";		// 通信対象となるBase Name
            /**
             * Column string "type", the same text as CallLogInfo.TYPE, but in a different
             * database.
             */
            public static final String TYPE = "type";
            /**
             * Type default, copied into mType.
             */
            public static final String TYPE_DEFAULT_VALUE = "";		// 通信対象となるbase Type
            /**
             * Column string "version".
             */
            public static final String VERSION = "version";
            /**
             * Version default, copied into mVersion.
             */
            public static final String VERSION_DEFAULT_VALUE = "";	// 通信対象となるBase Version
            /**
             * Column string "ipaddress".
             */
            public static final String IP_ADDRESS = "ipaddress";
            /**
             * IP address default, copied into mIpAddress.
             */
            public static final String IP_ADDRESS_DEFAULT_VALUE = "";	// 通信対象となるBase IPAddress
            /**
             * Column string "macaddress", the same text as WirelessApInfo.MAC_ADDRESS, but in a
             * separate table.
             */
            public static final String MAC_ADDRESS = "macaddress";
            /**
             * Default here is a string value, while WirelessApInfo's MAC address default is null.
             */
            public static final String MAC_ADDRESS_DEFAULT_VALUE = "";	// 通信対象となるBase MACAddress
            /**
             * Column string "ownextensionnumber".
             */
            public static final String OWN_EXTENSION_NUMBER = "ownextensionnumber";
            /**
             * 21 equals HandsetInfo.HANDSETINFO_SMARTPHONE_HANDSET_START_ID; as a long it is cast
             * to int in the constructor, and 21 fits without loss.
             */
            public static final long OWN_EXTENSION_NUMBER_DEFAULT_VALUE = 21;	// 通信対象となるOwnExtensionNumber
            /**
             * Column string "ownname".
             */
            public static final String OWN_NAME = "ownname";
            /**
             * Own-name default, copied into mOwnName.
             */
            public static final String OWN_NAME_DEFAULT_VALUE = "";		// 通信対象となるOwnName

            /**
             * Base info IDs are counted from 1, the same start as
             * HandsetInfo.HANDSETINFO_BASE_START_ID.
             */
            public static final int BASEINFO_START_ID = 1;	// 保持するBase Infoの先頭ID
            /**
             * Inclusive end, so IDs 1 through 4 give 4 - 1 + 1 = 4 base rows; this matches
             * HANDSETINFO_BASE_END_ID.
             */
            public static final int BASEINFO_END_ID = 4;	// 保持するBase Infoの最後のID

            /**
             * <pre>
             * BaseInfoデータクラス(内部)
             * </pre>
             */
            public static class BaseInfoData {

                /**
                 * Builds a record preset from this class's default constants, so a new instance
                 * reads as index 1, own extension 21 and the shared string default for every text
                 * field.
                 */
                public BaseInfoData() {
                    // The long default 1 is narrowed to int; a default beyond the int range would
                    // be truncated by this cast.
                    this.mIndex = (int) INDEX_DEFAULT_VALUE;							// 通信対象となるBase ID
                    // Text fields take the shared default constants, so a String field read before
                    // any assignment never needs a null check.
                    this.mName = NAME_DEFAULT_VALUE;							// 通信対象となるBase Name
                    // Type takes TYPE_DEFAULT_VALUE.
                    this.mType = TYPE_DEFAULT_VALUE;							// 通信対象となるBase Type
                    // Version takes VERSION_DEFAULT_VALUE.
                    this.mVersion = VERSION_DEFAULT_VALUE;						// 通信対象となるBase Version
                    // IP address takes IP_ADDRESS_DEFAULT_VALUE.
                    this.mIpAddress = IP_ADDRESS_DEFAULT_VALUE;					// 通信対象となるBase IpAddress
                    // MAC address takes MAC_ADDRESS_DEFAULT_VALUE.
                    this.mMacAddress = MAC_ADDRESS_DEFAULT_VALUE;				// 通信対象となるBase MacAddress
                    // The long 21 is narrowed to int 21.
                    this.mOwnExtensionNumber = (int) OWN_EXTENSION_NUMBER_DEFAULT_VALUE;		// 通信対象となるBase OwnExtensionNumber
                    // Own name takes OWN_NAME_DEFAULT_VALUE, the last of the eight fields set
                    // here.
                    this.mOwnName = OWN_NAME_DEFAULT_VALUE;						// 通信対象となるBase OwnName
                }

                /**
                 * Public, mutable fields with no checks; whatever is assigned is kept, including
                 * values outside the 1 to 4 ID range.
                 */
                public int mIndex;				// 通信対象となるBase ID
                /**
                 * Corresponds to the NAME column.
                 */
                public String mName;			// 通信対象となるBase Name
                /**
                 * Corresponds to the TYPE column.
                 */
                public String mType;			// 通信対象となるBase Type
                /**
                 * Corresponds to the VERSION column.
                 */
                public String mVersion;			// 通信対象となるBase Version
                /**
                 * Corresponds to the IP_ADDRESS column; it is plain text with no format check.
                 */
                public String mIpAddress;		// 通信対象となるBase IpAddress
                /**
                 * Corresponds to the MAC_ADDRESS column.
                 */
                public String mMacAddress;		// 通信対象となるBase MacAddress
                /**
                 * Corresponds to OWN_EXTENSION_NUMBER, held as int even though the default
                 * constant is a long.
                 */
                public int mOwnExtensionNumber;	// 通信対象となるBase OwnExtensionNumber
                /**
                 * Corresponds to OWN_NAME, the last entry of COLUMN_LIST.
                 */
                public String mOwnName;			// 通信対象となるBase OwnName
            }


        }


        /**********************************************************************************************/
        /* 設定値(Settings)データベースに属する個別のテーブルのColumn Listクラス
        /**********************************************************************************************/
        /**
         * <pre>
         * HandsetInfoテーブルの各カラム名を定義
         * </pre>
         */
        public static final class HandsetInfo {

            /**
             * HandsetInfoテーブルを識別する更新テーブルIDの開始数値HANDSETINFO_DECT_HANDSET_START_ID
             */
            public static final int HANDSETINFO_DECT_HANDSET_START_ID = 1;
            /**
             * HandsetInfoテーブルを識別する更新テーブルIDの最終数値
             */
            public static final int HANDSETINFO_DECT_HANDSET_END_ID = 6;
            /**
             * Wi-Fi Base ID用固定値
             */
            public static final int HANDSETINFO_BASE_START_ID = 1;
            /**
             * Wi-Fi Base最終ID用固定値
             */
            public static final int HANDSETINFO_BASE_END_ID = 4;
            /**
             * スマートフォンHandset初期ID用固定値
             */
            public static final int HANDSETINFO_SMARTPHONE_HANDSET_START_ID = 21;
            /**
             * スマートフォンHandset最終ID用固定値
             */
            public static final int HANDSETINFO_SMARTPHONE_HANDSET_END_ID = 24;

            /**
             * HandsetInfoのCONTENT_URI
             */
            public static final Uri CONTENT_URI = Uri.parse("content://"
                    + Settings.AUTHORITY + "/" + Settings.DATABASE_NAME + "/" + HandsetInfo.TABLE_NAME);

            /**
             * HandsetInfo情報を持つテーブル名(handsetinfo)
             */
            public static final String TABLE_NAME = "handsetinfo";

            /**
             * Key値、Value値のデータ列を取得するカラムリスト
             */
            public static final String[] COLUMN_LIST = {
                    HandsetInfo._ID,
                    HandsetInfo.BASE_INDEX,
                    HandsetInfo.EXTENSION_NUMBER,
                    HandsetInfo.NAME,
                    HandsetInfo.WIFI_ENABLED,
                    HandsetInfo.NOTIFY_ENABLED
            };

            /**
             * API通信のIDを保持
             */
            public static final String _ID = BaseColumns._ID;

            /**
             * Column string "baseindex", also used by WirelessApInfo.BASE_INDEX in its own table.
             */
            public static final String BASE_INDEX = "baseindex";
            /**
             * Handset rows default to base 1, the first ID in the 1 to 4 base range.
             */
            public static final long BASE_INDEX_DEFAULT_VALUE = 1;			// 通信対象となるBaseIndex
            /**
             * Column string "extensionnumber".
             */
            public static final String EXTENSION_NUMBER = "extensionnumber";
            /**
             * Default 1, the first value in the DECT handset ID range 1 to 6.
             */
            public static final long EXTENSION_NUMBER_DEFAULT_VALUE = 1;	// 内線番号のデフォルト値
            /**
             * Column string "name".
             */
            public static final String NAME = "name";
            /**
             * Name default, copied into mName by the HandsetInfoData constructor.
             */
            public static final String NAME_DEFAULT_VALUE = "";				// 通信対象となるName
            /**
             * Column string "wifi_enabled", written with an underscore, unlike the other columns
             * in this table.
             */
            public static final String WIFI_ENABLED = "wifi_enabled";
            /**
             * Wi-Fi flag default 0, held as long.
             */
            public static final long WIFI_ENABLED_DEFAULT_VALUE = 0;
            /**
             * Column string "notifyenabled".
             */
            public static final String NOTIFY_ENABLED = "notifyenabled";
            /**
             * Notify flag default 0, cast to int in the constructor.
             */
            public static final long NOTIFY_ENABLED_DEFAULT_VALUE = 0;		// 通信対象となるNotifyEnabled	

            /**
             * <pre>
             * HandsetInfoデータクラス(内部)
             * </pre>
             */
            public static class HandsetInfoData {

                /**
                 * Presets the record from the HandsetInfo default constants: base 1, extension 1,
                 * the name default and notify 0.
                 */
                public HandsetInfoData() {
                    // The long 1 is narrowed to int; the value is unchanged.
                    this.mBaseIndex = (int) BASE_INDEX_DEFAULT_VALUE;				// 通信対象となるBaseIndex
                    // The long 1 is narrowed to int for the extension number.
                    this.mExtensionNumber = (int) EXTENSION_NUMBER_DEFAULT_VALUE;	// 内線番号のデフォルト値
                    // Name takes NAME_DEFAULT_VALUE, so it is not null after construction.
                    this.mName = NAME_DEFAULT_VALUE;							// 通信対象となるName
                    // The long 0 is narrowed to int; 0 here and 1 elsewhere act as off and on
                    // flags.
                    this.mNotifyEnabled = (int) NOTIFY_ENABLED_DEFAULT_VALUE;			// 通信対象となるNotifyEnabled
                }

                /**
                 * Public and unchecked; nothing keeps it within the base range 1 to 4.
                 */
                public int mBaseIndex;		// 通信対象となるBaseIndex
                /**
                 * Extension number; nothing here keeps it within 1 to 6 or 21 to 24.
                 */
                public int mExtensionNumber;	// 内線番号
                /**
                 * Corresponds to the NAME column.
                 */
                public String mName;		// 通信対象となるName
                /**
                 * Int flag for the NOTIFY_ENABLED column.
                 */
                public int mNotifyEnabled;	// 通信対象となるNotifyEnabled
            }
        }


        /**********************************************************************************************/
        /* 設定値(Settings)データベースに属する個別のテーブルのColumn Listクラス
        /**********************************************************************************************/
        /**
         * <pre>
         * ExportInfoテーブルの各カラム名を定義
         * </pre>
         */
        public static final class ExportInfo {

            /**
             *  送信データのデータ数値文字列の開始数値NUMBER_DATA_COLUMN_START
             */
            public static final int NUMBER_DATA_COLUMN_START = 1;
            /**
             * 送信データのデータ数値文字列の終端
             */
            public static final int NUMBER_DATA_COLUMN_END = 6;

            /**
             * ALL ExportInfoをCONTENT_URI指定
             */
            public static final Uri CONTENT_URI = Uri.parse("content://"
                    + Settings.AUTHORITY + "/" + Settings.DATABASE_NAME + "/" + ExportInfo.TABLE_NAME);

            /**
             * ExportInfo情報を持つテーブル名(exportinfo)
             */
            public static final String TABLE_NAME = "exportinfo";

            /**
             * Key値、Value値のデータ列を取得するカラムリスト
             */
            public static final String[] COLUMN_LIST = {
                    ExportInfo._ID,
                    ExportInfo.NAME,
                    ExportInfo.NUMBER1,
                    ExportInfo.NUMBER2,
                    ExportInfo.NUMBER3,
                    ExportInfo.NUMBER4,
                    ExportInfo.NUMBER5,
                    ExportInfo.NUMBER6,
                    ExportInfo.ICON_URI,
                    ExportInfo.ICON_SEND_ENABLED,
                    ExportInfo.SEND_ENABLED,
                    ExportInfo.LOOKUP_KEY
            };

            /**
             * API通信のIDを保持
             */
            public static final String _ID = BaseColumns._ID;

            /**
             * Column string "name", the first data column after _ID in COLUMN_LIST.
             */
            public static final String NAME = "name";
            /**
             * Name default, copied into mName.
             */
            public static final String NAME_DEFAULT_VALUE = "";		// 通信対象となるName
            /**
             * First of six number columns, matching NUMBER_DATA_COLUMN_START 1 through
             * NUMBER_DATA_COLUMN_END 6 inclusive.
             */
            public static final String NUMBER1 = "number1";
            /**
             * Each number column has its own default constant, all set to the same string.
             */
            public static final String NUMBER1_DEFAULT_VALUE = "";	// 通信対象となるNumber1
            /**
             * Second number column.
             */
            public static final String NUMBER2 = "number2";
            /**
             * Default for number2.
             */
            public static final String NUMBER2_DEFAULT_VALUE = "";	// 通信対象となるNumber2
            /**
             * Third number column.
             */
            public static final String NUMBER3 = "number3";
            /**
             * Default for number3.
             */
            public static final String NUMBER3_DEFAULT_VALUE = "";	// 通信対象となるNumber3
            /**
             * Fourth number column.
             */
            public static final String NUMBER4 = "number4";
            /**
             * Default for number4.
             */
            public static final String NUMBER4_DEFAULT_VALUE = "";	// 通信対象となるNumber4
            /**
             * Fifth number column.
             */
            public static final String NUMBER5 = "number5";
            /**
             * Default for number5.
             */
            public static final String NUMBER5_DEFAULT_VALUE = "";	// 通信対象となるNumber5
            /**
             * Sixth and last number column, matching NUMBER_DATA_COLUMN_END 6.
             */
            public static final String NUMBER6 = "number6";
            /**
             * Default for number6.
             */
            public static final String NUMBER6_DEFAULT_VALUE = "";	// 通信対象となるNumber6
            /**
             * Column string "iconuri".
             */
            public static final String ICON_URI = "iconuri";
            /**
             * Icon URI default, copied into mIconUri.
             */
            public static final String ICON_URI_DEFAULT_VALUE = "";	// 通信対象となるIconUri
            /**
             * Column string "iconsendenabled".
             */
            public static final String ICON_SEND_ENABLED = "iconsendenabled";
            /**
             * Default 1, held as long and cast to int for mIconSendEnabled.
             */
            public static final long ICON_SEND_ENABLED_URI_DEFAULT_VALUE = 1;	// 通信対処となるIconSendEnabled
            /**
             * Column string "sendenabled".
             */
            public static final String SEND_ENABLED = "sendenabled";
            /**
             * Default 1, so a new ExportInfoData starts with sending switched on.
             */
            public static final long SEND_URI_DEFAULT_VALUE = 1;	// 通信対象となるSendEnabled
            /**
             * Column string "lookup_key", the last entry of COLUMN_LIST.
             */
            public static final String LOOKUP_KEY = "lookup_key";
            /**
             * Lookup key default, copied into mLookupKey.
             */
            public static final String LOOKUP_KEY_DEFAULT_VALUE = "";	//Export先のlookup_key

            /**
             * <pre>
             * ExportInfoデータクラス(内部)
             * </pre>
             */
            public static class ExportInfoData {

                /**
                 * Presets all eleven fields from the ExportInfo defaults: every text field takes
                 * its default string and both flags start at 1.
                 */
                public ExportInfoData() {
                    // Name takes NAME_DEFAULT_VALUE.
                    this.mName = NAME_DEFAULT_VALUE;						// 通信対象となるName
                    // Each mNumberN takes its own NUMBERN default constant.
                    this.mNumber1 = NUMBER1_DEFAULT_VALUE;					// 通信対象となるNumber1
                    // Second number default.
                    this.mNumber2 = NUMBER2_DEFAULT_VALUE;					// 通信対象となるNumber2
                    // Third number default.
                    this.mNumber3 = NUMBER3_DEFAULT_VALUE;					// 通信対象となるNumber3
                    // Fourth number default.
                    this.mNumber4 = NUMBER4_DEFAULT_VALUE;					// 通信対象となるNumber4
                    // Fifth number default.
                    this.mNumber5 = NUMBER5_DEFAULT_VALUE;					// 通信対象となるNumber5
                    // Sixth number default.
                    this.mNumber6 = NUMBER6_DEFAULT_VALUE;					// 通信対象となるNumber6
                    // Icon URI default.
                    this.mIconUri = ICON_URI_DEFAULT_VALUE;					// 通信対象となるIconUri
                    // The long 1 is narrowed to int; the value is unchanged.
                    this.mIconSendEnabled = (int) ICON_SEND_ENABLED_URI_DEFAULT_VALUE;	// 通信対処となるIconSendEnabled
                    // The long 1 is narrowed to int for the send flag.
                    this.mSendEnabled = (int) SEND_URI_DEFAULT_VALUE;					// 通信対象となるSendEnabled
                    // Lookup key default, the last field set.
                    this.mLookupKey = LOOKUP_KEY_DEFAULT_VALUE;						// Export先のlookup_key
                }

                /**
                 * Public, mutable fields that mirror COLUMN_LIST after _ID; no checks are made on
                 * assignment.
                 */
                public String mName;		// 通信対象となるName
                /**
                 * Number field 1 of 6, one per number column.
                 */
                public String mNumber1;		// 通信対象となるNumber1
                /**
                 * Number field 2.
                 */
                public String mNumber2;		// 通信対象となるNumber2
                /**
                 * Number field 3.
                 */
                public String mNumber3;		// 通信対象となるNumber3
                /**
                 * Number field 4.
                 */
                public String mNumber4;		// 通信対象となるNumber4
                /**
                 * Number field 5.
                 */
                public String mNumber5;		// 通信対象となるNumber5
                /**
                 * Number field 6.
                 */
                public String mNumber6;		// 通信対象となるNumber6
                /**
                 * Corresponds to the ICON_URI column.
                 */
                public String mIconUri;		// 通信対象となるIconUri
                /**
                 * Int flag for ICON_SEND_ENABLED.
                 */
                public int mIconSendEnabled;	// 通信対象となるIconSendEnabled
                /**
                 * Int flag for SEND_ENABLED.
                 */
                public int mSendEnabled;	// 通信対象となるSendEnabled
                /**
                 * Corresponds to LOOKUP_KEY.
                 */
                public String mLookupKey;	// Export先のlookup_key
            }
        }


        /**********************************************************************************************/
        /* 接近端末(WirelessApInfo)情報保持DB
        /**********************************************************************************************/
        /**
         * <pre>
         * WirelessApInfoテーブルの各カラム名を定義
         * </pre>
         */
        public static final class WirelessApInfo {

            /**
             * 参照・更新のエントリポイントの定義です。
             */
            public static final Uri CONTENT_URI = Uri.parse("content://"
                    + Settings.AUTHORITY + "/" + Settings.DATABASE_NAME + "/" + WirelessApInfo.TABLE_NAME);

            /**
             * AP情報を持つWirelessApInfoテーブル名(wirelessapinfo)
             */
            public static final String TABLE_NAME = "wirelessapinfo";

            /**
             * SSID と MAC Adressと BaseIDの定義
             */
            public static final String[] COLUMN_LIST = {
                    WirelessApInfo._ID,
                    WirelessApInfo.BASE_INDEX,
                    WirelessApInfo.SSID,
                    WirelessApInfo.MAC_ADDRESS
            };

            /**
             * DBのID  (Content Provider識別用ID)
             */
            public static final String _ID = BaseColumns._ID;

            /**
             * 接近済みBaseIDを識別するField
             */
            public static final String BASE_INDEX = "baseindex";

            /**
             * 通信対象となるBaseIndex初期値 (数値のため0)
             */
            public static final long BASE_INDEX_DEFAULT_VALUE = 0;

            /**
             * 接近端末DB に保持するAP情報のID範囲
             */
            public static final int WIRELESS_AP_DATA_START_ID = 1;	//AP情報Index 1～10まで対応 Len = 10固定
            /**
             * Both ends are included, so a loop over the AP slots must run while the ID is <= 10;
             * unlike the other tables, a new WirelessApInfoData leaves SSID and MAC address null
             * and the base index at 0.
             */
            public static final int WIRELESS_AP_DATA_END_ID = 10;	//AP情報Index 1～10まで対応 Len = 10固定

            /**
             * 接続済みSSIDの保持If
             */
            public static final String SSID = "ssid";

            /**
             * 通信対象となるSSIDの初期値
             */
            public static final String SSID_DEFAULT_VALUE = null;

            /**
             * 接続済みBaseのMAC AdressIf
             */
            public static final String MAC_ADDRESS = "macaddress";

            /**
             * 通信対象となるMAC AdressIf の初期値
             */
            public static final String MAC_ADDRESS_DEFAULT_VALUE = null;

            /**
             * 接近端末数情報を元に前回接続登録したBaseIfとSsidとMac Adress情報の参照を行う
             */
            public static class WirelessApInfoData {

                /**
                 * 既接続BaseIDを識別する参照改編Fieldのコンストラクタ
                 */
                public WirelessApInfoData() {

                    // BaseIndexを初期値で設定
                    this.mBaseIndex = (int) WirelessApInfo.BASE_INDEX_DEFAULT_VALUE;
                    // SSIDを初期値で設定
                    this.mSsid = WirelessApInfo.SSID_DEFAULT_VALUE;
                    // MAC Addressを初期値で設定
                    this.mMacAddress = WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE;
                }

                /**
                 * 既接続BaseIDの識別子設定
                 */
                public int mBaseIndex;
                /**
                 * 既接続SSIDの識別子設定
                 */
                public String mSsid;
                /**
                 * 既接続MAC Adressの識別子設定
                 */
                public String mMacAddress;
            }
        }
    }
}
