/*
 * Shows up to three teachers as a horizontal row of avatar and name pairs and reports taps on
 * them. The constructor builds all child views once. addTeacher copies the list into infoList, and
 * notifyDataSetChanged binds or hides the pre-built children from it. A GestureDetector, created
 * lazily by setOnTeacherClickListener and consulted in dispatchTouchEvent before normal dispatch,
 * maps a tap's x position to a teacher by name-view edges. Binding and tap handling share
 * infoList, so a tap resolves against the most recently added list.
 */
package www.baijiayun.module_common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.RoundImageView;
import com.nj.baijiayun.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.ITheacherInfo;

public class TeacherLayout extends LinearLayout {
    /**
     * Number of avatar/name pairs built, giving 2 * MAX_COUNT children; teachers beyond this are
     * stored but never shown.
     */
    private static final int MAX_COUNT = 3;

    /**
     * Copy of the last non-null list passed to addTeacher; may hold more than MAX_COUNT entries.
     */
    private List<ITheacherInfo> infoList = new ArrayList<>();


    public TeacherLayout(Context context) {
        this(context, null);
    }

    public TeacherLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
        // Avatars are 27dp squares; names are single-line, capped at 60dp and ellipsized at the
        // end.
        int size = DensityUtil.dp2px(27);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size, size);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // each teacher takes two children: avatar then name
        for (int i = 0; i < MAX_COUNT; i++) {
            RoundImageView imageView = new RoundImageView(getContext());
            imageView.setRoundMode(1);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView, imageParams);
            TextView nameTv = new TextView(getContext());
            nameTv.setMaxWidth(DensityUtil.dp2px(60));
            nameTv.setTextSize(12);
            nameTv.setLines(1);
            nameTv.setEllipsize(TextUtils.TruncateAt.END);
            nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_color_subtitle));
            // One params object is shared by every name view, so the 9dp left and 18dp right
            // margins apply to all of them.
            layoutParams.setMargins(DensityUtil.dp2px(9), 0, DensityUtil.dp2px(18), 0);
            addView(nameTv, layoutParams);
            setGravity(Gravity.CENTER_VERTICAL);
        }

    }

    /**
     * A null list is ignored and the current teachers stay shown; an empty list hides every child.
     */
    public void addTeacher(List<? extends ITheacherInfo> teacherInfos) {
        if (teacherInfos == null) {
            return;
        }
        infoList.clear();
        infoList.addAll(teacherInfos);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i belongs to teacher i / 2. With two teachers, children 0 to 3 are bound and 4
            // and 5 hidden; with five teachers, all six children show the first three.
            if (i < infoList.size() * 2) {
                child.setVisibility(VISIBLE);
                ITheacherInfo teacherInfo = infoList.get(i / 2);
                if (i % 2 == 0) {
                    // Even indexes hold RoundImageView avatars and odd indexes hold name
                    // TextViews, matching the order built in initView.
                    ImageLoader.with(getContext()).load(teacherInfo.getAvatar()).into(((ImageView) child));
                } else {
                    ((TextView) child).setText(teacherInfo.getTeacher_name());
                }
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * Created on the first listener registration and then kept; while null, taps are not
     * intercepted.
     */
    private GestureDetector gestureDetector;
    private OnTeacherClickListener onTeacherClickListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector reports the event handled, it is consumed here without reaching the
        // children; otherwise dispatch proceeds normally.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Makes the row clickable and creates the detector once; later calls only swap the listener,
     * which the callback reads from the field at tap time.
     */
    public void setOnTeacherClickListener(OnTeacherClickListener listener) {
        this.onTeacherClickListener = listener;
        setClickable(true);
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // x is in this layout's coordinates, the same space as the children's getX.
                    float x = e.getX();
                    if (infoList.size() > 0) {
                        if (onTeacherClickListener != null) {
                            // only MAX_COUNT teachers have views
                            int count = Math.min(infoList.size(), MAX_COUNT);
                            // lastChild is the name view of the last displayed teacher; taps to
                            // the right of its right edge match no teacher.
                            View lastChild = TeacherLayout.this.getChildAt(count * 2 - 1);
                            if (lastChild.getX() + lastChild.getWidth() > x) {
                                for (int i = 0; i < count; i++) {
                                    View child = TeacherLayout.this.getChildAt(i * 2 + 1);
                                    // The first name view whose right edge lies past x wins, so a
                                    // tap from the previous name's right edge up to this name's
                                    // right edge, including this avatar, picks this teacher; with
                                    // two teachers, a tap on the second avatar selects index 1.
                                    if (child.getX() + child.getWidth() > x) {
                                        onTeacherClickListener.onTeacherClick(infoList.get(i));
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    // Also reached with no teachers, no listener, or a tap beyond the last name,
                    // letting normal dispatch continue.
                    return false;
                }
            });
        }
    }

    public interface OnTeacherClickListener {
        void onTeacherClick(ITheacherInfo info);
    }
}
