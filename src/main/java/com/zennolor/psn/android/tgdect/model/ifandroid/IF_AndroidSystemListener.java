package com.zennolor.psn.android.tgdect.model.ifandroid;

import com.zennolor.psn.android.tgdect.model.TELEPHONE_STATE;

/**
 * IF_AndroidSystem からのイベント通知を受けるリスナーです
 */
public interface IF_AndroidSystemListener {

    /**
     * 電話状態変化イベント通知
     */
    public abstract void telephoneStateChanged(final TELEPHONE_STATE ts);

    /**
     * 離席検出Sensorイベント 通知
     */
    public abstract void proximitySensorChanged(boolean isFar);
}
