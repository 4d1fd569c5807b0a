/*
 * Robolectric tests of the real-name dialog and of the IDCardUtils checks it relies on, run on a
 * freshly set-up plain Activity. Each dialog test opens the dialog with fixed arguments and a flag
 * for whether it may be closed. It then fills the name and id fields, clicks confirm and idles the
 * main looper so toasts and dismissals have taken effect. The last test calls IDCardUtils
 * directly.
 */
package com.obravan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;

import com.obravan.thirdpartysdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RealNameDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RealNameDialog open(boolean canClose) {
        RealNameDialog dialog = new RealNameDialog(activity, "10001", "bwxsrb1_a", canClose);
        dialog.show();
        return dialog;
    }

    /**
     * Both fields are filled before the click. The looper is idled so any toast or dismiss the
     * click posts has happened before the asserts.
     */
    private static void confirm(RealNameDialog dialog, String name, String idNo) {
        ((EditText) dialog.findViewById(R.id.wonder_realname_name_edit)).setText(name);
        ((EditText) dialog.findViewById(R.id.wonder_realname_idno_edit)).setText(idNo);
        dialog.findViewById(R.id.wonder_realname_confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmClosesOnlyForAValidNameAndIdNumber() {
        RealNameDialog dialog = open(true);
        // This id number differs from the accepted one only in its last character, so it must be
        // refused even with a valid name.
        confirm(dialog, "张三", "110105199003071238");
        assertEquals("姓名或身份证号非法，请检查", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Clearing the last toast makes each step check a toast of its own.
        ShadowToast.reset();
        confirm(dialog, "", "110105199003071239");
        assertEquals("姓名或身份证号非法，请检查", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ShadowToast.reset();
        confirm(dialog, "张三", "110105199003071239");
        // A valid pair shows no toast and closes the dialog.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void idNumberFieldTakesOnlyDigitsAndX() {
        EditText idNo = (EditText) open(true).findViewById(R.id.wonder_realname_idno_edit);
        // The key listener also acts as an InputFilter. Filtering the 7 characters keeps digits
        // and X and drops the letters a and b and the dash, leaving 123X.
        InputFilter keys = (InputFilter) idNo.getKeyListener();
        assertEquals("123X", keys.filter("12ab3X-", 0, 7, new SpannableStringBuilder(), 0, 0).toString());
    }

    @Test
    public void closeDismissesOrCallsTheCloseListener() {
        RealNameDialog dialog = open(true);
        View close = dialog.findViewById(R.id.wonder_realname_close);
        int[] calls = {0};
        // While a close listener is set, the close view calls it and leaves the dialog open. Once
        // the listener is cleared, the same click dismisses the dialog.
        dialog.setOnCloseListener(v -> calls[0]++);
        close.performClick();
        assertEquals(1, calls[0]);
        assertTrue(dialog.isShowing());
        dialog.setOnCloseListener(null);
        close.performClick();
        assertFalse(dialog.isShowing());

        // A dialog opened with canClose false hides its close view.
        assertEquals(View.GONE, open(false).findViewById(R.id.wonder_realname_close).getVisibility());
    }

    @Test
    public void idNumberAndNameRules() {
        assertEquals(IDCardUtils.OK, new IDCardUtils("110105199003071239").isCorrect());
        assertEquals(IDCardUtils.OK, new IDCardUtils("44030419851231002X").isCorrect());
        // A lower-case x at the end is accepted like X.
        assertEquals(IDCardUtils.OK, new IDCardUtils("44030419851231002x").isCorrect());
        assertEquals(IDCardUtils.OK, new IDCardUtils("320106200002290019").isCorrect());
        // Putting the four fault codes in a set shows that each of these numbers is refused with a
        // different code.
        Set<Integer> faults = new HashSet<>();
        faults.add(new IDCardUtils("11010519900307123").isCorrect());
        faults.add(new IDCardUtils("1101051990030712A9").isCorrect());
        faults.add(new IDCardUtils("110105199002301239").isCorrect());
        faults.add(new IDCardUtils("110105199003071238").isCorrect());
        assertEquals(4, faults.size());
        assertFalse(faults.contains(IDCardUtils.OK));
        assertNotEquals(IDCardUtils.OK, new IDCardUtils("110105209901011234").isCorrect());

        // Names joined by a middle dot pass, while a digit, a '!' or blanks alone fail.
        assertTrue(IDCardUtils.isValidName("张三"));
        assertTrue(IDCardUtils.isValidName("阿依古丽·买买提"));
        assertFalse(IDCardUtils.isValidName("张3"));
        assertFalse(IDCardUtils.isValidName("张三!"));
        assertFalse(IDCardUtils.isValidName("   "));
    }
}
