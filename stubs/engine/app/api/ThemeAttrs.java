// Stands in for the virtual-space engine's reflection ref of com.android.internal.R.
package app.api;

public class ThemeAttrs {
    /** The framework's styleable arrays and indexes (com.android.internal.R.styleable). */
    public static class ThemeAttrKey {
        private static final Class<?> TYPE = MethodRef.type("com.android.internal.R$styleable");
        public static final FieldRef<int[]> Window = FieldRef.of(TYPE, "Window");
        public static final FieldRef<Integer> Window_windowFullscreen = FieldRef.of(TYPE, "Window_windowFullscreen");
        public static final FieldRef<Integer> Window_windowIsTranslucent = FieldRef.of(TYPE, "Window_windowIsTranslucent");
        public static final FieldRef<Integer> Window_windowDisablePreview = FieldRef.of(TYPE, "Window_windowDisablePreview");
        public static final FieldRef<Integer> Window_windowBackground = FieldRef.of(TYPE, "Window_windowBackground");
        public static final FieldRef<int[]> View = FieldRef.of(TYPE, "View");
        public static final FieldRef<Integer> View_background = FieldRef.of(TYPE, "View_background");
    }
}
