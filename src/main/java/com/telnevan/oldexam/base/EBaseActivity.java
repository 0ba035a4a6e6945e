/*
 * Common base for the app's screens: it makes the system bars transparent and full screen, and
 * offers a toolbar title with a back button, a long toast helper and a loading dialog. The dialog
 * and its Handler are built on the first showLoadingDialog call; message 0 shows the dialog, and
 * message 1 dismisses it one second later if it is still showing. A listener set with
 * setBackListener replaces the toolbar's default finish. onDestroy drops the dialog and listener
 * references.
 */
package com.telnevan.oldexam.base;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnevan.oldexam.R;
import com.telnevan.oldexam.listener.OnBackListener;
import com.telnevan.oldexam.utils.RxJavaHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.ProgressView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class EBaseActivity extends AppCompatActivity {


    /**
     * Set only by setTitleAndBackspace; stays null on screens without a matching toolbar, and
     * onResume then skips it.
     */
    protected Toolbar toolbar;
    protected OnBackListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no window background, each screen's layout supplies the background.
        getWindow().setBackgroundDrawable(null);

        ImmersionBar.with(this)
                .transparentBar()
                .fullScreen(true)//隐藏虚拟按键
                .init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (toolbar != null) {
            // Only animated drawables are started; a plain icon resource is left as it is.
            if (toolbar.getNavigationIcon() instanceof Animatable) {
                Animatable animatable = (Animatable) toolbar.getNavigationIcon();
                animatable.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing loadingDialog makes any show or dismiss still queued on the handler skip its
        // work.
        loadingDialog = null;
        mListener = null;
        super.onDestroy();
    }

    /**
     * Only delegates; setMyContentView4Color goes through this override, while setMyContentView
     * calls the AppCompat method directly.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected void setMyContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected void setMyContentView4Color(int layoutResID) {
        setContentView(layoutResID);
    }


    /**
     * 设置 Toolbar 标题，默认返回按钮
     */
    public void setTitleAndBackspace(final String title) {
        setTitleAndBackspace(title, R.mipmap.ic_back);
    }

    /**
     * 设置 Toolbar 标题和返回按钮图标
     *
     * @param resId 导航图标资源id
     */
    protected void setTitleAndBackspace(final String title, int resId) {
        // The exam toolbar id is tried first.
        toolbar = findViewById(R.id.exam_toolbar);
        // The paper screens name their toolbar R.id.toolbar, so it gets the title as well.
        if (toolbar == null) toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setNavigationIcon(resId);
            // A back tap goes to the registered listener when one is set; otherwise the screen
            // finishes.
            toolbar.setNavigationOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onBackListener();
                } else {
                    finish();
                }
            });
        }
    }

    public void showToast(Object content) {
        // An Integer is taken as a string resource id; anything else is shown through toString, so
        // content must not be null.
        if (content instanceof Integer)
            Toast.makeText(this, ((int) content), Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, content.toString(), Toast.LENGTH_LONG).show();
    }

    public void setBackListener(OnBackListener listener) {
        this.mListener = listener;
    }


    /**
     * Both stay null until the first showLoadingDialog call.
     */
    private Dialog loadingDialog;
    private Handler mHandler;

    /**
     * 初始化loading弹窗
     */
    private void initLoadingDialog() {

        Dialog.Builder builder = null;

        // Both overrides only call super.
        builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }
        };

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        ProgressView pvCircular = contentView.findViewById(R.id.progress_pv_circular);

        ((SimpleDialog.Builder) builder).message(null).title(null);

        // Cancelable, so the user can close the dialog before a dismiss message arrives.
        loadingDialog = builder.build(this);
        loadingDialog.cancelable(true);
        loadingDialog.contentView(contentView);
        // Starts the spinner in the newly inflated view; each later show starts it again, because
        // dismiss stops it.
        pvCircular.start();

        // The no-argument Handler binds to the looper of the thread that creates it, so the first
        // showLoadingDialog call must run on a thread with a looper.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: {
                        try {
                            // Showing is skipped when the dialog is already up, so repeated show
                            // calls do not stack, and when the activity is already destroyed.
                            if (loadingDialog != null
                                    && !loadingDialog.isShowing()
                                    && !isDestroyed()) {
                                ProgressView progressView = loadingDialog.findViewById(R.id.progress_pv_circular);
                                if (progressView != null) {
                                    progressView.start();
                                }

                                loadingDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 1:
                        // The dismiss waits one second: a dismiss requested at time t closes the
                        // dialog at t+1s.
                        Observable.timer(1, TimeUnit.SECONDS)
                                .compose(RxJavaHelper.io_main())
                                .subscribe(new RxJavaHelper() {
                                    @Override
                                    public void _onNext(Object o) {
                                        // The conditions are checked again when the timer fires,
                                        // because the activity may have been destroyed during the
                                        // second.
                                        if (!isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
                                            ProgressView progressView = loadingDialog.findViewById(R.id.progress_pv_circular);
                                            if (progressView != null) {
                                                progressView.stop();
                                            }
                                            loadingDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void _onError(Throwable e) {

                                    }
                                });
                        break;
                }
            }
        };
    }

    /**
     * 显示进度条
     */
    public void showLoadingDialog() {
        // The dialog and its handler are made on first use.
        if (mHandler == null) {
            initLoadingDialog();
        }
        // Only queues the show; the dialog appears when the handler's looper processes message 0,
        // not during this call.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * 关闭进度条
     */
    public void disMissLoadingDialog() {
        // Before any show has built the handler, this does nothing.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
        }
    }
}
