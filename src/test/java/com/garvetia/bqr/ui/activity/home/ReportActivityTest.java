/*
 * Follows reporting a note end to end: user 10003 opens note 20002, taps report, confirms in the
 * popup, and the ReportActivity start intent must carry the note id. The report screen is then
 * built from that intent: its counter tracks the content length against 300, and submitting is
 * refused without a reason or over 300 characters. Valid input finishes the screen, and resuming
 * the note shows it reported, with the report popup no longer opening.
 */
package com.garvetia.bqr.ui.activity.home;

import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.frame;
import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.tap;
import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.text;
import static com.garvetia.bqr.ui.activity.home.NoteTextActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** K1: report a note from its screen (ReportPopup -> ReportActivity{id}). */
public class ReportActivityTest extends AppTestBase {

    @Test
    public void reportsANote() throws Exception {
        UserManager.saveUserId("10003");
        ActivityController<NoteTextActivity> note = Robolectric.buildActivity(NoteTextActivity.class,
                NoteTextActivityTest.noteIntent(NoteTextActivity.class, "20002")).setup();
        NoteTextActivity a = note.get();
        // The report button needs the details, so the note must have loaded first.
        waitUntil(() -> frame() && a.noteDetails != null);
        tap(a.findViewById(R.id.report_bt));
        assertTrue(a.reportPopup.isShowing());
        tap(a.reportPopup.getContentView().findViewById(R.id.report_bt));
        Intent started = nextStarted();
        assertEquals(ReportActivity.class, startedClass(started));
        assertEquals("20002", started.getStringExtra("id"));

        // The report screen is built from the recorded intent, so it receives the same "id" extra.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started).setup().get();
        assertEquals("举报笔记", text(report.getWindow().getDecorView(), R.id.title_tv));
        EditText reason = report.findViewById(R.id.title_et);
        EditText content = report.findViewById(R.id.content_et);
        TextView counter = report.findViewById(R.id.tvnum_tv);
        assertEquals("0/300", counter.getText().toString());
        content.setText("这篇笔记的内容与事实不符");
        // The sample content has 12 characters, so the counter reads "12/300".
        assertEquals("12/300", counter.getText().toString());
        tap(report.findViewById(R.id.right_text_bt));
        assertEquals("请输入举报理由", toast());

        reason.setText("虚假信息");
        // A 301-character string, one over the limit: every NUL of a char[301] replaced by the
        // same character.
        content.setText(new String(new char[301]).replace('\0', '字'));
        assertEquals("301/300", counter.getText().toString());
        // Over the limit the counter turns red.
        assertEquals(Color.parseColor("#FF0000"), counter.getCurrentTextColor());
        tap(report.findViewById(R.id.right_text_bt));
        assertEquals("举报内容不能超过300个字", toast());

        content.setText("标题和图片对不上");
        tap(report.findViewById(R.id.right_text_bt));
        // The screen finishes on success, and the success toast is checked after that.
        waitUntil(report::isFinishing);
        assertEquals("举报成功!!!", toast());

        // Back on the note: it shows as reported and cannot be reported again.
        note.pause().resume();
        // The resume reloads the details; the wait ends once the server marks the note reported.
        waitUntil(() -> frame() && a.noteDetails.getIsReport() == 1);
        assertEquals(R.mipmap.bxh_up, shadowOf(((ImageView) a.findViewById(R.id.report_iv)).getDrawable()).getCreatedFromResId());
        tap(a.findViewById(R.id.report_bt));
        // A reported note's report button no longer shows the popup.
        assertFalse(a.reportPopup.isShowing());
        note.pause().stop().destroy();
    }
}
