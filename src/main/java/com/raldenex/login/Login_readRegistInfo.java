/*
 * Shows the registration terms as a web page inside a WebView, under a header whose back button
 * closes the screen with a slide animation. The share button and its icon are made invisible, so
 * they keep their space in the header but cannot be seen.
 */
package com.raldenex.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldenex.R;

// 阅读注册须知界面

public class Login_readRegistInfo extends Activity implements View.OnClickListener {

    private View includeTitle;		                //头部标题栏

    private Button returnImage;


    private String phone = null;
    private String webUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_html);

        includeTitle = findViewById(R.id.spc_include_dynamicdetail_head);
        TextView title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_onlyshare_title);
        title.setText("注册须知");
        returnImage = (Button)includeTitle.findViewById(R.id.bt_spc_head_onlyshare_return);
        returnImage.setOnClickListener(this);
        // 分享处理
        Button share=(Button)includeTitle.findViewById(R.id.bt_spc_share_weixin);
        share.setOnClickListener(this);
        share.setVisibility(View.INVISIBLE);
        ImageView iProSelected = (ImageView) includeTitle.findViewById(R.id.iv_spc_head__share_weixin);
        iProSelected.setVisibility(View.INVISIBLE);

        this.webUrl="http://www.oldsite.example/h5/terms.jsp?id=7";
        // The address actually loaded is whatever ClientDataInterface.server returns for this
        // article link; it replaces the value assigned on the line before.
        this.webUrl=com.util.data.ClientDataInterface.server("https://www.appsite.example/article/getById?id=163&pageNumber=1");

        WebView webView = (WebView) this.findViewById(R.id.webView_dynamic_detail);

        webView.loadUrl(webUrl);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the back button is handled; any other click, including the hidden share button,
        // does nothing.
        if(R.id.bt_spc_head_onlyshare_return==i){
            this.finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }

    }

}
