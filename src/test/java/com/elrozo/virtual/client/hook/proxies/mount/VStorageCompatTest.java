/*
 * Checks that VStorageCompat rewrites the storage volumes shown to an app. Only the removable
 * volume is kept. It is re-pointed in place to a per-package folder, marked not removable, and the
 * folder is created on disk. A later call for another package returns a copy of that first result
 * instead of building a new one.
 */
package com.elrozo.virtual.client.hook.proxies.mount;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.os.Process;
import android.os.storage.StorageVolume;

import com.elrozo.virtual.client.core.VirtualCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VStorageCompatTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a mounted volume whose path, internal path and description all come from root; a
     * volume that is not removable is flagged emulated through !removable.
     */
    private StorageVolume volume(File root, boolean primary, boolean removable) {
        return new StorageVolume(root.getName(), root, root, root.getName(), primary, removable,
                !removable, false, false, 0, Process.myUserHandle(), null, null, "mounted");
    }

    @Test
    public void redirectsTheRemovableVolumeAndCachesIt() throws Exception {
        VirtualCore.get().startup(RuntimeEnvironment.getApplication(), new VirtualCore.SettingConfig());
        File sd = tmp.newFolder("sdcard1");
        StorageVolume primary = volume(tmp.newFolder("emulated"), true, false);
        StorageVolume removable = volume(sd, false, true);

        StorageVolume[] first = VStorageCompat.checkAndFixOutsideStorage("com.some.app",
                new StorageVolume[]{primary, removable});

        // The expected folder ends in the calling package name under the volume's
        // Android/data/…/files tree.
        File expected = new File(sd, "Android/data/com.tencent.gwgo.location/files/com.some.app");
        // The primary volume is dropped from the result and the removable one is returned itself,
        // modified rather than replaced.
        assertArrayEquals(new StorageVolume[]{removable}, first);
        assertEquals(expected, removable.getPathFile());
        assertEquals(expected.getPath(), removable.getInternalPath());
        assertFalse(removable.isRemovable());
        // The folder must exist on disk, not only be named in the volume.
        assertEquals(true, expected.isDirectory());

        // Neither the package nor the input volumes match the first call, and the input has no
        // removable volume at all, yet the result is equal. assertNotSame shows a fresh array is
        // handed out each time.
        StorageVolume[] second = VStorageCompat.checkAndFixOutsideStorage("com.other.app",
                new StorageVolume[]{primary});
        assertNotSame(first, second);
        assertArrayEquals(first, second);
    }
}
