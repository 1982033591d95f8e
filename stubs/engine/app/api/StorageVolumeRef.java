// Stands in for the virtual-space engine's reflection ref of android.os.storage.StorageVolume.
package app.api;

import java.io.File;

public class StorageVolumeRef {
    public static final Class<?> TYPE = MethodRef.type("android.os.storage.StorageVolume");
    public static final FieldRef<File> mPath = FieldRef.of(TYPE, "mPath");
    public static final FieldRef<File> mInternalPath = FieldRef.of(TYPE, "mInternalPath");
    public static final FieldRef<Boolean> mRemovable = FieldRef.of(TYPE, "mRemovable");
}
