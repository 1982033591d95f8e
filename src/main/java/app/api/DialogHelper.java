package app.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the app's alert dialogs: a prepared dialog, or a message with one or two buttons.
 */
public class DialogHelper {

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showDialog(Context context, int message, int positive, DialogInterface.OnClickListener onPositive) {
        showDialog(new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .create());
    }

    public static void showDialog(Context context, String message, String positive, DialogInterface.OnClickListener onPositive) {
        showDialog(new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .create());
    }

    public static void showDialog(Context context, int title, int message, int positive, DialogInterface.OnClickListener onPositive,
                                  int negative, DialogInterface.OnClickListener onNegative) {
        showDialog(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .create());
    }

    public static void showDialog(Context context, String title, String message, String positive, DialogInterface.OnClickListener onPositive,
                                  String negative, DialogInterface.OnClickListener onNegative) {
        showDialog(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .create());
    }
}
