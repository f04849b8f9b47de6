// Stand-in for the BasePopup library's QuickPopupConfig (razerdp.basepopup): the gravity of a quick popup and
// the click listeners of its views, each one optionally closing the popup.
package razerdp.basepopup;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

public class QuickPopupConfig {

    private int gravity = Gravity.NO_GRAVITY;
    private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();
    private final SparseArray<Boolean> dismissOnClick = new SparseArray<>();

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    /** Sets each listener on its view of the popup's content. */
    public void bindClicks(final BasePopupWindow popup) {
        for (int i = 0; i < clicks.size(); i++) {
            final int id = clicks.keyAt(i);
            final View.OnClickListener listener = clicks.valueAt(i);
            View view = popup.findViewById(id);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (Boolean.TRUE.equals(dismissOnClick.get(id))) {
                    popup.dismiss();
                }
            });
        }
    }

    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener, boolean dismissWhenClick) {
        clicks.put(viewId, listener);
        dismissOnClick.put(viewId, dismissWhenClick);
        return this;
    }
}
