package app.api;

import android.app.Activity;
import android.content.Context;

/**
 * A view of a contract: it lives in a host activity and is handed its presenter.
 */
public interface ContextHost<T> {

    Activity getHostActivity();

    Context getContext();

    void setPresenter(T presenter);
}
