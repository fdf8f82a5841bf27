package com.zennolor.psn.android.tgdect.middle;

/**
 * HDVCM内のアドレス表現用のインタフェース
 */
public interface HdvcmAddress {
    /**
     * UserNameを取得する.
     * @return ユーザー名文字列
     */
    String getUserName();

    /**
     * 表示名を設定する.
     * @param name displayname
     */
    void setDisplayName(String name);

    /**
     * DisplayNameを取得する.
     * @return 表示名文字列
     */
    String getDisplayName();

    /**
     * sip uri の文字列を返す.
     * @return sip uri文字列
     */
    String asStringUriOnly();

    /**
     * アドレスの文字列表現を返す.
     * @return アドレス文字列
     */
    @Override
    String toString();
}
