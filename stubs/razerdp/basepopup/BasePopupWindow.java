// Stand-in for the BasePopup library's BasePopupWindow (the registry serves it only for AndroidX,
// and this app is on the support library): a subclass builds its content in onCreateContentView,
// and the window shows it over the activity with the gravity and outside-touch rule it was given.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final View mContentView;
    private int mGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAllowDismissWhenTouchOutside(true);
    }

    public abstract View onCreateContentView();

    /** Inflates a layout as the popup's content, sized by its own layout params. */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) return null;
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.<T>findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        mPopupWindow.setOutsideTouchable(allow);
        mPopupWindow.setFocusable(allow);
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Shows the popup over the window of the context's activity. */
    public void showPopupWindow() {
        if (!(mContext instanceof android.app.Activity)) return;
        View decor = ((android.app.Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(decor, mGravity, 0, 0);
    }

    /** Shows the popup below the given view. */
    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor, 0, 0, mGravity);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
