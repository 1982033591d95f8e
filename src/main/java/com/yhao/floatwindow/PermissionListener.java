package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
