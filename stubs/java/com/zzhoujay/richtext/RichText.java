/** Stand-in for RichText (com.zzhoujay.richtext): shows HTML in a TextView with working links. */
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import java.io.File;

public class RichText {
    public static boolean debugMode;
    private final String mSource;

    private RichText(String source) {
        mSource = source;
    }

    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public void into(TextView textView) {
        if (debugMode) Log.d("RichText", String.valueOf(mSource));
        // Images in the HTML are not fetched or shown here, unlike the library.
        textView.setText(Html.fromHtml(mSource == null ? "" : mSource));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
