package com.cw.smartgateway.accessservices;

 /* wan配置修改接口 */
public interface WanConfigService {
    /**
     * 添加WAN接口
     * @param wanName 接口名称
     * @param wanType wan接口模型
     * @param wanParameter wan接口的参数，JSON字符串
     */
    int addWANIf(String wanName, String wanType, String wanParameter);

    /**
     * 修改WAN接口
     * @param wanIndex WAN接口索引
     * @param wanParameter WAN接口的参数，JSON字符串
     */
    int setWANIf(int wanIndex, String wanParameter);

    /**
     * 删除WAN接口
     * @param wanIndex WAN接口索引
     */
    int deleteWANIf(int wanIndex);
}
