/*
 * Shows app dialogs built from layouts looked up by resource name through UiTool. A bind method
 * must run first: bindShareLayout or bindNoTitleLayout inflates a layout into the shared view
 * field. setLeftButton and setConfirmClickLis then find buttons inside that view, so calling them
 * before binding dereferences a null view. Displaydialog is the ready-made path: construct, bind
 * the message layout, show, then wire the left button to dismiss.
 */
package com.cysabex.widget.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.acpbase.common.config.AcpConfig;
import com.acpbase.common.util.UiTool;

public class CustomDialog extends Dialog {
    public TextView btnright;
    /**
     * Root of the most recently inflated layout; it stays null until one of the bind methods runs,
     * and each bind replaces it.
     */
    private View view;
    public EditText yzpwd;
    /**
     * Kept only so the bind methods can build a LayoutInflater after construction.
     */
    private Context context;

    public CustomDialog(Context context, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    /**
     * Uses the control_custom_dialog style and turns off both outside-touch and back-key
     * cancelling, so only a button handler can close it.
     */
    public CustomDialog(Context mContext) {
        super(mContext, UiTool.getResId("style",
                "control_custom_dialog"));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.context = mContext;
    }

    /**
     * Same non-cancelable setup as the one-argument constructor, but with the
     * control_custom_dialog2 style.
     */
    public CustomDialog(Context mContext, String msg) {
        super(mContext, UiTool.getResId("style",
                "control_custom_dialog2"));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.context = mContext;
    }


    /**
     * Looks up diaBtnLeft inside the bound view, so the bound layout must contain that id or
     * findViewById returns null.
     */
    public void setLeftButton(String text,
                              View.OnClickListener onClickListener) {
        view.findViewById(UiTool.getResId("id", "diaBtnLeft"))
                .setOnClickListener(onClickListener);
        ((TextView) view.findViewById(UiTool.getResId("id",
                "diaBtnLeft"))).setText(text);

    }

    public void setRightButton(String text,
                               View.OnClickListener onClickListener) {

    }


    /**
     * Wires the cancel row to dismiss this dialog, and sends all six share targets to the one
     * given listener, which must tell them apart by the clicked view.
     */
    public void bindShareLayout(View.OnClickListener onClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(
                UiTool.getResId("layout",
                        "control_customdialog_share"),
                null);
        view.findViewById(UiTool.getResId("id", "tv_cancel")).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();

            }

        });
        // Stretches the share panel to fill its RelativeLayout parent before the view is attached.
        view.findViewById(UiTool.getResId("id", "layout_share"))
                .setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        // addContentView adds alongside the existing content instead of replacing it.
        addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        view.findViewById(
                        UiTool.getResId("id", "layout_share_wxhy"))
                .setOnClickListener(onClickListener);
        view.findViewById(
                        UiTool.getResId("id", "layout_share_pyq"))
                .setOnClickListener(onClickListener);
        view.findViewById(
                        UiTool.getResId("id", "layout_share_sinawb"))
                .setOnClickListener(onClickListener);
        view.findViewById(UiTool.getResId("id", "layout_share_qq"))
                .setOnClickListener(onClickListener);
        view.findViewById(
                        UiTool.getResId("id", "layout_share_qzone"))
                .setOnClickListener(onClickListener);
        view.findViewById(
                        UiTool.getResId("id", "layout_share_copy"))
                .setOnClickListener(onClickListener);

    }

    /**
     * 仅有提示信息的Dialog
     *
     * @param context
     * @param message
     */
    public static void Displaydialog(final Context context, String message) {
        // Any exception from building, showing or wiring the dialog is caught and ignored, so a
        // failure shows nothing and reports nothing.
        try {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.bindNoTitleLayout(message);
            dialog.show();
            // The button is wired after show(), and its text is padded with spaces as given.
            dialog.setLeftButton("确   定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 提示信息
     *
     * @param message 提示信息
     */
    public void bindNoTitleLayout(String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(
                UiTool.getResId("layout",
                        "control_customdialog3"),
                null);
        ((TextView) view.findViewById(UiTool.getResId("id",
                "dialogMsg"))).setText(message);
        // The dialog box is 90% of the screen width: with AcpConfig.S_scrWidth at 1080 px it is
        // (int)(1080 * 0.9) = 972 px wide, with its height wrapping the message.
        final double widthRatio = 0.9;

        view.findViewById(UiTool.getResId("id", "layoutDialog"))
                .setLayoutParams(
                        new LinearLayout.LayoutParams(
                                (int) (AcpConfig.S_scrWidth * widthRatio),
                                LinearLayout.LayoutParams.WRAP_CONTENT));
        getWindow().setGravity(Gravity.CENTER);//可设置dialog的位置
        // The window fills the screen while the centered inner box keeps its 90% width.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Setting content on the window replaces any earlier content, unlike addContentView in
        // bindShareLayout.
        getWindow().setContentView(view);

    }

    /**
     * 设置确定按钮响应
     *
     * @param onClickListener
     */
    public void setConfirmClickLis(
            View.OnClickListener onClickListener) {
        // Needs a bound layout that has a dialogBtn view; otherwise the lookup returns null.
        view.findViewById(UiTool.getResId("id",
                "dialogBtn")).setOnClickListener(onClickListener);

    }


}
