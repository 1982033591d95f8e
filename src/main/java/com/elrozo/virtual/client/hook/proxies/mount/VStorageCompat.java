/*
 * Rewrites the storage volume list given to a virtualized app so its paths point into per-app
 * directories, and caches the first rewritten list. checkAndFixOutsideStorage tries three routes
 * in order. First it takes the first removable volume and moves it under the host's files
 * directory on that volume. Next it moves the first volume the same way through genMainPath. Last
 * it points every volume at a virtual_sd folder in the app's data directory. Volumes are changed
 * in place through StorageVolumeRef reflection fields.
 */
package com.elrozo.virtual.client.hook.proxies.mount;

import android.os.storage.StorageVolume;

import com.elrozo.virtual.client.NativeEngine;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VirtualStorageManager;
import com.elrozo.virtual.helper.compat.BuildCompat;
import com.elrozo.virtual.helper.utils.VLog;
import com.elrozo.virtual.os.VEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;

import app.api.StorageVolumeRef;

public class VStorageCompat {

    private static final String TAG = VStorageCompat.class.getSimpleName();
    // Volumes produced by the first successful fix; handed out as copies afterwards.
    private static StorageVolume[] bufferedResult = null;

    // Maps an original storage root to the host's files directory on it.
    private static File fromOrigStoragePathToVPath(File origStorage) {
        return new File(new File(new File(new File(
                origStorage, "Android"), "data"), VirtualCore.get().getHostPkg()), "files");
    }

