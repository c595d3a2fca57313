package com.cw.smartgateway.accessservices;

 /*** DNS信息查询接口 */
public interface DnsInfoQueryService {
    /**
     * 通过域名获取所有IP地址
     * @param url 域名
     * @param DNSServers 可选的DNS服务器地址
     * @return JSON字符串
     */
    String getAllByName(String url, String DNSServers);
 }
