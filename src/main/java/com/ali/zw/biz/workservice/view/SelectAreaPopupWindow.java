/*
 * A popup that walks the user through choosing a city, then a district, then a town, starting from
 * code 330000, and hands the joined names and codes to an OnAreaSelectListener. Each tab carries
 * an AreaBean whose unique code is the parent code for that level's list. Selecting a tab records
 * its index in currentPosition and calls getArea, whose result fills the RecyclerView. Picking a
 * row in the adapter updates the three level beans, rebuilds the tabs and selects the next one,
 * which triggers the next load. The popup closes once a town is picked or a level comes back
 * empty.
 */
package com.ali.zw.biz.workservice.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.AreaBean;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;
import com.ali.zw.biz.workservice.adapter.SelectAreaAdapter;
import com.ali.zw.framework.utils.Tools;
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectAreaPopupWindow extends BasePopupWindow {

    private TabLayout tabLayout;
    private RecyclerView rvSelectArea;

    private SelectAreaAdapter mAdapter;

    private Context mContext;

    private WorkFilterPresenter presenter = new WorkFilterPresenter(ChoreRepo.getInstance());
    /**
     * At most one area request is live: getArea disposes the previous one before subscribing, and
     * onDismiss disposes the last one.
     */
    private Disposable disposable;

    private OnAreaSelectListener mOnAreaSelectListener;
    private String parentCode;

    /**
     * There is one bean per level. Its unique code is the parent code used to load that level's
     * list, and its id is the row index last picked there, with -1 meaning none. Its name is the
     * text shown on the tab. The city bean starts at 330000, so the first tab loads the top level.
     */
    private AreaBean cityAreaBean = new AreaBean("330000","请选择");
    private AreaBean disAreaBean = new AreaBean("","");
    private AreaBean townAreaBean = new AreaBean("","");

    /**
     * Index of the level being shown: 0 for city, 1 for district, 2 for town. Both getArea and the
     * adapter callback branch on it.
     */
    private int currentPosition = 0;

    public SelectAreaPopupWindow(Context context, String code){
        super(context);
        mContext = context;
        parentCode = code;
        init();
        setListener();
    }

    private void init(){
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_select_area);
        rvSelectArea = (RecyclerView) findViewById(R.id.rv_select_area);
        mAdapter = new SelectAreaAdapter();

        // Only the close icon, a finished choice or an empty level dismiss the popup.
        setAllowDismissWhenTouchOutside(false);

        findViewById(R.id.iv_select_area_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rvSelectArea.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rvSelectArea.setAdapter(mAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab != null){
                    // Every tab is built by setTabLayout with an AreaBean tag, so the cast holds,
                    // and the tag's code is the parent whose children are listed.
                    AreaBean tempBean = (AreaBean) tab.getTag();
                    currentPosition = tab.getPosition();
                    getArea(tempBean.getUniqueCode());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Adding the first tab to the empty layout selects it, which runs onTabSelected and loads
        // the list for 330000.
        setTabLayout(cityAreaBean);
    }

    /**
     * Loads the children of code into the list, then marks and scrolls to the row picked earlier
     * at the current level. The list is hidden while loading so the previous level's rows are not
     * shown.
     */
    private void getArea(String code){
        if(disposable != null){
            disposable.dispose();
        }
        rvSelectArea.setVisibility(View.GONE);
        disposable = presenter.getAreaInfo(code).subscribe(new Consumer<List<AreaBean>>() {
            @Override
            public void accept(List<AreaBean> areaBeans) throws Exception {
                // id is the row index picked earlier at this level, or -1 if nothing was picked.
                // For example, it is 3 on returning to the city tab after the city at row 3 was
                // chosen.
                int id;
                switch (currentPosition){
                    case 0:
                        id = cityAreaBean.getId();
                        break;
                    case 1:
                        id = disAreaBean.getId();
                        break;
                    default:
                        id = townAreaBean.getId();
                        break;
                }
                // The first entry whose name contains 本级 is dropped before indexing, so stored ids
                // refer to positions in the list as the adapter shows it.
                AreaBean superiorBean = null;
                for (AreaBean bean : areaBeans) {
                    if(!TextUtils.isEmpty(bean.getName()) && bean.getName().contains("本级")){
                        superiorBean = bean;
                        break;
                    }
                }
                if(superiorBean != null){
                    areaBeans.remove(superiorBean);
                }

                // The row at id is marked as long as at least one remaining entry has a non-empty
                // name without 本级 and id falls inside the list.
                for (AreaBean bean : areaBeans) {
                    if(!TextUtils.isEmpty(bean.getName()) && !bean.getName().contains("本级")){
                        if(areaBeans.size() > id && id != -1){
                            areaBeans.get(id).setSelect(true);
                        }
                    }
                }
                mAdapter.setData(areaBeans);
                // An empty result means the parent has no lower level, so the choice ends here.
                // For city code C and district code D, the codes read 330000,C,D and the names
                // read 浙江省 followed by the city and district names.
                if(areaBeans.size() == 0){
                    String result = "浙江省,"+ cityAreaBean.getName() +","+ disAreaBean.getName();
                    String resultCode = cityAreaBean.getUniqueCode()+","+ disAreaBean.getUniqueCode()+","+townAreaBean.getUniqueCode();
                    if(mOnAreaSelectListener != null){
                        mOnAreaSelectListener.onSelect(result,resultCode);
                    }
                    dismiss();
                }else {
                    // Scroll back to the earlier pick, or to the top when this level has none.
                    if(id != -1){
                        rvSelectArea.smoothScrollToPosition(id);
                    }else {
                        rvSelectArea.smoothScrollToPosition(0);
                    }

                    rvSelectArea.setVisibility(View.VISIBLE);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the list stays hidden and only a toast reports the error.
                Tools.showToast(ExceptionResolver.msgFor(throwable));
            }
        });

    }

    private void setListener(){
        // A row picked in the adapter advances the choice by one level; id is that row's index in
        // the list shown.
        mAdapter.setListener(new SelectAreaAdapter.OnSelectAreaListener() {
            @Override
            public void onSelect(AreaBean bean,int id) {
                switch (currentPosition){
                    case 0:
                        cityAreaBean.setName(bean.getName());
                        cityAreaBean.setId(id);
                        // Choosing a city clears any earlier district pick and stores the city's
                        // code on the district bean, so the district tab loads that city's
                        // children.
                        disAreaBean.setId(-1);
                        disAreaBean.setName("请选择");
                        disAreaBean.setUniqueCode(bean.getUniqueCode());
                        // Rebuilding removes and re-adds every tab. Adding to the empty layout
                        // selects the first tab, which resets currentPosition to 0 and starts a
                        // city load. Setting the position afterwards and selecting the new tab
                        // makes getArea dispose that load and fetch the next level instead.
                        setTabLayout(cityAreaBean,disAreaBean);
                        currentPosition = 1;
                        if(tabLayout.getTabAt(currentPosition) != null){
                            tabLayout.getTabAt(currentPosition).select();
                        }
                        break;
                    case 1:
                        disAreaBean.setName(bean.getName());
                        disAreaBean.setId(id);
                        // The town bean likewise takes the chosen district's code as the parent of
                        // the town list.
                        townAreaBean.setName("请选择");
                        townAreaBean.setUniqueCode(bean.getUniqueCode());
                        setTabLayout(cityAreaBean,disAreaBean,townAreaBean);
                        currentPosition = 2;
                        if(tabLayout.getTabAt(currentPosition) != null){
                            tabLayout.getTabAt(currentPosition).select();
                        }
                        break;
                    case 2:
                        // A town completes the choice. For city C, district D and town T, the
                        // codes read 330000,C,D,T and the names read 浙江省 followed by the three
                        // chosen names.
                        String result = "浙江省,"+ cityAreaBean.getName() +","+ disAreaBean.getName() +","+ bean.getName();
                        String codeResult = cityAreaBean.getUniqueCode()+","+disAreaBean.getUniqueCode()+","+townAreaBean.getUniqueCode()+","+bean.getUniqueCode();
                        if(mOnAreaSelectListener != null){
                            mOnAreaSelectListener.onSelect(result,codeResult);
                        }
                        dismiss();
                        break;
                }

            }
        });
    }
    /**
     * Replaces all tabs with one per non-null bean, in argument order. Each tab is tagged with its
     * bean so onTabSelected can read the code.
     */
    private void setTabLayout(AreaBean... bean){
        tabLayout.removeAllTabs();
        if (bean != null) {
            for (AreaBean areaBean : bean) {
                if(areaBean != null){
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(areaBean.getName());
                    tab.setTag(areaBean);
                    tabLayout.addTab(tab);
                }

            }
        }
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_window_select_area);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content in vertically from a full offset to its place over 400 ms; dismissal
        // runs the reverse.
        return getTranslateVerticalAnimation(1, 0, 400);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 400);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancels a request still running so its callback cannot fill or dismiss a closed popup.
        if(disposable != null){
            disposable.dispose();
        }
    }

    public void setListener(OnAreaSelectListener listener){
        mOnAreaSelectListener = listener;
    }

    /**
     * Receives comma-separated names and codes, from the province down to the deepest level
     * chosen.
     */
    public interface OnAreaSelectListener{
        void onSelect(String areaName,String areaCode);
    }




}
