package app.api;

import app.api.baz;

public class ApiResponse<T> {
    @baz(a = "Status")
    public String status;

    @baz(a = "ErrMsg")
    public String errMsg;

    @baz(a = "ScanRes")
    public T scanRes;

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
