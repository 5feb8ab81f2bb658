/*
 * Base fragment whose onCreateView inflates the subclass layout through data binding and returns
 * its root without attaching it to the container. onViewCreated then runs the subclass hooks in
 * order: binding, status-bar height, views, data, listeners. dataBinding is therefore set before
 * any hook runs. Helpers start activities by class.
 */
package com.galrera.copywriting_master.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public ViewDataBinding dataBinding;

    protected abstract int getLayoutId();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initStatuBarHeight();

    protected abstract void initBinding();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The fragment itself is the lifecycle owner, so bound LiveData follows the fragment's
        // lifecycle.
        dataBinding.setLifecycleOwner(this);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBinding();
        initStatuBarHeight();
        initView();
        initData();
        initListener();
    }


    public void startActivity(Class<?> clazz) {
        // Calls Fragment.startActivity(Intent, Bundle) with null launch options. The Intent uses
        // getActivity(), so call this only while the fragment is attached.
        startActivity(new Intent(getActivity(), clazz), null);
    }


    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
