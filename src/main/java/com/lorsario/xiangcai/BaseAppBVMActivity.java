package com.lorsario.xiangcai;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvezo.common.basic.BaseBindingActivity;
import com.pelvezo.common.basic.BaseViewModel;

import kotlin.jvm.functions.Function1;

/**
 * A screen with a binding and a view model. Before the hooks run it fills the route's
 * {@code @Autowired} fields, creates the view model through {@link #createViewModel()} and shows
 * the loading dialog while the view model asks for it. Written in Java because the screens read
 * the view model both as {@code viewModel} and as {@code getViewModel()}.
 */
public abstract class BaseAppBVMActivity<VB extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseBindingActivity<VB> {

    @Nullable
    private VM viewModel;

    @Nullable
    private Dialog loadingDialog;

    @Nullable
    private TextView loadingText;

    public BaseAppBVMActivity(@NonNull Function1<? super LayoutInflater, ? extends VB> inflate) {
        super(inflate);
    }

    /** The screen's view model; ViewModelProvider keeps it across configuration changes. */
    @NonNull
    protected abstract VM createViewModel();

    @Nullable
    public VM getViewModel() {
        return viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        viewModel = (VM) new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) createViewModel();
            }
        }).get(BaseViewModel.class);
        viewModel.getLoadingState().observe(this, show -> {
            if (Boolean.TRUE.equals(show)) {
                showLoading(false);
            } else {
                hideLoading();
            }
        });
        super.initActivity(savedInstanceState);
    }

    public void showLoading(boolean cancelable) {
        showLoading(cancelable, "");
    }

    /** Shows the loading dialog with the message, if any; hideLoading closes it. */
    public void showLoading(boolean cancelable, @Nullable String message) {
        if (loadingDialog == null) {
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(0xCC000000);
            content.addView(new ProgressBar(this));
            loadingText = new TextView(this);
            loadingText.setTextColor(Color.WHITE);
            content.addView(loadingText);
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(content);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        loadingText.setText(message);
        loadingText.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Lays the screen out as a sheet over the previous one: a transparent, dimmed window filling
     * the screen, whose content places itself (at the bottom, for the pay and picture sheets).
     */
    public void setDialogMode(boolean dialogMode) {
        Window window = getWindow();
        if (dialogMode) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
