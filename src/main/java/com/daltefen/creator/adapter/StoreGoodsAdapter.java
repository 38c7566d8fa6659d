/*
 * Shows store goods as rows with a rounded cover image, name and sale price, plus an animated
 * loading indicator that is hidden once the cover arrives. Data comes in through setGoods. Row
 * taps go out as adapter positions through an IntListener that each bind copies into the holder.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ShopGoods;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 店铺商品
 */
public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter
        .StoreGoodsViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts as an empty list so getItemCount works before setGoods is called; after that it is
     * the caller's list object, not a copy.
     */
    private List<ShopGoods.ListBean.DataBean> goods = new ArrayList<>();
    private IntListener clickListener;

    public StoreGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the previously held list in place before taking the new one. That old list is
     * whatever a caller passed earlier; passing the same instance again keeps its contents.
     */
    public void setGoods(List<ShopGoods.ListBean.DataBean> goods) {
        if (this.goods != null && this.goods != goods) {
            this.goods.clear();
        }
        this.goods = goods;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntListener listener) {
        this.clickListener = listener;
    }

    @Override
    public StoreGoodsAdapter.StoreGoodsViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View view = inflater.inflate(R.layout.rlv_item_store_goods, parent, false);
        StoreGoodsViewHolder holder = new StoreGoodsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StoreGoodsAdapter.StoreGoodsViewHolder holder, int position) {
        // A null entry still takes a position but skips bind, so the row keeps whatever a previous
        // bind put into its views.
        ShopGoods.ListBean.DataBean good = goods.get(position);
        if (good != null) {
            holder.bind(good);
        }
        holder.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, so this is simply the number of goods.
        return goods.size() == 0 ? 0 : goods.size();
    }

    class StoreGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView goodsImage;
        private ImageView loadingView;
        private TextView descriptionView;
        private TextView priceView;
        private RelativeLayout itemLayout;
        private IntListener clickListener;

        public StoreGoodsViewHolder(View itemView) {
            super(itemView);

            loadingView = itemView.findViewById(R.id.iv_loading);
            goodsImage = itemView.findViewById(R.id.iv_store_goods);
            descriptionView = itemView.findViewById(R.id.tv_store_goods_description);
            priceView = itemView.findViewById(R.id.tv_goods_price);
            itemLayout = itemView.findViewById(R.id.rl_goods_list);

            // The click handler is attached once here. It reads the holder's clickListener field
            // at tap time, so it uses the listener that the latest bind copied in.
            itemLayout.setOnClickListener(this);
        }

        public void bind(ShopGoods.ListBean.DataBean goods) {
            // The loading GIF is started before the cover request so it shows while the cover
            // downloads.
            Glide.with(context)
                    .asGif()
                    .load(Integer.valueOf(R.mipmap.gif_loading))
                    .into(loadingView);
            // A resize query with w_1024 is appended to the cover URL, and the image is drawn with
            // a 10f corner radius.
            GlideUtils.loadRoundImageWithListener(context,
                    goods.getCover() + "?x-oss-process=image/resize,m_mfit,w_1024",
                    10f, goodsImage,
                    new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                Target target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself; the loading
                            // view is left as it is.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model,
                                Target target, DataSource dataSource, boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;
                            hideLoading(drawable, model, target, dataSource, isFirstResource);
                            // Returning false lets Glide still put the image into the target after
                            // the loading view is hidden.
                            return false;
                        }

                        public boolean hideLoading(Drawable resource, Object model,
                                Target<Drawable> target, DataSource dataSource, boolean
                                        isFirstResource) {
                            loadingView.setVisibility(View.GONE);
                            return false;
                        }
                    });
            descriptionView.setText(goods.getName());
            // The sale price is formatted by PriceFormatter and prefixed with the ¥ sign.
            priceView.setText("¥" + PriceFormatter.format(goods.getSale_price()));
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Passes the current adapter position to the listener from setOnItemClickListener,
                // when one is set.
                clickListener.onValue(getAdapterPosition());
            }
        }
    }
}
