/*
 * Shared base for the list adapters: subclasses supply only getView, while count, item lookup and
 * ids come from the held list.
 */
package com.valnozo.bbnetwork.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @ClassName: ModelListAdapter
 * @Description: 列表适配器的公共部分：数据列表（null按空列表）与上下文，子类只负责行视图
 */
public abstract class ModelListAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;

    public ModelListAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Not null-guarded. The list calls this only for positions under getCount, which is zero
        // for a null list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
