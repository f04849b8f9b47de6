/*
 * Popup with two lists for choosing a city: one shows city groups, the other the cities of the
 * selected group. The constructor stores the current city's web id and name, then init inflates
 * the layout, sets popup options and runs initView. initView loads the current city's parent group
 * and the group list from CityChangeBlf and fills both adapters. Clicking a group reloads
 * cityInfoList for it and refreshes both adapters; clicking a city records it in entity and
 * dismisses the popup. On dismiss, the background popup and the registered listener are notified,
 * and a chosen city becomes the new current group and choice.
 */
package com.eldero.android.zhejiang.application.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.CityChooseListAdapter;
import com.eldero.android.zhejiang.application.control.adapter.CityListAdapter;
import com.eldero.android.zhejiang.application.model.blf.CityChangeBlf;
import com.eldero.android.zhejiang.application.model.entity.CityGroupEntity;
import com.eldero.android.zhejiang.application.model.entity.CityListEntity;

import java.util.ArrayList;

/**
 * @Description 城市选择切换的pop控制 
 *
 */
public class SpinerPopWindow extends PopupWindow {

    private Context mContext;
    private View view;
    private ListView cityListView,citychooesListView ;  
    /**
     * Must be set through setOnWebIdChangeListener before the popup is dismissed, because
     * onDismiss calls it without a null check.
     */
    private OnPopwindowDismissListener dismissListener;
    private ArrayList<CityListEntity> cityInfoList = new ArrayList<CityListEntity>();
    private CityListAdapter cityListAdapter;
    private CityChooseListAdapter chooseListAdapter;
    /**
     * Null until a city row is clicked, and it stays set afterwards, so getCityEntity returns the
     * last city picked.
     */
    private CityListEntity entity = null;
    private ArrayList<CityGroupEntity> cityGroupList = new ArrayList<CityGroupEntity>();
    private CityChangeBlf cityChangeBlf; 
    /**
     * Defaults only: the constructor overwrites group and choose, and initView replaces pid with
     * the current city's parent.
     */
    private String group = "1", pid = "1",choose = "浙江省";
    private PopWindowBackground popWindowBackground = null;
    
    
    /**
     * 构造器 
     * @param context 
     * @param group 当前城市的webid 
     * @param choose  当前选中的城市 
     * @param popWindowBackground 背景控制 
     */
    public SpinerPopWindow(Context context,String group,String choose,PopWindowBackground popWindowBackground) {
        super(context);
        this.mContext = context;
        this.group = group;
        this.choose = choose;
        this.popWindowBackground = popWindowBackground;
        init();
    }  

  @SuppressWarnings("deprecation")
private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_city_change, null);  
        this.setContentView(view);  
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets the back key or a touch outside dismiss the popup;
        // the background drawable set below is what makes outside touches register on older
        // platforms.
        this.setFocusable(true);  
        this.setOutsideTouchable(true);
        // ARGB 0xe6ffffff is white with alpha 0xe6 = 230 of 255, about 90% opaque.
        ColorDrawable dw = new ColorDrawable(0xe6ffffff);  //透明度设置
        this.setBackgroundDrawable(dw); 
        cityListView = (ListView) view.findViewById(R.id.city_list);  
        citychooesListView = (ListView) view.findViewById(R.id.city_chooes_list);  
        // A cache color hint of 0 is transparent, which stops a solid flash behind rows while they
        // scroll over the translucent background.
        cityListView.setCacheColorHint(0);
        citychooesListView.setCacheColorHint(0);
        initView();
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // popWindowBackground from the constructor is dismissed first, so a null argument
                // there would throw here.
                popWindowBackground.dismiss();
                // The listener runs before group and choose are updated below, but it can already
                // read the new choice through getCityEntity.
                dismissListener.popwindowDisemiss();
                // A dismiss without a city click leaves entity null, and the current city stays
                // unchanged.
                if(entity != null){
                	group = entity.getWebid();
                	choose = entity.getCitySon();
                	// Marks the chosen city in whichever group's list is loaded at this point,
                	// which may differ from the group first shown.
                	cityListAdapter.notifyData(cityInfoList,choose);
                }
            }
        });
    } 
    private void initView() {    
    	cityChangeBlf = new CityChangeBlf(mContext, null);
    	CityListEntity city = cityChangeBlf.getCity(group);
    	// The current city's parent becomes pid, so the city list opens on the current city's
    	// group.
    	pid = city.getCityParent();
    	cityGroupList = cityChangeBlf.getCitygroup();
    	// Must run after pid is set and before the adapter is built, because it replaces
    	// cityInfoList with a new list.
    	getData();
    	cityListAdapter= new CityListAdapter(mContext,cityInfoList, choose);
        cityListView.setAdapter(cityListAdapter);
        cityListView.setOnItemClickListener(citysClickListener);
        
        chooseListAdapter= new CityChooseListAdapter(mContext,cityGroupList, pid);
        citychooesListView.setAdapter(chooseListAdapter);
        citychooesListView.setOnItemClickListener(onItemClickListener);
        
        // The loop does not stop at the first match, so if several cities share the web id, the
        // last match is selected.
        for(int i = 0;i< cityInfoList.size();i++){
        	if(cityInfoList.get(i).getWebid().equals(group)){
            	cityListView.setSelection(i);
            }
        }
        for(int i=0;i<cityGroupList.size();i++){
        	// city.getCityParent() still equals pid at this point, so this selects the current
        	// group's row.
        	if(cityGroupList.get(i).getGroupId().equals(city.getCityParent())){
        		citychooesListView.setSelection(i);
        	}
        }
    } 
  
    /**
     * Returns null until a city row has been clicked.
     */
    public CityListEntity getCityEntity(){
    	return entity;
    }
    
    /**
     * Called once per dismiss, from the popup's OnDismissListener.
     */
    public interface OnPopwindowDismissListener {  
        void popwindowDisemiss();
    }  
    
    public void setOnWebIdChangeListener(OnPopwindowDismissListener dismissListener) {  
        this.dismissListener = dismissListener;  
    }  
    
    private AdapterView.OnItemClickListener citysClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes the list loaded for the group clicked last, which is the list last
			// handed to the city adapter.
			entity = cityInfoList.get(position);
			SpinerPopWindow.this.dismiss();
		}
	};
    
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// getData replaces cityInfoList with a new list object, so the city adapter must be
			// handed that list through notifyData, or it would keep showing the old group.
			pid = cityGroupList.get(position).getGroupId();
			getData();
			chooseListAdapter.notifyData(pid);
			cityListAdapter.notifyData(cityInfoList);
		}
	};
    
    /**
     * Replaces cityInfoList rather than filling it, so anything still holding the old list keeps
     * the old contents.
     */
    private void getData(){
		cityInfoList =  cityChangeBlf.getCitylist(pid);
	}
}
