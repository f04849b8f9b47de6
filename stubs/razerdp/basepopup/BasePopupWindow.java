// Stand-in for the BasePopup library's BasePopupWindow (razerdp.basepopup, support-library 2.x line, which no
// registry reached here serves): a system PopupWindow around the content view that the subclass builds in
// onCreateContentView (called from this constructor, so subclass constructors can look views up), shown centred
// over the activity or dropped from an anchor, with the subclass's show/dismiss animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private boolean mAllowDismissWhenTouchOutside = true;
    private int mPopupGravity = Gravity.NO_GRAVITY;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(mContentView, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(this);
        // Touches outside the content close the popup only while that is allowed.
        mPopupWindow.setTouchInterceptor((v, event) -> {
            boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                    || (event.getAction() == MotionEvent.ACTION_DOWN
                    && (event.getX() < 0 || event.getY() < 0
                    || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()));
            return outside && !mAllowDismissWhenTouchOutside;
        });
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    /** The colour drawn behind the content (0: none). */
    public void setBackground(int color) {
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        mAllowDismissWhenTouchOutside = allow;
    }

    public boolean isAllowDismissWhenTouchOutside() {
        return mAllowDismissWhenTouchOutside;
    }

    public void setPopupGravity(int gravity) {
        mPopupGravity = gravity;
    }

    public int getPopupGravity() {
        return mPopupGravity;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Moves the content vertically by fractions of its own height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    /** Shows the popup over the activity window, placed by the popup gravity (centred when none is set). */
    public void showPopupWindow() {
        Activity activity = findActivity(mContext);
        if (activity == null) {
            return;
        }
        int gravity = mPopupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : mPopupGravity;
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        startShowAnimation();
    }

    /** Shows the popup below the anchor, aligned by the popup gravity. */
    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor, 0, 0, mPopupGravity == Gravity.NO_GRAVITY ? Gravity.START : mPopupGravity);
        startShowAnimation();
    }

    private View mAutoShowInputView;

    /** With show true, the given field takes focus and the soft keyboard opens whenever the popup shows. */
    public void setAutoShowInputMethod(View view, boolean show) {
        mAutoShowInputView = show ? view : null;
    }

    private void startShowAnimation() {
        if (mAutoShowInputView != null) {
            mPopupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            mAutoShowInputView.requestFocus();
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(mAutoShowInputView, 0);
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            mContentView.startAnimation(animation);
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Plays the dismiss animation, if any, then closes the popup. */
    public void dismiss() {
        if (!mPopupWindow.isShowing()) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            mPopupWindow.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mPopupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        mContentView.startAnimation(animation);
    }

    @Override
    public void onDismiss() {
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
