/*
 * Checks the recommend-code screen for a newly signed-in user. An empty code and an unknown code
 * are refused with toasts and open nothing. Another user's real code opens the home screen, and
 * skipping opens it too.
 */
package com.valnozo.bbnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.valnozo.bbnetwork.activitys.InputSecommendCodeActivity_;
import com.valnozo.bbnetwork.activitys.Main2Activity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** A new user enters another user's recommend code or skips it. */
public class InputSecommendCodeActivityTest extends AppTestBase {

    /**
     * Returns the class name of the next screen that the given screen opens.
     */
    private String opens(InputSecommendCodeActivity_ screen) throws Exception {
        return awaitStarted(screen).getComponent().getClassName();
    }

    @Test
    public void codeIsCheckedThenSubmittedAndOpensHome() throws Exception {
        // The code belongs to a second user who signs in first; the test then signs in as the new
        // user who enters it.
        String other = signIn("13900000002");
        String code = finder()
                .getRecommendCode(other).getResObj();
        signIn("13800138000");
        InputSecommendCodeActivity_ screen = Robolectric.setupActivity(InputSecommendCodeActivity_.class);
        EditText edit = (EditText) screen.findViewById(R.id.edit_code);
        screen.findViewById(R.id.btn_confirm).performClick();
        awaitToast("推荐码不能为空！");
        edit.setText("NOSUCH");
        screen.findViewById(R.id.btn_confirm).performClick();
        awaitToast("保存推荐码失败！推荐码不存在");
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        edit.setText(code);
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals(Main2Activity_.class.getName(), opens(screen));
    }

    @Test
    public void skipOpensHome() throws Exception {
        signIn("13800138000");
        InputSecommendCodeActivity_ screen = Robolectric.setupActivity(InputSecommendCodeActivity_.class);
        screen.findViewById(R.id.skip).performClick();
        assertEquals(Main2Activity_.class.getName(), opens(screen));
    }
}
