// Stand-in for the BasePopup library's QuickPopup (razerdp.widget): a popup of one layout whose views get the
// click listeners of its QuickPopupConfig; a listener marked so closes the popup after it runs.
package razerdp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.QuickPopupConfig;

public class QuickPopup extends BasePopupWindow {

    public QuickPopup(Context context, int layoutId, QuickPopupConfig config) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, (ViewGroup) getContentView(), true);
        setPopupGravity(config.getGravity());
        config.bindClicks(this);
    }

    @Override
    public View onCreateContentView() {
        return new FrameLayout(getContext());
    }
}
