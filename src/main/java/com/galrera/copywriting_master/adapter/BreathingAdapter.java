/*
 * A grid adapter for picking a background, with at most one entry checked. Each row shows the
 * drawable id at its position in the list, and the checked row shows imgCheck. A tap records the
 * position and tells the listener both the position and the matching id from backgroundImg. It
 * then redraws every row so the check moves to the new row.
 */
package com.galrera.copywriting_master.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galrera.copywriting_master.R;

import java.util.List;

public class BreathingAdapter extends RecyclerView.Adapter<BreathingAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<Integer> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no row is checked, because adapter positions start at 0.
     */
    private int currentPosition = -1;
    /**
     * Holds nine ids. A tap looks up this array by position, so only positions 0 to 8 have a
     * matching image.
     */
    private int[] backgroundImg = {R.drawable.bg_b1_pic,
            R.drawable.bg_b2_pic,
            R.drawable.bg_b3_pic,
            R.drawable.bg_b4_pic,
            R.drawable.bg_b5_pic,
            R.drawable.bg_b6_pic,
            R.drawable.bg_b7_pic,
            R.drawable.bg_b8_pic,
            R.drawable.bg_b9_pic, };

    public BreathingAdapter(Activity activity, List<Integer> infos) {
        Log.d("TAG--", infos.size() + "");
        mActivity = activity;
        mList = infos;
    }

    /**
     * Opens with the row at index already checked, for example the background saved earlier.
     */
    public BreathingAdapter(Activity activity, List<Integer> infos, int index) {
        Log.d("TAG--", infos.size() + "");
        currentPosition = index;
        mActivity = activity;
        mList = infos;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int background);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_breath_dialog_ing, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            holder.linBreathingMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 记住选中的位置
                     */
                    int position = holder.getAdapterPosition();
                    // Unknown while a rebind is pending, e.g. on a quick second tap.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is stored before the listener runs, so the listener already
                    // sees the new choice.
                    currentPosition = position;
                    if (onItemClickListener != null) {
                        // The id passed on comes from backgroundImg, not from mList, so both must
                        // list the images in the same order.
                        onItemClickListener.onItemClick(currentPosition, backgroundImg[position]);
                    }
                    // Every row is redrawn so the previously checked row hides its check mark and
                    // the new one shows it.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Integer info = mList.get(position);
        if (currentPosition == position) {
            //设置显示
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imgCheck.setVisibility(View.GONE);
        }
        // The tile shows the drawable id stored in the list at this position.
        holder.linBreathingMode.setBackgroundResource(info);
    }

    /**
     * Clears and refills the very list given to the constructor, so whoever holds that list sees
     * the change too.
     */
    public void updateData(List<Integer> newmList) {
        try {
            mList.clear();
            mList.addAll(newmList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgCheck;
        private RelativeLayout linBreathingMode;

        public RecyclerViewHolder(View view) {
            super(view);
            imgCheck = view.findViewById(R.id.imgCheck);
            linBreathingMode = view.findViewById(R.id.linBreathingMode);
        }
    }
}
