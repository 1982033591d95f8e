package app.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.api.bah;
import app.api.bai;
import app.api.baj;
import app.api.bam;
import app.api.ban;

public class ApiResponseDeserializer implements bai {

    @Override
    public Object a(baj json, Type type, bah context) throws ban {
        return deserialize(json, type, context);
    }

    public ApiResponse deserialize(baj json, Type type, bah context) throws ban {
        if (json.q()) {
            bam jsonObject = ((bam) json);
            String status = jsonObject.c("Status").d();
            String errMsg = jsonObject.b("ErrMsg") ? jsonObject.c("ErrMsg").d() : "";
            ApiResponse test = new ApiResponse();
            test.status = status;
            test.errMsg = errMsg;
            ParameterizedType paType = (ParameterizedType) type;
            Type rItemType = paType.getActualTypeArguments()[0];
            if ("0".equals(status)) {
                test.scanRes = context.a(jsonObject.c("ScanRes"),rItemType);
            }
            return test;
        } else {
            return null;
        }
    }
}
