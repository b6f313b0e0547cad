/*
 * Backs the list of the user's own conversion records. Each row shows a coin amount derived from
 * the record's monetary value, and a time and date cut from its created string. When the record's
 * conObject JSON decodes to at least one goods entry, the row also shows that entry's title and
 * image. Row views are reused through a tag-held holder, and images come from DrawableLoader,
 * arriving later through TagImageCallback when not cached.
 */
package com.garnelio.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.SettingStore;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConvertMyAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Reassigned on every getView call, so it is valid only for the row being bound.
     */
    private MyViewHolder holder = null;
    public List<ConvertMyEntity> records = null;
    ListView listView = null;
    private DrawableLoader imageLoader = null;
    /**
     * Replaced by parseGoods for each bound row, so it reflects the last row bound.
     */
    public List<CodeGoodsListEntiy> goods = null;

    class MyViewHolder {

        ImageView icon = null;
        TextView name = null;
        TextView lovecoin = null;
        TextView time = null;
        TextView date = null;
        ImageView flagIcon = null;

    }

    public ConvertMyAdapter(Context context, ListView listView) {

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.imageLoader = new DrawableLoader();
        records = new ArrayList<ConvertMyEntity>();
        goods = new ArrayList<CodeGoodsListEntiy>();
        this.listView = listView;
    }

    public int getCount() {
        return records.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the record.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public void addRecords(List<ConvertMyEntity> list) {
        // Appends, so repeated loads accumulate rows; a null list is ignored.
        if (list != null) {
            records.addAll(list);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View contentView, ViewGroup arg2) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.convert_my_item, null);
            holder = new MyViewHolder();
            holder.icon = (ImageView) contentView
                    .findViewById(R.id.imgview_convert_pro_icon);
            holder.flagIcon = (ImageView) contentView
                    .findViewById(R.id.imgview_convert_pro_flag_icon);
            holder.lovecoin = (TextView) contentView
                    .findViewById(R.id.txt_convert_pro_lovecoin);
            holder.name = (TextView) contentView
                    .findViewById(R.id.txt_convert_pro_name);
            holder.time = (TextView) contentView
                    .findViewById(R.id.txt_convert_pro_time);
            holder.date = (TextView) contentView
                    .findViewById(R.id.txt_convert_pro_date);
            contentView.setTag(holder);
        } else {
            holder = (MyViewHolder) contentView.getTag();
        }
        // Decodes this record's conObject into goods before the name and image fields below read
        // it.
        parseGoods(records.get(position).getConObject());
        String coinRate = SettingStore.getSettingOrEmpty("Coin");
        String created = records.get(position).getCreated();
        // Coins are the monetary value × 100, taken as an absolute value, so −1.5 gives −150, then
        // 150 after Math.abs.
        double amount = records.get(position).getMonetary() * 100;

        amount = Math.abs(amount);
        DecimalFormat df2 = new DecimalFormat("0");
        int cny = Integer.parseInt(df2.format(amount));
        holder.lovecoin.setText("爱心币:" + cny);

        // Characters 11–15 become the time and 0–9 the date, which fits a 10-character date, a
        // separator, then HH:mm; a string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        holder.time.setText("" + created.substring(11, 16));
        holder.date.setText("" + created.substring(0, 10));
        // Name and image are set only for a non-empty goods list; goods must not be null at this
        // point.
        if (goods.size() > 0) {
            holder.name.setText(goods.get(0).getTitle());
            holder.icon.setTag(goods.get(0).getMainImg());
            Drawable cachedImage = imageLoader.loadDrawable(
                    "" + goods.get(0).getMainImg(), 0, new TagImageCallback(this));
            if (cachedImage != null) {
                holder.icon.setImageDrawable(cachedImage);
            }
            

        }

        return contentView;
    }

    public void parseGoods(String s) {
        Gson gson = new Gson();
        ResultEntity resp = gson.fromJson(s, ResultEntity.class);
        // Two-stage decode: the envelope's content string is parsed again as a goods list.
        List<CodeGoodsListEntiy> list = gson.fromJson(resp.getContent(),
                new GoodsListTypeToken(this).getType());
        goods = list;
    }
}
