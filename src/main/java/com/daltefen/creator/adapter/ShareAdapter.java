/*
 * Shows the available share types in a RecyclerView, each row with an icon and an optional title.
 * The caller supplies the list through setShareTypes and a position callback through
 * setOnItemClickListener. Each bind copies the current callback into the holder, whose row click
 * reports the tapped position back.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.ShareTypeInfo;
import com.daltefen.creator.listener.IntListener;

import java.util.List;

/**
 * <p/>
 * RecyclerView中分享类型选择框展示
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

  /**
   * Null until setShareTypes is called; getItemCount reports that as an empty list.
   */
  private List<ShareTypeInfo> shareTypes;
  private Context context;
  private LayoutInflater inflater;
  private IntListener clickListener;

  public ShareAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public void setShareTypes(List<ShareTypeInfo> shareTypes) {
    this.shareTypes = shareTypes;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(IntListener listener) {
    this.clickListener = listener;
  }

  @Override
  public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.rlv_item_share, parent, false);
    ShareViewHolder holder = new ShareViewHolder(view);
    return holder;
  }

  @Override
  public void onBindViewHolder(ShareViewHolder holder, int position) {
    holder.bind(shareTypes.get(position));
    // Copied on every bind, so a listener set after rows are shown only reaches a row once that
    // row is rebound.
    holder.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    return (shareTypes != null) ? shareTypes.size() : 0;
  }

  class ShareViewHolder extends RecyclerView.ViewHolder implements View
      .OnClickListener {
    private ImageView icon;
    private TextView title;
    private RelativeLayout layout;
    private IntListener clickListener;
    public ShareViewHolder(View itemView) {
      super(itemView);
      layout = (RelativeLayout) itemView.findViewById(R.id.layout_rlv_item_share);
      icon = (ImageView) itemView.findViewById(R.id.img_rlv_item_share);
      title = (TextView) itemView.findViewById(R.id.tv_rlv_item_share);
    }

    public void bind(ShareTypeInfo type) {
      // An empty name leaves the title text untouched, while the icon is always set from the
      // type's resource id.
      layout.setOnClickListener(this);
      String typeName = type.getName();
      if (!TextUtils.isEmpty(typeName)) {
        title.setText(typeName);
      }
      int typeImgId = type.getTypeImgId();
      icon.setImageResource(typeImgId);
    }

    @Override
    public void onClick(View view) {
      if (clickListener != null) {
        // Reports the holder's current adapter position rather than one captured at bind time, so
        // the value stays right after items shift.
        clickListener.onValue(getAdapterPosition());
      }
    }
  }
}
