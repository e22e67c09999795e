package com.garvetia.bqr.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** BaseActivity.ispsd: a password needs both letters and digits, in any order. */
public class PasswordRuleTest {

    @Test
    public void needsLettersAndDigits() {
        assertTrue(BaseActivity.ispsd("abc12345"));
        assertTrue(BaseActivity.ispsd("12345abc"));
        assertTrue(BaseActivity.ispsd("12ab34"));
        assertTrue(BaseActivity.ispsd("Ab1cD2eF"));
        assertFalse(BaseActivity.ispsd("abcdefgh"));
        assertFalse(BaseActivity.ispsd("12345678"));
    }
}