    /**
     * Synchronized so only one thread builds bufferedResult. Once it is set, later calls return a
     * shallow copy of it whatever path they pass: clone gives a new array but the same
     * StorageVolume objects. Returns null when res is not a StorageVolume array, when the
     * reflected type is missing, on the early exit below, or when an exception escapes the
     * rewrite.
     */
    public synchronized static StorageVolume[] checkAndFixOutsideStorage(String path, Object res) {
        if (res instanceof StorageVolume[] && StorageVolumeRef.TYPE != null) {
            if (bufferedResult != null) {
                return bufferedResult.clone();
            }
            try {
                // Leave the volumes alone when virtual storage is off while native IO redirect is active.
                if (!(BuildCompat.isR()||
                        VirtualStorageManager.get().isVirtualStorageEnable(path, VirtualCore.get().myUserId()))
                        && VirtualCore.getConfig().isEnableIORedirect() && NativeEngine.isJniOnload()) {
                    return null;
                }
                // Prefer the removable volume, redirected into the host's directory on it.
                StorageVolume[] vols = (StorageVolume[]) res;
                VStorageHelperCompat helper = new VStorageHelperCompat(vols);
                helper.filter();
                // isFind is true only after filter saw mRemovable report true for a volume.
                // getResult also clears that volume's removable flag each time it is called, so
                // the returned volume reads as non-removable.
                if (helper.isFind() && StorageVolumeRef.mPath != null) {
                    try {
                        // Generate and alloc the folder
                        File vSdCardPath = fromOrigStoragePathToVPath(StorageVolumeRef.mPath.get(helper.getResult()));
                        // If the directory cannot be created or is not writable, control falls
                        // through to genMainPath instead of returning.
                        if (vSdCardPath.exists()||vSdCardPath.mkdirs()) {
                            if (vSdCardPath.canWrite()) {
                                // Example: a volume rooted at /mnt/sd with path "app" becomes
                                // /mnt/sd/Android/data/<host package>/files/app. A failed mkdirs
                                // only logs, and the volume is still redirected.
                                File userPath =  new File(vSdCardPath, path);
                                if (!userPath.exists()&&!userPath.mkdirs()) {
                                    VLog.w(TAG, "Can not access application directory.");
                                }
                                // Point the volume's path fields at the redirected directory.
                                StorageVolumeRef.mPath.set(helper.getResult(), userPath);
                                if (StorageVolumeRef.mInternalPath != null) {
                                    StorageVolumeRef.mInternalPath.set(helper.getResult(), userPath);
                                }
                                // Caches a one-element array holding just the removable volume, so
                                // the other volumes are dropped from the result.
                                bufferedResult = new LinkedList<StorageVolume>(Collections.singletonList(helper.getResult())).toArray(new StorageVolume[0]);
                                return bufferedResult.clone();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                final StorageVolume rst = helper.genMainPath(path);
                if (rst != null) {
                    bufferedResult = new LinkedList<StorageVolume>(Collections.singletonList(rst)).toArray(new StorageVolume[0]);
                    return bufferedResult.clone();
                } else {
                    // Last route: every volume gets the same virtual_sd folder under the app's
                    // user data directory, chosen by engine bitness. A failure to create the
                    // folder only logs.
                    for (StorageVolume vol : vols) {
                        File folder;
                        if (VirtualCore.get().is64BitEngine()) {
                            folder = new File(VEnvironment.getDataUserPackageDirectory64(VirtualCore.get().myUserId(), path), "virtual_sd");
                        } else {
                            folder = new File(VEnvironment.getDataUserPackageDirectory(VirtualCore.get().myUserId(), path), "virtual_sd");
                        }
                        if (!folder.exists() && !folder.mkdirs()) {
                            VLog.w(TAG, "Warning: Can not access user data dir.");
                        }
                        if (StorageVolumeRef.mPath != null) {
                            StorageVolumeRef.mPath.set(vol, folder);
                        }
                        if (StorageVolumeRef.mInternalPath != null) {
                            StorageVolumeRef.mInternalPath.set(vol, folder);
                        }
                    }
                    // Caches the caller's own array, whose volumes were changed in place, and
                    // still returns a copy.
                    bufferedResult = vols;
                    return bufferedResult.clone();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    // Internal class for external storage directory management.
    private static class VStorageHelperCompat {
        private static final String TAG = "VStorageCompat$VStorageHelperCompat";
        /**
         * This is the caller's array. filter and genMainPath read it, and genMainPath changes its
         * first element.
         */
        private final StorageVolume vols[];
        /**
         * Starts as FALSE and is set true only by filter, so isFind never returns null.
         */
        private Boolean findExternalSdCard;
        private StorageVolume exSdCard;

        public VStorageHelperCompat(StorageVolume vols[]) {
            this.vols = vols;
            this.findExternalSdCard = Boolean.FALSE;
            this.exSdCard = null;
        }

        // Finds the first removable volume.
        public void filter() {
            // Nothing is found when vols is null or the mRemovable field could not be resolved. An
            // exception from a reflected read leaves the flag false.
            try {
                if (vols != null) {
                    for (StorageVolume vol : vols) {
                        if (vol != null && StorageVolumeRef.mRemovable != null && StorageVolumeRef.mRemovable.get(vol)) {
                            exSdCard = vol;
                            findExternalSdCard = true;
                            return;
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses "unknown" as the subdirectory name.
         */
        public StorageVolume genMainPath() {
            return genMainPath("unknown");
        }

        /**
         * Redirects the first volume the same way as the removable case and returns it. Returns
         * null when the array is empty or starts with null, when mPath is unresolved, or when the
         * host files directory cannot be created or written.
         */
        public StorageVolume genMainPath(String path) {
            try {
                if (vols != null && vols.length > 0 && vols[0] != null) {
                    File vSdCardPath;
                    final StorageVolume rst = vols[0];
                    if (StorageVolumeRef.mPath != null) {
                        vSdCardPath = fromOrigStoragePathToVPath(StorageVolumeRef.mPath.get(rst));
                        if (vSdCardPath.exists()||vSdCardPath.mkdirs()) {
                            if (vSdCardPath.canWrite()) {
                                File vpath = new File(vSdCardPath, path);
                                if (!vpath.exists() && !vpath.mkdirs()) {
                                    VLog.w(TAG, "External path gen failed.");
                                }
                                // Point the volume's path fields at the redirected directory.
                                StorageVolumeRef.mPath.set(rst, vpath);
                                if (StorageVolumeRef.mInternalPath != null) {
                                    StorageVolumeRef.mInternalPath.set(rst, vpath);
                                }
                                return rst;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Boolean isFind() {
            return findExternalSdCard;
        }

        public StorageVolume getResult() {
            if (exSdCard != null) {
                StorageVolumeRef.mRemovable.set(exSdCard, false);
            }
            return exSdCard;
        }
    }
}
