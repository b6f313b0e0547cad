/*
 * Backs the convert center list, where each HomePageProEntity carries a recObject string holding a
 * second JSON envelope that describes its goods. getView reuses row views through a tag-held
 * holder and decodes that string into the shared goods field. It then fills the row from the first
 * goods entry, with a coin price taken from the stored "Coin" setting. A cached image is shown at
 * once; otherwise ConvertCenterImageCallBack later finds the ImageView in listView by its URL tag.
 */
package com.garnelio.usercenter;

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
import com.garnelio.code.HomePageProEntity;
import com.garnelio.code.detail.CodeDetailEndtity;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.SettingStore;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConvertCenterGoodsAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Reassigned on every getView call, so it only refers to the row currently being bound.
     */
    private GoodsViewHolder holder = null;
    public List<HomePageProEntity> items = null;
    private DrawableLoader imageLoader = null;
    public String name = null;
    public String lovecoinText = null;
    public String nearText = null;
    public double price = 0;
    public String coinRate = null;
    /**
     * Overwritten by parseGoods for each bound row, so it holds the goods of whichever row was
     * bound last.
     */
    public List<CodeGoodsListEntiy> goods = null;
    public List<Object> rewardList = null;
    ListView listView;

    class GoodsViewHolder {

        ImageView icon = null;
        TextView name = null;
        TextView lovecoin = null;
        TextView nearDate = null;
    }

    public ConvertCenterGoodsAdapter(Context context,ListView listView) {

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<HomePageProEntity>();
        new CodeDetailEndtity();
        goods = new ArrayList<CodeGoodsListEntiy>();
        rewardList = new ArrayList<Object>();
        imageLoader = new DrawableLoader();
        this.listView=listView;

    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the entity; the click listener reads items
        // directly.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public void addItems(List<HomePageProEntity> list) {
        // Appends rather than replaces, so repeated loads add rows; a null list is ignored.
        if (list != null) {
            items.addAll(list);
        }
    }

    public View getView(int position, View contentView, ViewGroup parent) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.convert_center_item, null);
            holder = new GoodsViewHolder();
            holder.icon = (ImageView) contentView
                    .findViewById(R.id.imgview_center_convert_pro_icon);
            holder.lovecoin = (TextView) contentView
                    .findViewById(R.id.txt_center_convert_pro_lovecoin);
            holder.name = (TextView) contentView
                    .findViewById(R.id.txt_center_convert_pro_name);
            holder.nearDate = (TextView) contentView
                    .findViewById(R.id.txt_center_convert_pro_near);
            contentView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) contentView.getTag();
        }
        // Replaces goods before the reads below; get(0) requires the decoded list to be non-empty.
        parseGoods(items.get(position).getRecObject());
        coinRate = SettingStore.getSettingOrEmpty("Coin");
        // Coin price is sale price × 10 × the Coin rate, e.g. a sale price of 2.5 with rate "4"
        // gives 2.5 × 10 × 4 = 100.
        double amount = goods.get(0).getSalePrice() * 10 * Double.valueOf(coinRate);
        DecimalFormat df2 = new DecimalFormat("0");
        int cny = Integer.parseInt(df2.format(amount));
        holder.lovecoin.setText("爱心币:" + cny);
        holder.name.setText(goods.get(0).getTitle());
        holder.nearDate.setText("最近兑换：" + goods.get(0).getSellNums() + "人");
        // The image address is also the view's tag, so the image callback can look this ImageView
        // up by that same value.
        holder.icon.setTag(items.get(position).getImage());

        Drawable cachedImage = imageLoader.loadDrawable("" + items.get(position).getImage(), position, new ConvertCenterImageCallBack(this));
        if (cachedImage != null) {
            holder.icon.setImageDrawable(cachedImage);
        }

        return contentView;
    }

    public void parseGoods(String s) {
        Gson gson = new Gson();
        ResultEntity resp = gson.fromJson(s, ResultEntity.class);
        List<CodeGoodsListEntiy> list = gson.fromJson(resp.getContent(),
                new ConvertCenterGoodsListTypeToken(this).getType());
        goods = list;
    }
}
