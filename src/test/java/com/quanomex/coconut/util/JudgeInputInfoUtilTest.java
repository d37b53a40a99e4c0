/*
 * One Robolectric test walks the three sign-up steps: phone and SMS code, username and password,
 * and payment password. At each rule it enters a value just past the boundary and checks the
 * refusal, then enters a passing value so the flow can go on to the next step. `refused` checks
 * that the toast comes from the click itself, and that the button is still shown after time
 * passes, meaning the step was kept.
 */
package com.quanomex.coconut.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.ui.activity.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The form rules, at each boundary, as the sign-up steps apply them: each refusal says why at once and keeps the step. */
@RunWith(RobolectricTestRunner.class)
public class JudgeInputInfoUtilTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The toast record is reset so the latest toast can only come from this click, and it is read
     * before `run` lets any reply arrive.
     */
    private void refused(Activity a, int button, int toast) {
        ShadowToast.reset();
        a.findViewById(button).performClick(); // at once, before any reply could come
        assertEquals(context.getString(toast), ShadowToast.getTextOfLatestToast());
        run(1500);
        assertTrue("still on the step", a.findViewById(button).isShown());
    }

    @Test
    public void signUpFormRules() throws Exception {
        SignActivity sign = launch(SignActivity.class, new Intent(context, SignActivity.class));
        sign.findViewById(R.id.tv_register_login).performClick();
        run(1500);
        click(dialog().getWindow().getDecorView(), "Agree");

        // A 7-digit phone is refused and the 8-digit one after it is accepted.
        type(sign, R.id.edt_phonenum_register1, "0123456");
        refused(sign, R.id.tv_send_code_register1, R.string.toast_input_correct_phone);
        type(sign, R.id.edt_phonenum_register1, "01234567");
        sign.findViewById(R.id.tv_send_code_register1).performClick();
        run(1500);
        // A 3-digit code is refused; the code the server sent for the phone passes.
        type(sign, R.id.edt_phonecode_register1, "123");
        refused(sign, R.id.tv_register_register, R.string.toast_input_correct_sms_code);
        type(sign, R.id.edt_phonecode_register1, server.smsCode("01234567"));
        // An invite code containing a letter is refused, while an empty one is accepted.
        type(sign, R.id.edt_expandcode_register1, "12a");
        refused(sign, R.id.tv_register_register, R.string.toast_input_correct_invite_code);
        type(sign, R.id.edt_expandcode_register1, "");
        sign.findViewById(R.id.tv_register_register).performClick();
        run(1500);

        type(sign, R.id.edt_username_register2, "rules");
        // A 5-character password is refused and "secret" (6) passes. "secreT" is then refused, so
        // the match is case-sensitive.
        type(sign, R.id.edt_input_password_register2, "12345");
        type(sign, R.id.edt_confirm_password_register2, "12345");
        refused(sign, R.id.tv_confirm_register2, R.string.toast_input_correct_password);
        type(sign, R.id.edt_input_password_register2, "secret");
        type(sign, R.id.edt_confirm_password_register2, "secreT");
        refused(sign, R.id.tv_confirm_register2, R.string.toast_password_not_same);
        type(sign, R.id.edt_confirm_password_register2, "secret");
        sign.findViewById(R.id.tv_confirm_register2).performClick();
        run(1500);

        // A 5-digit payment password is refused at the third step.
        type(sign, R.id.edt_input_password_register3, "12345");
        type(sign, R.id.edt_confirm_password_register3, "12345");
        refused(sign, R.id.tv_confirm_register3, R.string.toast_input_correct_pay_password);
    }
}
