/*
 * Resolves a host name through the native service. getAllByName sends the url and an optional DNS
 * server string in one GET_ALLBYNAME packet and returns the native reply text.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.DnsInfoQueryService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/**
* DNS信息查询接口实现类
*/
public class DnsInfoQueryServiceImpl extends ApiImpl implements DnsInfoQueryService {
    public String getAllByName(String url, String DNSServers) {
        AccCheck();
        String returnStr = null;
        String Dns = "";
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_ALLBYNAME");
            jsonObject.put("url",url);
            // A null DNSServers is sent as an empty string so that the key is always present.
            // org.json's put drops any key whose value is null, which happens to url when it is
            // null.
            if(DNSServers!=null){
                Dns = DNSServers;
            }
            jsonObject.put("DNSServers",Dns);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("Fail to getAllByName!");
            // The failure reply uses a lowercase "result" key set with put, giving {"result":-1}.
            // A null or empty native reply is returned unchanged rather than replaced.
            jsonObject = JsonUtil.createJSONObject();
            jsonObject.put("result", -1);
            returnStr = jsonObject.toString();
        }
        return returnStr;
    }
}
