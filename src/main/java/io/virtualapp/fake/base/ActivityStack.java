/*
 * Keeps a process-wide ordered record of live Activity objects, so code can read the most recent
 * one, test whether a class is present, or close many at once. All state is one static LinkedList
 * whose tail is the top: push appends there and the finish methods work backward from it.
 */
package io.virtualapp.fake.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 对Activity进行统一管理的栈，内部以链表存储，最后压入的Activity位于栈顶。
 */
public class ActivityStack {
    private static final String TAG = "a";

    private static ActivityStack instance;

    private ActivityStack() {
    }

    private static List<Activity> activities = new LinkedList<>();

    /**
     * 单例模式的懒加载实现方式。
     *
     * @return 单例实例
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 返回对象的个数
     *
     * @return activities的长度
     */
    public int size() {
        return activities.size();
    }

    /**
     * 返回按照先进后出原则存储的栈中，最上方的Activity
     *
     * @return 最上方的Activity，栈为空时返回null
     */
    public synchronized Activity getTopActivity() {
        // The top is the last element; an empty list yields null instead of an
        // IndexOutOfBoundsException.
        return size() > 0 ? activities.get(size() - 1) : null;
    }

    /**
     * 将一个类中对象压入到栈中
     *
     * @param activity 对象
     */
    public synchronized void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 弹出一个类中对象
     *
     * @param activity 对象
     */
    public synchronized void remove(Activity activity) {
        // remove(Object) drops only the first equal entry, so an Activity pushed twice stays
        // listed once more.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * 将所有Activity弹出栈并关闭
     */
    public synchronized void finishAll() {
        // The index is recomputed from the shrinking size on each pass, so with three entries it
        // finishes index 2, then 1, then 0, and stops when empty.
        for (int i = activities.size() - 1; i > -1; i = activities.size() - 1) {
            Activity activity = activities.get(i);
            remove(activity);
            activity.finish();
        }
    }

    /**
     * 除了最上方的Activity之外，将其余压入栈中的Activity弹出栈并关闭
     */
    public synchronized void finishAllExceptTop() {
        // Each removal shrinks the list, so this keeps taking the new second-to-last entry; with
        // four entries it finishes 2, 1, 0 and leaves only the top.
        for (int i = activities.size() - 2; i > -1; i = activities.size() - 1 - 1) {
            Activity activity = activities.get(i);
            remove(activity);
            activity.finish();
        }
    }

    public int getActivityCount() {
        if (activities == null) {
            return 0;
        } else {
            return activities.size();
        }
    }

    /**
     * Matches on simple class name only, so same-named classes from different packages also count.
     */
    public boolean containsActivity(String className) {
        for (Activity act : activities) {
            if (act.getClass().getSimpleName().equals(className)) {
                return true;
            }
        }
        return false;
    }

}
