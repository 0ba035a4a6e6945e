/*
 * Shows a blocking user-agreement dialog whose text holds two clickable links, one for the privacy
 * policy and one for the user agreement, each forwarded to a UserAgreementListener set through
 * setCallBack. onViewCreated builds the content and disables every way of dismissing the dialog
 * except its two buttons. onStart then centers the window and sizes it relative to the screen.
 * Agreeing clears the first-launch flag in CacheUtil before notifying the listener, and exiting
 * finishes the host activity.
 */
package com.telnevan.pxkt.ui.fragment.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.app.util.CacheUtil;

public class UserAgreementDialogFragment extends DialogFragment {
    /**
     * Optional; each callback site checks it for null, so without setCallBack the links do nothing
     * and the agree button only does its local work.
     */
    private UserAgreementListener userAgreementListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_agreement,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Being non-cancelable, with outside touches and the back key also blocked, leaves the
        // agree and exit buttons as the only ways out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays open; other keys fall
                // through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }
    private void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("  尊敬的用户：本产品尊重并保护所有使用网络服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，会按照《用户隐私政策》和《用户使用协议》的规定使用和披露您的个人信息。但将以高度的勤勉、审慎义务对待这些信息。除《用户隐私政策》和《用户使用协议》另有规定外，在未征得您事先许可的情况下，本产品不会将这些信息对外披露或向第三方提供。本产品会不时更新《用户隐私政策》和《用户使用协议》。");
        // The offsets 55–63 and 64–72 are fixed character positions in the text appended above.
        // Changing that text shifts what the spans cover, and the color spans below reuse the same
        // ranges.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (userAgreementListener!=null)
                    userAgreementListener.toPrivate();
            }
        },55,63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (userAgreementListener!=null)
                    userAgreementListener.toAgreement();
            }
        },64,72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),55,63,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),64,72,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText runs after all four spans and the movement method are in place;
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        tvContent.setText(spannableString);
        view.findViewById(R.id.tv_btn).setOnClickListener((v) -> {
            getDialog().dismiss();
            // The flag is cleared before the listener runs, so the agreement is recorded even when
            // no callback is set.
            CacheUtil.INSTANCE.setFirst(false);
            if (userAgreementListener!=null)
                userAgreementListener.OnUserAgree();
        });
        view.findViewById(R.id.tv_exit).setOnClickListener((v)->{
            // Exit closes the host activity rather than only the dialog.
            requireActivity().finish();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, on a 1080×2340 screen the dialog window becomes 810×1053 pixels, with
            // the int cast truncating any fraction.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.75), (int) (metrics.heightPixels * 0.45));
        }
    }

    /**
     * Can be set any time before a click, since each click reads the field when it happens.
     */
    public void setCallBack(UserAgreementListener userAgreementListener) {
        this.userAgreementListener = userAgreementListener;
    }

    public interface UserAgreementListener {
        void OnUserAgree();
        void toPrivate();
        void toAgreement();
    }
}
