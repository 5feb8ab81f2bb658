/*
 * Binds the morning and greeting texts to cards, each showing the text with its whitespace
 * removed. The background comes from the sum of type and the row position. The field type is set
 * through updateData and acts as an offset into six fixed images. Taps send the row's position to
 * the listener, except while that position is unknown.
 */
package com.galrera.copywriting_master.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.copywriting_master.R;
import com.galrera.framework.bean.VideoInfoBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeToUpDataListAdapter extends RecyclerView.Adapter<HomeToUpDataListAdapter.RecyclerViewHolder> {

    private String TAG = "HomeToUpDataListAdapter";
    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private OnItemClickListener onItemClickListener;
    private int currentPosition = -1;
    /**
     * Offset into the background table. It is -1 until updateData sets it, so the first row then
     * gets the sum -1 and has no background.
     */
    private int type=-1;

    public HomeToUpDataListAdapter(Activity activity, List<VideoInfoBean> infos) {
        Log.d("TAG--", infos.size() + "");
        mActivity = activity;
        mList = infos;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_to_up_list, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            holder.RelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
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
             * 内容
             */
            String description = info.getDescription();
            // Spaces, tabs and line breaks are removed anywhere in the text, not only at its ends.
            description = description.trim();
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(description);
            description = m.replaceAll("");
            holder.text.setText(description);
            /**
             * 背景
             */
            int backgroundImg = getBackgroundImg(position);
            holder.RelativeLayout.setBackgroundResource(backgroundImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getBackgroundImg( int position) {
        // For example, type 3 with position 1 gives 4, which is nice2_pic. Type 0 with position 2
        // gives morning3_pic.
        switch (type+position){
            case 0:
                return R.drawable.morning1_pic;
            case 1:
                return R.drawable.morning2_pic;
            case 2:
                return R.drawable.morning3_pic;
            case 3:
                return R.drawable.nice1_pic;
            case 4:
                return R.drawable.nice2_pic;
            case 5:
                return R.drawable.nice3_pic;
        }
        // Any sum outside 0 to 5 returns 0, and setBackgroundResource(0) leaves the card without a
        // background.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The type is stored before notifyDataSetChanged, so rebound rows use the new offset.
     */
    public void updateData(List<VideoInfoBean> newmList, int type) {
        this.type=type;
        mList.clear();
        mList.addAll(newmList);
        notifyDataSetChanged();
    }


    /**
     * Appended rows keep the current type. Their higher positions can push the sum past 5.
     */
    public void addData(List<VideoInfoBean> newmList) {
        mList.addAll(newmList);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private RelativeLayout RelativeLayout;

        public RecyclerViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            RelativeLayout = view.findViewById(R.id.RelativeLayout);
        }
    }
}
