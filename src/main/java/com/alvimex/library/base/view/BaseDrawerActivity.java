/*
 * Activity base that places the subclass body layout inside a navigation-drawer frame. Like the
 * back-button base, it does its content setup inside getLayoutId and returns -1, so BaseActivity
 * skips its own inflation and rootView stays null. The drawer menu opens one of two string
 * resources as a link in an external viewer.
 */
package com.alvimex.library.base.view;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.alvimex.library.R;
import com.alvimex.library.util.UtilsActivity;
import com.alvimex.library.util.UtilsString;

public abstract class BaseDrawerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        super.setContentView(R.layout.activity_drawer);
        int layoutId = getBodyLayoutId();
        FrameLayout containerView = (FrameLayout) findViewById(R.id.drawerContainerView);
        // A body id of zero or less leaves the drawer container empty.
        if (layoutId > 0) {
            LayoutInflater.from(this).inflate(layoutId, containerView);
        }
        //监听
        NavigationView drawerNavView = (NavigationView) findViewById(R.id.drawerNavView);
        drawerNavView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Only the two link items count as handled, and only when the intent starts; any
                // other item returns false.
                if (item.getItemId() == R.id.action_git_hub) {
                    return openLink(R.string.github);
                } else if (item.getItemId() == R.id.action_blog) {
                    return openLink(R.string.blog);
                }
                return false;
            }
        });
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerRootLayout);
        return -1;
    }

    public abstract int getBodyLayoutId();

    /**
     * 打开连接
     */
    private boolean openLink(int id) {
        // The string resource is parsed as a URI and sent as an ACTION_VIEW intent. The result of
        // UtilsActivity.startActivitySafely becomes the menu listener's handled flag.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UtilsString.getString(id)));
        return UtilsActivity.startActivitySafely(intent);
    }


}
