package io.virtualapp.fake.modules;

/**
 * The backend's reply envelope {code, message, data}. A code of HTTP_OK means success;
 * HTTP_OK_SIGN means success with data sent as a signed string that the client decodes.
 */
public class ApiResult<T> {

    public static final int HTTP_OK = 0;
    public static final int HTTP_OK_SIGN = 1;
    // Set on the client when the signed data could not be decoded.
    public static final int HTTP_OK_SIGN_FAILE = 2;
    public static final int NO_DATA = 201;
    public static final int TOKEN_EXPIRE = 202;
    public static final int NOT_PAY = 203;
    public static final int NO_LOCAL_USER = 204;
    public static final int LIMIT_FREE_USER = 205;
    // The WeChat account is already registered to another user.
    public static final int WX_HAS_REG = 206;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == HTTP_OK;
    }

    public boolean isSuccessSign() {
        return code == HTTP_OK_SIGN;
    }

    public boolean isNoData() {
        return code == NO_DATA;
    }

    public boolean isNotPay() {
        return code == NOT_PAY;
    }

    public boolean noLocalUser() {
        return code == NO_LOCAL_USER;
    }

    public boolean limitFreeUser() {
        return code == LIMIT_FREE_USER;
    }

    public boolean wxHasReg() {
        return code == WX_HAS_REG;
    }
}
