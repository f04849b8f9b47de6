/*
 * Renders one selectable card-area row with an icon, a label built from the area's aab302 value, a
 * status text and an optional divider. setValue binds an Area and decides whether the row can be
 * selected. A click toggles the icon and reports this view to the registered Consumer. unSelected
 * lets the owner clear the icon from outside without firing anything.
 */
package cn.com.norronix.zjessc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronix.zjessc.R;
import cn.com.norronix.zjessc.callback.Consumer;
import cn.com.norronix.zjessc.model.Area;

public class RadioAreaView extends RelativeLayout {
    View areaIv;
    TextView areaTv;
    TextView statusTv;
    View divideView;
    public Area area;
    Consumer<RadioAreaView> itemClickListener;

    public RadioAreaView(Context context) {
        this(context, null);
    }

    public RadioAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Padding comes from the x20 dimension and is applied to the left and top only; right and
        // bottom stay zero.
        int padding = getResources().getDimensionPixelOffset(R.dimen.x20);
        setPadding(padding, padding, 0, 0);
        // Inflating with this as root attaches the layout to this view and returns it, so view is
        // this RelativeLayout and the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.zj_essc_merge_radio_area, this);
        areaIv = view.findViewById(R.id.areaIv);
        areaTv = view.findViewById(R.id.areaTv);
        statusTv = view.findViewById(R.id.statusTv);
        divideView = view.findViewById(R.id.divideView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks only count while the icon is visible. setValue hides the icon for code
                // "-1", which makes that row inert.
                if (areaIv.getVisibility() == View.VISIBLE) {
                    // The new icon state is the opposite of this row's own selected flag, not the
                    // icon's flag. Repeated clicks therefore give the same icon state unless
                    // something changes the row's flag.
                    areaIv.setSelected(!v.isSelected());
                    if (itemClickListener != null) {
                        itemClickListener.accept(RadioAreaView.this);
                    }
                }
            }
        });
    }

    public void setItemClickListener(Consumer<RadioAreaView> listener) {
        itemClickListener = listener;
    }

    /**
     * Clears only the icon; the item listener is not called.
     */
    public void unSelected() {
        areaIv.setSelected(false);
    }

    /**
     * area must be non-null. It stays in the public field, where the Consumer that receives this
     * view can read which area was picked.
     */
    public void setValue(Area area) {
        this.area = area;
        areaTv.setText("发卡地：" + area.aab302);
        String status = area.getCardStatus();
        statusTv.setText(status);
        areaIv.setVisibility("-1".equals(area.code) ? INVISIBLE : VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so the row height does not change.
     */
    public void showDivide(boolean enable) {
        divideView.setVisibility(enable ? VISIBLE : INVISIBLE);
    }
}
