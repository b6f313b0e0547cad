/*
 * Backs the search menu list, showing only the name of each HomePageProEntity in a
 * main_search_meun_list_item row. Entries are appended with addItems and never removed, and
 * callers must call notifyDataSetChanged after adding. Rows are recycled through a holder that
 * caches the name view.
 */
package com.garnelio.code;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnelio.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索菜单列表的适配器
 *
 */
public class SearchMenuAdapter extends BaseAdapter {
    
    private LayoutInflater inflater = null ;
    /**
     * Private, so addItems is the only way to fill it.
     */
    private List<HomePageProEntity> items = null ;
    
    
    public SearchMenuAdapter (Context context){
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<HomePageProEntity>() ;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position, and getItemId returns it too, so ids follow positions
        // rather than entities.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchMenuHolder holder ;
        if(convertView == null){
            holder = new SearchMenuHolder();
            // Inflated only when there is no view to reuse; the holder tag then saves the
            // findViewById lookup on later calls.
            convertView = inflater.inflate(R.layout.main_search_meun_list_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_proname);
            convertView.setTag(holder);
            
        }else{
            holder = (SearchMenuHolder)convertView.getTag();
        }
        
        HomePageProEntity entity = items.get(position);
        holder.nameView.setText(entity.getName());
        
        return convertView;
    }
    
    public void addItems(List<HomePageProEntity> homepageItems){
        if(homepageItems != null)
            items.addAll(homepageItems);
    }
    
    class SearchMenuHolder{
        TextView nameView ;
    }
}
