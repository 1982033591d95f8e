package io.virtualapp.fake;

import org.robolectric.util.ReflectionHelpers;

import io.virtualapp.fake.db.AppDatabase;

/**
 * The tests' Application (robolectric.properties): Robolectric gives each test a new data
 * directory, but AppDatabase keeps its instance in a static, so each test starts on a fresh one.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        AppDatabase previous = ReflectionHelpers.getStaticField(AppDatabase.class, "instance");
        if (previous != null) {
            previous.close();
        }
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        super.onCreate();
    }
}
