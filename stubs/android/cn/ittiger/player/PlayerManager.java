/*
 * 替身：视频播放库（cn.ittiger.player）的播放管理类，一个小型可用替代：
 * 全应用同一时刻只有一个 VideoPlayerView 在播放，pause() 暂停它，release() 停止它并回到封面。
 */
package cn.ittiger.player;

public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private VideoPlayerView mCurrent;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void pause() {
        if (mCurrent != null) {
            mCurrent.pausePlayback();
        }
    }

    public void release() {
        if (mCurrent != null) {
            VideoPlayerView current = mCurrent;
            mCurrent = null;
            current.stopPlayback();
        }
    }

    /** 开始播放 view 之前先停掉另一个正在播放的。 */
    void setCurrent(VideoPlayerView view) {
        if (mCurrent != null && mCurrent != view) {
            release();
        }
        mCurrent = view;
    }

    /** view 播完或出错后不再是当前播放者。 */
    void clearCurrent(VideoPlayerView view) {
        if (mCurrent == view) {
            mCurrent = null;
        }
    }
}
