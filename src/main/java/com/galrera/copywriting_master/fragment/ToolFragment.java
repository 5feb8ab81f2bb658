/*
 * Shows ten fixed tool labels in a one-column grid and opens GeneratorActivity with the tapped
 * label's position, 0 to 9, as the "toFrom" extra. onCreateView runs initView, initData and
 * initListen in that order, because the click listener is set on the adapter that initData
 * creates.
 */
package com.galrera.copywriting_master.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrera.copywriting_master.R;
import com.galrera.copywriting_master.activity.GeneratorActivity;
import com.galrera.copywriting_master.adapter.ToolListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToolFragment extends Fragment {
    private RecyclerView gvTool;
    private List<String> toolList = new ArrayList<>();
    /**
     * The array order sets the positions, so reordering entries changes the value
     * GeneratorActivity receives.
     */
    private final String[] tool = {
            "一碗毒鸡汤",
            "放彩虹屁",
            "疯狂星期四",
            "绿茶语录",
            "网易云段子",
            "舔狗日记",
            "废话文学",
            "群聊灌水",
            "裤衩子文学 ",
            "中秋祝福语",
    };
    private ToolListAdapter adapterTool;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        initView(view);
        initData();
        initListen();
        return view;
    }


    private void initView(View view) {
        gvTool = view.findViewById(R.id.gvTool);
    }

    private void initData() {
        // Cleared first so a recreated view does not append the labels a second time to the
        // retained list.
        toolList.clear();
        toolList.addAll(Arrays.asList(tool));
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gvTool.setLayoutManager(mGridLayoutManager);
        adapterTool = new ToolListAdapter(getActivity(), toolList);
        gvTool.setAdapter(adapterTool);
    }

    private  void  initListen (){
        adapterTool.setOnItemClickListener(new ToolListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getContext(), GeneratorActivity.class).putExtra("toFrom", position));
            }
        });
    }
}
