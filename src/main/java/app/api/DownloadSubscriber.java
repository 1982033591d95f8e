package app.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Maps Rx callbacks to onSuccess and onFailure. onProgress is only driven by downloadFile.
 */
public abstract class DownloadSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }


    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }



    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable throwable);

    public abstract void onProgress(int percent,long totalLen);



    /**
     * Writes the body to destFileDir/destFileName and overwrites any existing file. Runs on the
     * calling thread.
     */
    public File downloadFile(ResponseBody body,String destFileDir,String destFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        long sum = 0;
        try {
            is = body.byteStream();
            // contentLength is -1 when the size is unknown, so no progress is reported then.
            long total = body.contentLength();
            File dirFile = new File(destFileDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(dirFile,destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (total > 0) {
                    // Uses long math before the cast so large files don't overflow. Example: 1024
                    // of 4096 bytes gives 25.
                    int progress = (int) (sum * 100 / total);
                    // 下载中
                    onProgress(progress,total);
                }
            }
            fos.flush();
            // 下载完成
            return file;

        } finally {
            // Both streams are closed even if an exception is thrown. Close errors are printed,
            // not rethrown.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
}
