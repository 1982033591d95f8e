package app.api;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a reply whose payload sits under "ScanRes"; only status "0" counts as success.
 */
public class ApiResponse<T> {
    @SerializedName("Status")
    public String status;

    @SerializedName("ErrMsg")
    public String errMsg;

    @SerializedName("ScanRes")
    public T scanRes;

    /**
     * A null or any other status, including "00", reads as failure.
     */
    public boolean isSuccess(){
        return "0".equals(status);
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "status='" + status + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", scanRes=" + scanRes +
                '}';
    }
}
