/*
 * Routes options-menu picks by comparing the item's title text, not its id: one title opens
 * MainActivity, another opens AboutActivity, and any other title does nothing.
 */
package com.torvirix.traffic.util;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.torvirix.traffic.activity.AboutActivity;
import com.torvirix.traffic.activity.MainActivity;

public class MenuUtil {
    
    public static void MenuOptions(MenuItem item,Context context) {
        if ("返回主页".equals(item.getTitle())) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
        if ("关于我们".equals(item.getTitle())) {
        	context.startActivity(new Intent(context, AboutActivity.class));
        }
    }

}
