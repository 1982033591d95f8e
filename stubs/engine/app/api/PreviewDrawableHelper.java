// Stands in for the virtual-space engine's reflection ref of the hidden Drawable.isProjected(),
// which a LayerDrawable answers by asking each of its layers.
package app.api;

public class PreviewDrawableHelper {
    public static final Class<?> TYPE = MethodRef.type("android.graphics.drawable.LayerDrawable");
    public static final MethodRef isProjected = MethodRef.of(TYPE, "isProjected");
}
