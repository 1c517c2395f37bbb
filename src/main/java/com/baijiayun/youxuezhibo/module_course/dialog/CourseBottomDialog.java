/*
 * Bottom sheet that shows a title and a scrollable block of text. The constructor inflates the
 * layout, sizes the window and binds both text views, so setTittle and setData can be called any
 * time after construction, and each replaces the text shown.
 */
package com.baijiayun.youxuezhibo.module_course.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;
import com.baijiayun.youxuezhibo.module_course.R;

public class CourseBottomDialog extends BaseBottomDialog {


    private TextView textView;

    private String mContent;

    private TextView tittleTv;

    public CourseBottomDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.course_description_dialog_layout);

        // Sets the window to 400dp high, converted to pixels for the screen density, and to full
        // width. The attributes must be written back before the change takes effect.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = DensityUtil.dp2px(400);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initDialog();

    }


    private void initDialog() {
        textView = findViewById(R.id.course_description_content_tv);
        tittleTv = findViewById(R.id.course_des_tittle_tv);

        // Lets long content scroll inside the TextView itself, so no surrounding ScrollView is
        // needed.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setTittle(String tittle) {
        tittleTv.setText(tittle);
    }

    public void setData(String content) {
        mContent = content;
        textView.setText(mContent);
    }

}
