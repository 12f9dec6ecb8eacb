/*
 * Builds request settings for signed-in calls. The two-argument form adds a shop header on top of
 * the token header.
 */
package com.jh.qgp.net;

import com.jh.jhtool.netwok.JHRequestSettingParam;

/** The request settings of the signed-in calls: the token (and the shop) as headers. */
public class SetRequestHeaderHelper {

    private static final String TOKEN_HEADER = "Authorization";
    private static final String SHOP_HEADER = "ShopId";

    public static JHRequestSettingParam getJHRequestSetting(String token) {
        JHRequestSettingParam param = new JHRequestSettingParam();
        // A null token leaves out the Authorization header; otherwise token abc is sent as Bearer
        // abc.
        if (token != null) {
            param.addHeader(TOKEN_HEADER, "Bearer " + token);
        }
        return param;
    }

    public static JHRequestSettingParam getJHRequestSetting(String token, String shopId) {
        JHRequestSettingParam param = getJHRequestSetting(token);
        // A null shop id likewise leaves out the shop header.
        if (shopId != null) {
            param.addHeader(SHOP_HEADER, shopId);
        }
        return param;
    }
}
