/*
 * Shows a titled dialog with a close icon above a vertical RecyclerView that callers fill through
 * getRecyclerView, and setTitleTxt returns the dialog so calls can be chained. Each show sizes the
 * window to 80% of the screen width. The height wraps the content until it reaches half the screen
 * height, where it is capped.
 */
package www.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import www.baijiayun.module_common.R;

public class CommonListDialog extends Dialog {
    private ImageView  closeIv;
    private TextView titleTv;
    private RecyclerView recyclerView;

    public CommonListDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);

    }

    public CommonListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_list_dialog);
        titleTv= findViewById(R.id.tv_title);
        closeIv= findViewById(R.id.iv_close);
        recyclerView= findViewById(R.id.recyclerView);
        // A vertical, non-reversed linear layout is set here, so callers only need to attach an
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon calls dismiss rather than cancel, so a cancel listener is not
                // notified.
                dismiss();
            }
        });
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    public CommonListDialog setTitleTxt(String title){
        titleTv.setText(title);
        return this;
    }

    public CommonListDialog setTitleTxt(@StringRes int title){
        setTitleTxt(getContext().getString(title));
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();//获取屏幕尺寸
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is truncated to whole pixels: a 1080-pixel-wide display gives 864.
        layoutParams.width= (int) (0.8*display.getWidth());
       int height=display.getHeight();
        View decorView = window.getDecorView();
        // Measuring at that exact width with unbounded height gives the content's natural height
        // for the comparison below.
        decorView.measure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // On a 1920-pixel-high display the cap is 960: content measuring 700 wraps, while content
        // measuring 1200 is held to 960.
        if(decorView.getMeasuredHeight()<getMaxHeight(height)){
            layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
        }else {
            layoutParams.height= (getMaxHeight(height));
        }
        window.setAttributes(layoutParams);

    }
    private int getMaxHeight(int height){
        float maxmum = 0.5f;
        return (int) (height * maxmum);
    }
}
