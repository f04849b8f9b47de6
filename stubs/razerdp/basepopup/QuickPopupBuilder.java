// Stand-in for the BasePopup library's QuickPopupBuilder (razerdp.basepopup): builds a QuickPopup from a layout
// and a QuickPopupConfig.
package razerdp.basepopup;

import android.content.Context;

import razerdp.widget.QuickPopup;

public class QuickPopupBuilder {

    private final Context mContext;
    private int mLayoutId;
    private QuickPopupConfig mConfig = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        mContext = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        mConfig = config;
        return this;
    }

    public QuickPopup build() {
        return new QuickPopup(mContext, mLayoutId, mConfig);
    }
}
