/*
 * Shows the user privacy policy, whose content comes from the dialog_privacy_policy layout rather
 * than from a web page. onCreate only sets the header title and wires the back button, which
 * closes the screen.
 */
package com.raldenex.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldenex.R;

//用户隐私政策

public class read_useprivacyPolicy extends Activity implements View.OnClickListener {

    private View includeTitle;		                //头部标题栏

    private Button returnImage;


    private String phone = null;
    private String webUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        includeTitle = findViewById(R.id.include_use_agree_head);
        TextView title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
        title.setText("用户隐私");
        returnImage = (Button)includeTitle.findViewById(R.id.bt_spc_head_return);
        returnImage.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back button finishes the activity, and the call right after finish() replaces the
        // default exit with the slide-right animation.
        if(R.id.bt_spc_head_return==i){
            this.finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }

    }

}
