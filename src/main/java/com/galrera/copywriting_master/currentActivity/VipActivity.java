/*
 * Shows the VIP offer and starts a purchase. The offer line is built from the saved setting only
 * when the setting splits on "-" into at least three parts whose first part is "0". For example,
 * "0-9.9-7" gives price 9.9 and 7 days. In every other case the layout's own offer text stays. The
 * buy button closes the screen when Billing.pay returns true; otherwise the screen stays open with
 * a toast, so the user can try again.
 */
package com.galrera.copywriting_master.currentActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.galrera.copywriting_master.R;

import standin.Billing;

/**
 * VIP offer screen: the offer from the remote setting "app.xuding.info" ("flag-price-days") where
 * it is set, and a buy button that asks the payment service.
 */
public class VipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ((TextView) findViewById(R.id.tvTitle)).setText("开通会员");
        String[] split = SPUtils.getInstance().getString("app.xuding.info").split("-");
        if (split.length >= 3 && "0".equals(split[0])) {
            ((TextView) findViewById(R.id.tvOffer)).setText(split[1] + "元试用" + split[2] + "天");
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.llBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Billing.pay(VipActivity.this)) {
                    finish();
                } else {
                    Toast.makeText(VipActivity.this, "支付未完成", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
