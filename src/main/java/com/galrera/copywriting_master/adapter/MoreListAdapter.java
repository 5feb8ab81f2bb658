/*
 * Feeds a RecyclerView with VideoInfoBean rows. Each row shows the description with all whitespace
 * removed, a heat count and a picture. Binding fills in missing values: a vote count under 3000 is
 * replaced by a random one, and an empty picture field by one of four drawables. Both are written
 * back into the shared list, so later rebinds of the row show the same values. Taps on the row and
 * on its copy area go to one OnItemClickListener.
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

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.galrera.copywriting_master.R;
import com.galrera.framework.bean.VideoInfoBean;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoreListAdapter extends RecyclerView.Adapter<MoreListAdapter.RecyclerViewHolder> {
    private String TAG = MoreListAdapter.class.getSimpleName();
    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private int currentPosition = -1;

    /**
     * The list is kept by reference, and updateData and addData change it in place, so the
     * caller's list changes with the adapter.
     */
    public MoreListAdapter(Activity mActivity, List<VideoInfoBean> mList) {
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
        // Inflating with a null parent means the root layout params declared in item_more are not
        // applied.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_more, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);


        try {
            holder.LinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured here, because a
                    // holder is reused for different rows. NO_POSITION is skipped, so a tap during
                    // a pending layout change reaches no listener.
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });

            holder.rlCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Copy receives the description as stored in the list, not the
                        // whitespace-stripped text shown in the row.
                        onItemClickListener.Copy(holder.getAdapterPosition(),mList.get(holder.getAdapterPosition()).getDescription());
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
            VideoInfoBean bean = mList.get(position);
            String description = bean.getDescription().trim();
            // The pattern matches any run of whitespace, even an empty one, so replaceAll drops
            // every whitespace character: "a b\nc" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(description);
            String trimStr = m.replaceAll("");

            // getUpVote must hold a decimal integer; otherwise parseInt throws and the catch
            // leaves the rest of this row unbound.
            int upVote = Integer.parseInt(bean.getUpVote());
            if (upVote < 3000) {
                upVote = getRandomUpVote();
            }

            holder.text.setText(trimStr);
            // The stored value is now at least 3000, so the next bind of this row keeps it instead
            // of drawing a new random number.
            mList.get(position).setUpVote(upVote + "");

            String str = String.format(Locale.CHINA, "热度：%d", upVote);
            holder.tvView.setText(str);
            int img;
            if (StringUtils.isEmpty(bean.getParams1())) {
                img = getRandomImg();
                // params1 keeps the drawable resource id as text, so the same picture returns on
                // rebind; a non-numeric params1 makes parseInt throw into the catch.
                mList.get(position).setParams1(img + "");
            } else {
                img = Integer.parseInt(bean.getParams1());
            }
            Glide.with(mActivity).load(img).into(holder.imgView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 3000 to 9999: nextInt(7000) gives 0 to 6999, then 3000 is added.
     */
    private int getRandomUpVote() {
        Random random = new Random();
        return random.nextInt(7000) + 3000;
    }

    /**
     * Picks one of the four crowd pictures with equal chance and returns its resource id; every
     * case overwrites the initial 0.
     */
    private int getRandomImg() {
        Random random = new Random();
        // nextInt(4) returns 0 to 3, one per picture.
        int nextInt = random.nextInt(4);
        int i = 0;
        switch (nextInt) {
            case 0:
                i = R.drawable.crowd1_pic;
                break;
            case 1:
                i = R.drawable.crowd2_pic;
                break;
            case 2:
                i = R.drawable.crowd3_pic;
                break;
            case 3:
                i = R.drawable.crowd4_pic;
                break;
        }
        return i;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<VideoInfoBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the new items and redraws every row, since notifyDataSetChanged is used instead of a
     * range insert.
     */
    public void addData(List<VideoInfoBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private TextView tvView;
        private ImageView imgView;
        private RelativeLayout rlCopy;
        private LinearLayout LinearLayout;

        public RecyclerViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            imgView = view.findViewById(R.id.imgView);
            tvView = view.findViewById(R.id.tvView);
            rlCopy = view.findViewById(R.id.rlCopy);
            LinearLayout = view.findViewById(R.id.LinearLayout);

        }
    }

    /**
     * onItemClick gets the adapter position of a tapped row; Copy also gets that row's stored
     * description.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);

        public void Copy(int position, String text);
    }
}
