/*
 * 替身：视频播放库（cn.ittiger.player）的播放视图，平台 VideoView 之上的小型可用替代。
 * bind 之后显示封面（getThumbImageView）与播放图标；点一下开始播放，播放中点一下暂停，再点继续；
 * 播完或出错回到封面。布局按完整类名生成它。
 */
package cn.ittiger.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class VideoPlayerView extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private final VideoView mVideoView;
    private final ImageView mThumbImageView;
    private final TextView mTitleView;
    private final ImageView mStartView;
    private String mUrl;
    private int mState = STATE_IDLE;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbImageView = new ImageView(context);
        addView(mThumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding, padding, padding);
        mTitleView.setVisibility(View.GONE);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartView = new ImageView(context);
        mStartView.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                PlayerManager.getInstance().clearCurrent(VideoPlayerView.this);
                stopPlayback();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PlayerManager.getInstance().clearCurrent(VideoPlayerView.this);
                stopPlayback();
                return true;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUrl == null) {
                    return;
                }
                if (mState == STATE_PLAYING) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
        });
    }

    /** 绑定要播放的地址与标题（空标题不显示），回到封面。 */
    public void bind(String url, String title) {
        PlayerManager.getInstance().clearCurrent(this);
        stopPlayback();
        mUrl = url;
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public ImageView getThumbImageView() {
        return mThumbImageView;
    }

    private void startPlayback() {
        PlayerManager.getInstance().setCurrent(this);
        if (mState == STATE_IDLE) {
            mVideoView.setVideoURI(Uri.parse(mUrl));
        }
        mThumbImageView.setVisibility(View.GONE);
        mStartView.setVisibility(View.GONE);
        mState = STATE_PLAYING;
        mVideoView.start();
    }

    void pausePlayback() {
        if (mState == STATE_PLAYING) {
            mVideoView.pause();
            mState = STATE_PAUSED;
            mStartView.setVisibility(View.VISIBLE);
        }
    }

    void stopPlayback() {
        mVideoView.stopPlayback();
        mState = STATE_IDLE;
        mThumbImageView.setVisibility(View.VISIBLE);
        mStartView.setVisibility(View.VISIBLE);
    }
}
