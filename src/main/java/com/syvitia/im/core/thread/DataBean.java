/*
 * Serializable result holder: a lazily created item list plus status fields such as retCode,
 * message and flags. addData and addObject fill the list and record an element's runtime class in
 * _class. getCount and getItem read the list without creating it, and isSuccess treats retCode 0
 * as success.
 */
package com.syvitia.im.core.thread;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据信息
 *
 */
public class DataBean<T> implements Serializable {
    public static final long serialVersionUID = -8088037237008750931L;
    public List<T> list;
    public String message;
    public int retCode;
    public long runTime;
    public boolean result;
    public boolean snsIsFirstAdd;
    public int snsCount;
    public String url;
    public Class _class;
    public long operType;

    public DataBean() {
        snsIsFirstAdd = false;
        snsCount = 0;
        result = false;
    }

    /**
     * _class comes from the list's first element, not the added ones: adding [b] to a list holding
     * [a] records a's class.
     */
    public void addData(List<T> objectList) {
        getList().addAll(objectList);
        if (list.size() > 0) {
            this._class = list.get(0).getClass();
        }
    }
    public void addObject(T object) {
        getList().add(object);
        // A null element is still appended but leaves _class unchanged.
        if (object != null) {
            this._class = object.getClass();
        }
    }
    public void clear() {
        if(list != null){
            list.clear();
        }
    }

    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }
    /**
     * Returns null for negative or past-the-end positions, e.g. position 3 on a three-item list.
     */
    public T getItem(int position) {
    	if (position < 0) {
			return null;
		}
        if (position < getCount()) {
            if (list == null) {
                return null;
            } else {
                return list.get(position);
            }
        } else {
            return null;
        }
    }

    public List<T> getList() {
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }
    public boolean isSuccess() {
        return (retCode == 0);
    }



}
