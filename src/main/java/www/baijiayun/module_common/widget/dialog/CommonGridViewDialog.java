/*
 * Shows a titled dialog whose body is a RecyclerView that callers fill through getRecyclerView,
 * and setTitleTxt returns the dialog so calls can be chained. Each show sizes the window to 80% of
 * the screen width. The height wraps the content until it reaches half the screen height, where it
 * is capped.
 */
package www.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import www.baijiayun.module_common.R;

public class CommonGridViewDialog extends Dialog {
    private TextView   dialogTittltTv;
    private ImageView  closeIv;
    private RecyclerView recyclerView;
    private RelativeLayout tipsLayout;
    private TextView titleTv;

    public CommonGridViewDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);

    }

    /**
     * Binds only the title text and the list. No layout manager is set on the list here, so
     * callers supply one along with the adapter.
     */
    public CommonGridViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_grid_view_dialog);
        dialogTittltTv= (TextView) findViewById(R.id.dialog_tittle_tv);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    public  CommonGridViewDialog setTitleTxt(String title){
        dialogTittltTv.setText(title);
        return this;
    }

    public CommonGridViewDialog setTitleTxt(@StringRes int title){
        setTitleTxt(getContext().getString(title));
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();//获取屏幕尺寸
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is truncated to whole pixels: a 1080-pixel-wide display gives a width of 864.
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
    public void setClickOutSideDimss(boolean clickOutSideDimss) {
        setCanceledOnTouchOutside(clickOutSideDimss);
    }
}
