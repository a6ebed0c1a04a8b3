/*
 * Robolectric tests for CustomDialog: the static Displaydialog helper, the no-title and share
 * layouts, the routing of clicks to listeners, the theme each constructor picks, and that the
 * dialog cannot be cancelled. handInContext must run AcpConfig.init before any dialog is built,
 * since the stubbed UiTool resolves resource ids through AcpConfig.context. Tests that build the
 * dialog themselves find its views with findViewById after show. The Displaydialog test instead
 * recovers its dialog through ShadowDialog.getLatestDialog.
 */
package com.cysabex.widget.control.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.acpbase.common.config.AcpConfig;
import com.elvevo.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
    private Activity activity;

    @Before
    public void handInContext() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AcpConfig.init(activity);
    }

    @Test
    public void displaydialogShowsMessageAndItsButtonDismissesIt() {
        CustomDialog.Displaydialog(activity, "网络连接失败");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络连接失败", ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString());
        // The dialog's layout is expected to be 90% of the screen width, truncated to an int; for
        // example, 1080 pixels gives 972.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9),
                dialog.findViewById(R.id.layoutDialog).getLayoutParams().width);
        TextView ok = dialog.findViewById(R.id.diaBtnLeft);
        assertEquals("确   定", ok.getText().toString());
        // The single button dismisses the dialog, with no listener of the caller involved.
        ok.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noTitleLayoutButtonsReachTheirListeners() {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.bindNoTitleLayout("确认退出？");
        List<String> clicks = new ArrayList<>();
        // The left button and the confirm button (dialogBtn) take separate listeners. The list
        // records that each click reaches its own listener, in click order.
        dialog.setLeftButton("取消", v -> clicks.add("left"));
        dialog.setConfirmClickLis(v -> clicks.add("confirm"));
        dialog.show();

        dialog.findViewById(R.id.diaBtnLeft).performClick();
        dialog.findViewById(R.id.dialogBtn).performClick();
        assertEquals(List.of("left", "confirm"), clicks);
        // setLeftButton also replaces the button's text, not just its listener.
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.diaBtnLeft)).getText().toString());
    }

    @Test
    public void shareTargetsReachTheListenerWithTheirOwnViewAndCancelDismisses() {
        CustomDialog dialog = new CustomDialog(activity);
        List<View> clicked = new ArrayList<>();
        dialog.bindShareLayout(clicked::add);
        dialog.show();

        // All six share targets feed one listener. The caller tells them apart by the View it
        // receives.
        int[] targets = {R.id.layout_share_wxhy, R.id.layout_share_pyq, R.id.layout_share_sinawb,
                R.id.layout_share_qq, R.id.layout_share_qzone, R.id.layout_share_copy};
        for (int i = 0; i < targets.length; i++) {
            View target = dialog.findViewById(targets[i]);
            target.performClick();
            // Index i lines up because each click appends exactly one entry. The size check below
            // rules out extra calls.
            assertSame(target, clicked.get(i));
        }
        assertEquals(targets.length, clicked.size());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void constructorsUseTheirStylesAndCannotBeCancelled() {
        CustomDialog first = new CustomDialog(activity);
        CustomDialog second = new CustomDialog(activity, "msg");
        // The constructor without a message themes the dialog with control_custom_dialog, the one
        // with a message uses control_custom_dialog2. Both are read back through the
        // ContextThemeWrapper the dialog's context is.
        assertEquals(R.style.control_custom_dialog, ((ContextThemeWrapper) first.getContext()).getThemeResId());
        assertEquals(R.style.control_custom_dialog2, ((ContextThemeWrapper) second.getContext()).getThemeResId());

        for (CustomDialog dialog : new CustomDialog[] {first, second}) {
            dialog.bindNoTitleLayout("message");
            dialog.show();
            // A back press leaves the dialog showing, and touches outside are disabled too, for
            // both constructors.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        }
    }
}
