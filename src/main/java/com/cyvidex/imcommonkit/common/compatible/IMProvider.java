package com.cyvidex.imcommonkit.common.compatible;

import android.os.Build;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.cyvidex.imcommonkit.common.utils.IMAppUtils;

public class IMProvider extends FileProvider {
    private void setupWebViewDataDirectory() {
        // Android P 及以上，非主进程需要使用独立的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!IMAppUtils.isMainProcess(getContext()))
                WebView.setDataDirectorySuffix(IMAppUtils.getProcessName(getContext()));
        }
    }

    @Override
    public boolean onCreate() {
        setupWebViewDataDirectory();
        HiddenApiBypass.ensureHiddenApiExemption();
        return super.onCreate();
    }
}
