package io.virtualapp.fake.base;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    private Activity pushNew() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ActivityStack.getInstance().push(activity);
        return activity;
    }

    @Test
    public void finishAllExceptTopKeepsOnlyTheTop() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity first = pushNew();
        Activity second = pushNew();
        Activity top = pushNew();

        stack.finishAllExceptTop();

        assertEquals(1, stack.size());
        assertSame(top, stack.getTopActivity());
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(top.isFinishing());

        stack.finishAll();
        assertEquals(0, stack.size());
        assertTrue(top.isFinishing());
    }
}
