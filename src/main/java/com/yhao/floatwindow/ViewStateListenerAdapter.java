package com.yhao.floatwindow;

public class ViewStateListenerAdapter {
    public void onDismiss() {
    }
}
