/*
 * Wraps a SoundPool that allows four streams at once on the music stream, mapping caller-chosen
 * indexes to loaded sound ids; initSounds must run before addSound or playSound.
 */
package com.obrevo.guogege.ui.profile.coupon;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * SoundPool 封装: 按编号加载和播放短音效
 */
public class SoundManager {

    private SoundPool mSoundPool;
    private SparseIntArray mSoundPoolMap;
    private Context mContext;

    public void initSounds(Context context) {
        mContext = context;
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new SparseIntArray();
    }

    public void addSound(int index, int soundId) {
        mSoundPoolMap.put(index, mSoundPool.load(mContext, soundId, 1));
    }

    public void playSound(int index) {
        // Plays at full volume on both channels, once, at normal rate. An index that was never
        // added maps to 0, because SparseIntArray returns 0 for missing keys.
        mSoundPool.play(mSoundPoolMap.get(index), 1, 1, 1, 0, 1f);
    }
}
