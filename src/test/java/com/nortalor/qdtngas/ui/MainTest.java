/*
 * Robolectric tests of the main screen, each logging in as U0001 before starting MainActivity.
 * They check that each bottom tab shows only its own fragment, and that the news tab appears for
 * merchant WZ0001. They check that startup launches UpLoadService and saves the user's meters for
 * the mine tab, and that the back key warns once and then finishes.
 */
package com.nortalor.qdtngas.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nortalor.qdtngas.AppTest;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.service.UpLoadService;
import com.nortalor.qdtngas.ui.activity.MainActivity;
import com.nortalor.qdtngas.ui.frament.FirstFrament;
import com.nortalor.qdtngas.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    @Test
    public void tabsShowTheirFragmentAndNewsOnlyForItsMerchant() {
        login("U0001");
        MainActivity activity = start(MainActivity.class, new Intent());
        assertTrue(activity.fragments.get(0) instanceof FirstFrament);
        assertTrue(activity.fragments.get(0).isVisible());
        assertFalse(activity.fragments.get(1).isVisible());
        assertEquals(View.GONE, activity.findViewById(R.id.news_rb).getVisibility());

        RadioGroup mainRg = activity.findViewById(R.id.main_rg);
        // Tabs are clicked from last to first, so the first click already leaves the tab selected
        // at start; tab i must show fragment i, with every other fragment unadded or hidden.
        for (int i = mainRg.getChildCount() - 1; i >= 0; i--) {
            click(mainRg.getChildAt(i));
            for (int j = 0; j < activity.fragments.size(); j++) {
                Fragment fragment = activity.fragments.get(j);
                assertEquals("tab " + i + ", fragment " + j, i == j, fragment.isAdded() && !fragment.isHidden());
            }
        }

        // A new MainActivity is started after the static merchant code changes, and for WZ0001 its
        // news tab must be visible.
        AppConfigs.MERCHANT_CODE = "WZ0001";
        MainActivity news = start(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, news.findViewById(R.id.news_rb).getVisibility());
    }

    @Test
    public void userInfoIsSavedWithItsMetersAndShownOnTheMineTab() throws Exception {
        login("U0001");
        MainActivity activity = start(MainActivity.class, new Intent());
        assertEquals(UpLoadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // User info arrives asynchronously, so the meter checks wait for it.
        waitUntil(() -> activity.getUserInfo() != null);
        assertEquals(3, ToolUtils.getMeterInfos().size());
        assertEquals("330100002", ToolUtils.getMeterInfos().get(1).getArchivesCode());

        click(activity.findViewById(R.id.fourth_rb));
        // Index 4 relies on the rule checked above that tab i shows fragment i.
        View mine = activity.fragments.get(4).getView();
        assertEquals("张三", ((TextView) mine.findViewById(R.id.mine_name_tv)).getText().toString());
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.mine_phone_tv)).getText().toString());
    }

    @Test
    public void backOnceShowsTheToastTwiceWithinTwoSecondsExits() {
        login("U0001");
        MainActivity activity = start(MainActivity.class, new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // the app ends its process on the second press: keep this JVM
        SecurityManager previous = System.getSecurityManager();
        // The empty checkPermission lets every other check pass, so only exit is refused and
        // becomes a SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再次点击，退出应用", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } finally {
            // Restored in finally so later tests keep the old manager even when an assertion
            // fails.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }
}
