/*
 * Binds festival or birthday texts to cards that show the text with its whitespace removed, a heat
 * count and a randomly chosen avatar. The field type picks the card background and is set only
 * through updateData. Taps on a card and on its copy area go to one listener. Both are ignored
 * while the row's adapter position is unknown.
 */
package com.galrera.copywriting_master.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrera.copywriting_master.R;
import com.galrera.framework.bean.VideoInfoBean;

import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeFestivalListAdapter extends RecyclerView.Adapter<HomeFestivalListAdapter.RecyclerViewHolder> {

    private String TAG = "HomeFestivalListAdapter";
    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private OnItemClickListener onItemClickListener;
    private int currentPosition = -1;
    /**
     * Stays -1 until updateData sets it. Only 0 gives the birthday card background.
     */
    private int type=-1;

    public HomeFestivalListAdapter(Activity activity, List<VideoInfoBean> infos) {
        Log.d("TAG--", infos.size() + "");
        mActivity = activity;
        mList = infos;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);

        public void Copy(int position, String str);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_festival_list, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION while a data change is waiting to be laid
                    // out, so such taps are dropped.
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
            holder.rlCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Passes the description exactly as stored, spaces and line breaks
                        // included, not the stripped text shown on the card.
                        onItemClickListener.Copy(holder.getAdapterPosition(), mList.get(holder.getAdapterPosition()).getDescription());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            VideoInfoBean info = mList.get(position);
            /**
             * 0 为生日，祝福背景
             */
            if (type != 0) {
                holder.LinearLayout.setBackgroundResource(R.drawable.item_festival_textbg);
            }else{
                holder.LinearLayout.setBackgroundResource(R.drawable.item_birthday_textbg);
            }
            /**
             * 内容
             */
            String description = info.getDescription();
            description = description.trim();
            // "\s*" removes every whitespace character anywhere in the text, so "新年 快乐" is shown
            // as "新年快乐".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(description);
            description = m.replaceAll("");
            holder.text.setText(description);
            /**
             * 热度
             */
            holder.tvView.setText("热度：" + info.getUpVote());
            // A new avatar is drawn on each bind, so a row can show a different face after it
            // scrolls away and back.
            int randomImg = getRandomImg();
            Glide.with(mActivity).load(randomImg).into(holder.imgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取头像
     *
     * @return
     */
    private int getRandomImg() {
        Random rand = new Random();
        //num 为 0 - 3
        int num = rand.nextInt(4);
        switch (num){
            case 0:
                return R.drawable.crowd1_pic;
            case 1:
                return R.drawable.crowd2_pic;
            case 2:
                return R.drawable.crowd3_pic;
            case 3:
                return R.drawable.crowd4_pic;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Sets the background type first and then replaces the list, so the redraw already uses the
     * new type.
     */
    public void updateData(List<VideoInfoBean> newmList,int type) {
        this.type=type;
        mList.clear();
        mList.addAll(newmList);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page and keeps the current type.
     */
    public void addData(List<VideoInfoBean> newmList) {
        mList.addAll(newmList);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView imgView;
        private RelativeLayout rlCopy;
        private LinearLayout LinearLayout;
        private TextView tvView;

        public RecyclerViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            imgView = view.findViewById(R.id.imgView);
            tvView = view.findViewById(R.id.tvView);
            rlCopy = view.findViewById(R.id.rlCopy);
            LinearLayout = view.findViewById(R.id.LinearLayout);
        }
    }
}
