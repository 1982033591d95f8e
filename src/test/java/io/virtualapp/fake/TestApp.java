package io.virtualapp.fake;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import io.virtualapp.fake.db.AppDatabase;

/**
 * The tests' Application (robolectric.properties): Robolectric gives each test a new data
 * directory, but AppDatabase keeps its instance in a static, so each test starts on a fresh one;
 * ButterKnife's clicks, which a test that ends right after a click leaves off, are on again.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // The previous test's database is closed before the static is cleared; the next
        // getInstance then opens one in this test's data directory.
        AppDatabase previous = ReflectionHelpers.getStaticField(AppDatabase.class, "instance");
        if (previous != null) {
            previous.close();
        }
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        // Turned on again because a test that ends right after a click leaves the flag off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
