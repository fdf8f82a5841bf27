package com.zennolor.psn.android.tgdect.middle;

/**
 * 途中の進捗状況
 *
 */
public interface Progress {

    /**
     * 途中の進捗状況を返します。
     * @return 現在の進捗を返します。
     */
    int getProgress();
    
    /**
     * 途中の進捗状況を返します。
     * @return 全体の進捗を返します。
     */
    int getTotal();
}
