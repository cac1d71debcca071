/*
 * Keeps one static SoundPool and a map from sound keys to SoundPool sample ids. Its static methods
 * arrange for a sound to play when a sample finishes loading, rather than playing it at once.
 */
package widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayUtils {
    /**
     * Allows up to 2 simultaneous streams on the system audio stream; the last argument is the
     * sample-rate quality, set to 0.
     */
    public static SoundPool mSoundPlayer = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
    public static HashMap<Integer, Integer> musicId = new HashMap();
    public static SoundPlayUtils soundPlayUtils;
    static Context mContext;

    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            // Creates the instance on the first call and returns that same instance afterwards.
            soundPlayUtils = new SoundPlayUtils();
        }
        return soundPlayUtils;
    }

    public static void playFlag() {
        // SoundPool holds one load-complete listener, so this replaces any listener set by
        // playBox. The sample stored under key 2 then plays at full volume, once and unlooped, the
        // next time any sample finishes loading.
        mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mSoundPlayer.play(musicId.get(2), 1, 1, 0, 0, 1);
            }
        });
    }

    public static void playBox() {
        mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Same pattern as playFlag, but plays the sample stored under key 1.
                mSoundPlayer.play(musicId.get(1), 1, 1, 0, 0, 1);
            }
        });
    }

}
