/*
 * Shows a list of tool names in a RecyclerView and pairs each row with an icon chosen by its
 * position from a ten-entry drawable table. Rows 2 and 3 show a fixed remark in its own color, and
 * every other row hides the remark view. A tap on a row passes its adapter position to the
 * registered listener.
 */
package com.galrera.copywriting_master.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrera.copywriting_master.R;

import java.util.List;

public class ToolListAdapter extends RecyclerView.Adapter<ToolListAdapter.RecyclerViewHolder> {
    private String TAG = ToolListAdapter.class.getSimpleName();
    private Activity mActivity;
    private List<String> mList;
    private int currentPosition = -1;
    /**
     * Indexed by row position, so the icon follows the position rather than the name. From the
     * eleventh row on, the lookup throws ArrayIndexOutOfBoundsException, which the catch prints
     * before the name is set.
     */
    private int[] navigation = {
            R.drawable.find1_ic,
            R.drawable.find2_ic,
            R.drawable.find3_ic,
            R.drawable.find4_ic,
            R.drawable.find5_ic,
            R.drawable.find6_ic,
            R.drawable.find7_ic,
            R.drawable.find8_ic,
            R.drawable.find9_ic,
            R.drawable.find10_ic,};

    /**
     * The list is kept by reference; updateData and addData modify it in place.
     */
    public ToolListAdapter(Activity mActivity, List<String> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent means the root layout params from item_tool_list are not applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tool_list, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);

        try {
            holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no NO_POSITION check here, so the listener may receive
                    // RecyclerView.NO_POSITION (-1) for a tap while the adapter is changing.
                    if (onItemClickListener != null) {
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
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {

            String tool = mList.get(position);
            Glide.with(mActivity).load(navigation[position]).into(holder.imgTool);
            holder.tvTool.setText(tool);

            // Visibility is reset on every bind because holders are recycled. Otherwise a holder
            // hidden for another row would stay hidden when reused for row 2 or 3.
            holder.tvToolRemarks.setVisibility(View.VISIBLE);
            if (position == 2) {
                holder.tvToolRemarks.setText("v我50看看实力");
                holder.tvToolRemarks.setTextColor(Color.parseColor("#CA9E26"));

            } else if (position == 3) {
                holder.tvToolRemarks.setText("姐姐不会误会吧");
                holder.tvToolRemarks.setTextColor(Color.parseColor("#9D55E5"));

            } else {
                // GONE also removes the remark's space from the row layout.
                holder.tvToolRemarks.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces all items and redraws every row.
     */
    public void updateData(List<String> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<String> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTool, tvToolRemarks;

        private ImageView imgTool;
        private LinearLayout LinearLayout;

        public RecyclerViewHolder(View view) {
            super(view);
            tvTool = view.findViewById(R.id.tvTool);
            tvToolRemarks = view.findViewById(R.id.tvToolRemarks);
            imgTool = view.findViewById(R.id.imgTool);
            LinearLayout = view.findViewById(R.id.LinearLayout);

        }
    }

    /**
     * Receives only the adapter position; the tool name has to be looked up by the caller.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);

    }
}
