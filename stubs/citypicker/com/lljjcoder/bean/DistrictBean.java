// Stand-in for the lljjcoder city picker (com.lljjcoder.bean.DistrictBean): the picker here stops
// at cities (CityConfig.WheelType.PRO_CITY), so no district is ever chosen.
package com.lljjcoder.bean;

public class DistrictBean {
}
