/*
 * Untitled dialog that collects a person's name and ID number and checks both with IDCardUtils.
 * Submit dismisses the dialog only when every check passes; otherwise it shows a toast and leaves
 * the dialog open. The close button either hands the click to a listener set by the caller or
 * dismisses the dialog, and it is hidden when canClose is false.
 */
package com.obravan.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obravan.thirdpartysdk.R;

public class RealNameDialog extends Dialog {

    /**
     * When set, replaces the default dismiss on the close button, so the listener must dismiss the
     * dialog itself if it should go away.
     */
    private View.OnClickListener onCloseListener = null;


    @SuppressLint("InflateParams")
    public RealNameDialog(Context context, String uid, String channelId,
            boolean canClose) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.translucent_black);

        LayoutInflater li = LayoutInflater.from(getContext());
        View layout = li.inflate(R.layout.wonder_realname_dialog, null);
        setContentView(layout);

        final EditText nameEdit = layout.findViewById(R.id.wonder_realname_name_edit);
        final EditText idnoEdit = layout.findViewById(R.id.wonder_realname_idno_edit);
        // ID numbers accept only digits and the check character X
        idnoEdit.setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                // Phone input type brings up a numeric-style keyboard, and getAcceptedChars still
                // filters what is typed.
                return InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                return new char[] { '1', '2', '3', '4', '5', '6', '7', '8',
                        '9', '0', 'X', 'x' };
            }
        });

        Button submitButton = layout.findViewById(R.id.wonder_realname_confirm_button);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text is read when the button is clicked, not when the dialog is built.
                RealNameDialog.this.submit(nameEdit.getText().toString(),
                        idnoEdit.getText().toString());
            }
        });
        Button closeButton = layout.findViewById(R.id.wonder_realname_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onCloseListener != null) {
                    onCloseListener.onClick(v);
                } else {
                    RealNameDialog.this.dismiss();
                }
            }
        });
        if (canClose == false) {
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Protected so a subclass can override it to use valid input; this base version only
     * dismisses. The checks short-circuit, so IDCardUtils is never built for an empty number, and
     * isCorrect must return 0 for the number to count as valid.
     */
    protected void submit(String name, String idNo) {

        if (TextUtils.isEmpty(name) || IDCardUtils.isValidName(name) == false
                || TextUtils.isEmpty(idNo)
                || new IDCardUtils(idNo).isCorrect() != 0) {

            // Long toast telling the user the name or ID number is invalid; the dialog stays open
            // for a retry.
            Toast.makeText(getContext(), "姓名或身份证号非法，请检查", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        dismiss();
    }

    public void setOnCloseListener(View.OnClickListener onClose) {
        this.onCloseListener = onClose;
    }
}
