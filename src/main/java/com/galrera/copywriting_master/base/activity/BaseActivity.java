/*
 * Base activity whose onCreate locks portrait orientation, makes the status bar transparent with
 * dark icons and sets up data binding from the subclass layout id. It then calls the subclass
 * hooks in a fixed order: binding, status-bar height, views, data, listeners. Helpers start
 * activities by class with optional extras and show short toasts.
 */
package com.galrera.copywriting_master.base.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.galrera.copywriting_master.App;

public abstract class BaseActivity extends AppCompatActivity {

    public ViewDataBinding dataBinding;
    public int layoutId;
    public String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initImmerStatusBar();
        // getLayoutId is called once and cached, because initDataBinding reads layoutId and needs
        // it set first.
        layoutId = getLayoutId();
        setContentView(layoutId);
        // dataBinding is assigned here, before getBinding and the other hooks, so subclasses can
        // use it in any of them.
        initDataBinding();
        getBinding();
        initStatusBarHeight();
        initView();
        initData();
        initListener();
    }


    protected abstract void getBinding();

    protected abstract void initStatusBarHeight();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int getLayoutId();

    protected void initDataBinding() {
        dataBinding = DataBindingUtil.setContentView(this, layoutId);
        // With a lifecycle owner set, LiveData bound in the layout updates while the activity is
        // active.
        dataBinding.setLifecycleOwner(this);
    }

    protected void initImmerStatusBar() {
        ImmersionBar.with(this)
                .statusBarAlpha(0.0f)
                .statusBarDarkFont(true)
                .init();
    }


    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        // Extras are added only when a bundle is given; null starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
