/*
 * Checks the edit screen. Opened with an entry as JSON and its position, it fills the form and
 * refuses an empty name or scheme with a toast. On done it returns the edited entry with the same
 * position. The assertions reuse the text helper of AboutUsActivityTest and assertReturned of
 * CreateActivityTest.
 */
package com.myapp.fzdt.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zsl.oil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.myapp.fzdt.ui.AboutUsActivityTest.text;
import static com.myapp.fzdt.ui.CreateActivityTest.assertReturned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Test
    public void fillsFromEntry_needsNameAndScheme_returnsEdit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("EXTRA_EDIT_CONTENT",
                        "{\"cityName\":\"付款码\",\"shortName\":\"付\",\"url\":\"pay://a\",\"detailUrl\":\"d1\"}")
                .putExtra("EXTRA_EDIT_POSITION", 2);
        Activity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        assertEquals("编辑", text(activity, R.id.tvTitle));
        EditText name = activity.findViewById(R.id.et_input_name);
        EditText scheme = activity.findViewById(R.id.et_input_scheme);
        // On this screen, the name field shows shortName rather than cityName, and the detail
        // field shows detailUrl.
        assertEquals("付", name.getText().toString());
        assertEquals("pay://a", scheme.getText().toString());
        assertEquals("d1", text(activity, R.id.et_input_detail));

        name.setText("");
        activity.findViewById(R.id.tvRightMenu).performClick();
        // An emptied name is refused before the scheme is looked at.
        assertEquals("名称不能为空~", ShadowToast.getTextOfLatestToast());
        name.setText("付钱");
        scheme.setText("");
        activity.findViewById(R.id.tvRightMenu).performClick();
        assertEquals("URL Scheme不能为空~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        scheme.setText("pay://b");
        activity.findViewById(R.id.tvRightMenu).performClick();
        // cityName and detailUrl come back as they arrived. The edited name comes back as
        // shortName and the new scheme as url, with position 2 taken from the intent.
        assertEquals(2, assertReturned(activity, "付款码", "付钱", "pay://b", "d1").getIntExtra("position", 0));
    }
}
