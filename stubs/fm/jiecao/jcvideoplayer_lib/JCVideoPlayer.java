/*
 * Stand-in for the JieCao video player view (fm.jiecao:jiecaovideoplayer, on no registry this build
 * reaches): a VideoView with a thumbnail and a start button on top; the button starts the video set
 * with setUp. releaseAllVideos stops the one playing.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public class JCVideoPlayer extends FrameLayout {
    private static JCVideoPlayer playing;

    public final ImageView thumbImageView;
    public final ImageView startButton;
    private final VideoView video;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        thumbImageView = new ImageView(context);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            releaseAllVideos();
            thumbImageView.setVisibility(GONE);
            startButton.setVisibility(GONE);
            playing = this;
            video.start();
        });
    }

    /** The video at url, titled title; true once it is set. */
    public boolean setUp(String url, String title) {
        video.setVideoURI(Uri.parse(url));
        return true;
    }

    public static void releaseAllVideos() {
        if (playing != null) {
            playing.video.stopPlayback();
            playing.thumbImageView.setVisibility(VISIBLE);
            playing.startButton.setVisibility(VISIBLE);
            playing = null;
        }
    }
}
