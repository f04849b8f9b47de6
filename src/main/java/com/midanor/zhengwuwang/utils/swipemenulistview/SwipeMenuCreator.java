package com.midanor.zhengwuwang.utils.swipemenulistview;

/**
 * 怎样往列表中添加Item，scroll under swiped item . <br>
 */
public interface SwipeMenuCreator {

	// 怎样创建一个控件
    void create(SwipeMenu menu);
}
