// Part of the stand-in for the lljjcoder city picker: the small table of provinces and cities it
// offers. Row: province|cityId:city,cityId:city,... Each province starts with "-1:全部" (all its cities).
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public final class CityData {
    /**
     * Only eight provinces here; the library's own data covers all of China.
     */
    private static final String[] ROWS = {
            "北京市|-1:全部,110100:北京市",
            "上海市|-1:全部,310100:上海市",
            "广东省|-1:全部,440100:广州市,440300:深圳市,440600:佛山市,441900:东莞市",
            "四川省|-1:全部,510100:成都市,510700:绵阳市",
            "浙江省|-1:全部,330100:杭州市,330200:宁波市,330300:温州市",
            "湖北省|-1:全部,420100:武汉市,420500:宜昌市",
            "陕西省|-1:全部,610100:西安市,610300:宝鸡市",
            "江苏省|-1:全部,320100:南京市,320500:苏州市,320200:无锡市",
    };

    private CityData() {
    }

    public static List<ProvinceBean> provinces() {
        List<ProvinceBean> provinces = new ArrayList<>();
        for (String row : ROWS) {
            String[] parts = row.split("\\|");
            ProvinceBean province = new ProvinceBean(parts[0]);
            for (String city : parts[1].split(",")) {
                String[] idName = city.split(":");
                province.getCityList().add(new CityBean(idName[0], idName[1]));
            }
            provinces.add(province);
        }
        return provinces;
    }
}
