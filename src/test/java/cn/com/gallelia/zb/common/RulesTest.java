/*
 * Checks the utility rules that the screens rely on, under Robolectric: StringUtil's input checks,
 * PhoneTextWatcher's 3-4-4 grouping of a mobile number, known MD5 and AES outputs, and TimeUtil's
 * hour-and-minute durations built from a minute count.
 */
package cn.com.gallelia.zb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.gallelia.zb.common.utils.StringUtil;
import cn.com.gallelia.zb.common.utils.TimeUtil;
import cn.com.gallelia.zb.common.utils.encryption.AESCipher;
import cn.com.gallelia.zb.common.utils.encryption.MD5;
import cn.com.gallelia.zb.common.widget.PhoneTextWatcher;

/** The rules the jobs rest on: input checks, phone grouping, hashing and encryption, durations. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void stringChecks() {
        // Spaces, tabs and newlines are all removed.
        assertEquals("13800138000", StringUtil.replaceBlank("138 0013\t8000\n"));
        assertTrue(StringUtil.isMobileNo("13800138000"));
        // Starting with 12 fails and 10 digits fail; 13 followed by 9 digits passes.
        assertFalse(StringUtil.isMobileNo("12800138000"));
        assertFalse(StringUtil.isMobileNo("1380013800"));
        // A password needs both letters and digits; 4 characters is too short and 21 too long.
        assertTrue(StringUtil.isPassWord("abc123"));
        assertFalse(StringUtil.isPassWord("abcdef"));
        assertFalse(StringUtil.isPassWord("123456"));
        assertFalse(StringUtil.isPassWord("ab12"));
        assertFalse(StringUtil.isPassWord("abc123abc123abc123abc"));
        // Null becomes an empty string, not "null".
        assertEquals("", StringUtil.toStringValues(null));
    }

    @Test
    public void phoneIsGroupedThreeFourFour() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new PhoneTextWatcher(editText));
        // Partial input is grouped as typed: 7 digits become 3 then 4.
        editText.setText("1380013");
        assertEquals("138 0013", editText.getText().toString());
        editText.setText("13800138000");
        // A full 11-digit number is grouped 3, 4, 4.
        assertEquals("138 0013 8000", editText.getText().toString());
    }

    @Test
    public void md5AndAesGiveKnownValues() throws Exception {
        // The standard MD5 hex digest of "123456", in lower case.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", MD5.Md5_("123456"));
        // openssl enc -aes-128-ecb -K 4145535f4b45595f313642595445535f | base64
        assertEquals("5LPKmAgTcUE3oEhHFJr16qMpmsCivNKi0TD8oT4JWcK/8kuYL14r6IwSRcAzVbal", AESCipher.aesEncryptString("e14fcd72fc01736928c70c08a0328de5", "AES_KEY_16BYTES_"));
    }

    @Test
    public void durationInHoursAndMinutes() {
        // 125 minutes is 2 hours and 5 minutes; under 60 the hours part is left out.
        assertEquals("2小时5分钟", TimeUtil.getDateFormatCountHour(125));
        assertEquals("45分钟", TimeUtil.getDateFormatCountHour(45));
    }
}
