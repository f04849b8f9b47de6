package com.midanor.zhengwuwang.activityuser;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Taps;
import server.PortalServer;

/**
 * A legal account's recovery by its one security question, as SafetyCheckWithoutIdActivity opens
 * the question screen for it (type 1, the account and the question the lookup found): the question
 * is fixed, a wrong answer is refused with the server's message (ForgetPwdCheckQuestionController,
 * app_api/user/doCheckAnswer), the right one hands the server's token to the reset screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalQuestionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void theRightAnswerHandsTheTokenToTheResetScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafetyCheckWithoutIdButQuestionActivity.class)
                .putExtra("type", 1).putExtra("account", "91330100MA2B000001").putExtra("question", "贵司成立于哪一年？");
        SafetyCheckWithoutIdButQuestionActivity check = Robolectric.buildActivity(
                SafetyCheckWithoutIdButQuestionActivity.class, intent).setup().get();
        assertEquals("贵司成立于哪一年？", ((TextView) check.findViewById(R.id.tv_question)).getText().toString());
        EditText answer = check.findViewById(R.id.et_input_answer);
        answer.setText("2015");
        Taps.allowNext();
        check.findViewById(R.id.tv_next).performClick();
        waitFor(() -> "安全问题答案错误".equals(ShadowToast.getTextOfLatestToast()));

        answer.setText("2016");
        Taps.allowNext();
        check.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent reset = shadowOf(check).getNextStartedActivity();
        assertEquals(ResetAccountPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(1, reset.getIntExtra("type", 0));
        assertEquals("2", reset.getStringExtra("optType"));
        assertTrue(reset.getStringExtra("token").length() > 0);
    }
}
