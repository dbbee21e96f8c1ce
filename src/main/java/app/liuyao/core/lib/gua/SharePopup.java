/*
 * Builds the menu in code as a white vertical list of TextViews inside a full-width PopupWindow;
 * showing it is left to the caller. Every item shares the one listener, which tells the items
 * apart only by their Integer tag.
 */
package app.liuyao.core.lib.gua;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The chart's menu: screenshot, share, share to 案例交流, and, for a chart with a question, its
 * edit and delete options. Each item carries its position as its tag.
 */
public class SharePopup {
    public static final int SCREENSHOT = 0;
    public static final int SHARE = 1;
    public static final int SHARE_TO_ARTICLE = 2;
    /**
     * OPTIONS is both the last item's position and the item count without a question: withQuestion
     * false gives 3 items, and true gives all 4.
     */
    public static final int OPTIONS = 3;
    public static final String[] ITEMS = {"截图", "分享", "分享到案例交流", "编辑/删除"};

    public Activity activity;
    public PopupWindow popupWindow;

    public SharePopup(Activity activity, View.OnClickListener listener, boolean withQuestion, int animationStyle) {
        this.activity = activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int count = withQuestion ? ITEMS.length : OPTIONS;
        for (int i = 0; i < count; i++) {
            TextView item = new TextView(activity);
            item.setText(ITEMS[i]);
            // The tag equals the item's index into ITEMS, so the constants above must stay in the
            // same order as ITEMS.
            item.setTag(i);
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(listener);
            layout.addView(item);
        }
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(animationStyle);
    }
}
