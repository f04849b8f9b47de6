package com.ali.zw.common.uikit.binder.click;

import java.util.ArrayList;

/**
 * The click observers a holder, header or adapter carries; dispatchObserver hands observers on to
 * a nested one.
 */
public abstract class OnItemClick {

    public abstract void dispatchObserver(OnItemClickObserver onItemClickObserver);

    public abstract void dispatchObserver(ArrayList<OnItemClickObserver> list);

    public abstract void addObserver(OnItemClickObserver onItemClickObserver);

    public abstract void addObserver(ArrayList<OnItemClickObserver> list);

    public abstract void removeObserver(OnItemClickObserver onItemClickObserver);

    public abstract void removeAll();

    public abstract ArrayList<OnItemClickObserver> getObserverList();
}
