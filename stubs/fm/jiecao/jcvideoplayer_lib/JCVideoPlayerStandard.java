/*
 * Stand-in for the JieCao player's standard view (fm.jiecao:jiecaovideoplayer, on no registry this
 * build reaches): the player of JCVideoPlayer as it is.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
