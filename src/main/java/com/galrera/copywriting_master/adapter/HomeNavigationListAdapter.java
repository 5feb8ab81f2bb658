/*
 * Binds the home-screen navigation entries, each with a title from the list and an icon from a
 * fixed array. Row n takes the nth title and the nth icon. Tapping a row sends its adapter
 * position to the listener, if one is set.
 */
package com.galrera.copywriting_master.adapter;

import android.app.Activity;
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

public class HomeNavigationListAdapter extends RecyclerView.Adapter<HomeNavigationListAdapter.RecyclerViewHolder> {

    private String TAG = "HomeNavigationListAdapter";
    private Activity mActivity;
    private List<String> mList;
    private OnItemClickListener onItemClickListener;
    private int currentPosition = -1;
    /**
     * Seven icons, matched to the list by position, so the order of the titles must follow this
     * array.
     */
    private int[] navigation = {R.drawable.ic1_pic, R.drawable.ic2_pic, R.drawable.ic3_pic, R.drawable.ic4_pic, R.drawable.ic5_pic, R.drawable.ic6_pic, R.drawable.ic7_pic};

    public HomeNavigationListAdapter(Activity activity, List<String> infos) {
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_navigation_list, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        try {
            holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The adapter position is passed to the listener without any further
                        // check.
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
            String info = mList.get(position);
            // For a position past 6, the icon lookup throws before either the icon or the title is
            // set. The catch logs it, and that row stays unfilled.
            Glide.with(mActivity).load(navigation[position]).into(holder.imgNavigation);
            holder.tvNavigation.setText(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces every title in the same list object the constructor stored.
     */
    public void updateData(List<String> newmList) {
        mList.clear();
        mList.addAll(newmList);
        notifyDataSetChanged();
    }

    /**
     * Adds titles at the end. Each added row still needs an icon at its index.
     */
    public void addData(List<String> newmList) {
        mList.addAll(newmList);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNavigation;
        private ImageView imgNavigation;
        private LinearLayout LinearLayout;

        public RecyclerViewHolder(View view) {
            super(view);
            tvNavigation = view.findViewById(R.id.tvNavigation);
            imgNavigation = view.findViewById(R.id.imgNavigation);
            LinearLayout = view.findViewById(R.id.LinearLayout);
        }
    }
}
