/*
 * A RelativeLayout that inflates course_teacher_list_item into itself and shows one class teacher.
 * GlideManager loads the avatar, passing common_default_head as the drawable, and the view also
 * shows the name and a role badge. Callers build the view, then call setContent with a
 * TeacherInfo, which adds a role type to ITheacherInfo.
 */
package com.baijiayun.youxuezhibo.module_course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.youxuezhibo.module_course.R;

import www.baijiayun.module_common.bean.ITheacherInfo;

/**
 * 班课上课老师布局
 */
public class TeacherView extends RelativeLayout {
    private RoundImageView headView;
    private ImageView teacherStatus;
    private FrameLayout headViewFl;
    private TextView teacherNameTv;
    private LinearLayout headViewLl;

    public TeacherView(Context context) {
        // Every constructor chains down to the three-argument one, so inflation and the view
        // lookups happen once, whichever constructor is used.
        this(context,null);
    }

    public TeacherView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TeacherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the parent attaches the inflated children to this view, which is why the
        // findViewById calls below can find them.
        inflate(context, R.layout.course_teacher_list_item,this);
        headView = findViewById(R.id.head_view);
        teacherStatus = findViewById(R.id.teacher_status);
        headViewFl = findViewById(R.id.head_view_fl);
        teacherNameTv = findViewById(R.id.teacher_name_tv);
        headViewLl = findViewById(R.id.head_view_ll);
    }

    public void setContent(TeacherInfo teacherInfo){
        // teacherInfo must not be null; each getter below is called on it directly.
        GlideManager.getInstance().setCommonPhoto(headView, R.drawable.common_default_head,getContext(),teacherInfo.getAvatar(),false);
        teacherNameTv.setText(teacherInfo.getTeacher_name());
        // Only type 1 (TYPE_TEACHER) gets the teacher badge. Any other value, whether 2
        // (TYPE_ASSISTANT) or something unexpected such as 0, gets the assistant badge.
        if( teacherInfo.getType()==TeacherInfo.TYPE_TEACHER){
            teacherStatus.setImageResource(R.drawable.common_teacher_icon);
        }else
        {
            teacherStatus.setImageResource(R.drawable.common_assistant_icon);
        }
    }



    /**
     * Teacher data with a role: getType is compared against TYPE_TEACHER in setContent.
     */
    public interface TeacherInfo extends ITheacherInfo {
        int TYPE_TEACHER = 1;
        int TYPE_ASSISTANT = 2;

        /**
         * 老师角色(主讲老师 || 助教)
         */
        int getType();
    }
}
