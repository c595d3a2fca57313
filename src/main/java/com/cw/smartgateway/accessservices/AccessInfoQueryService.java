package com.cw.smartgateway.accessservices;

/**
* 接入信息查询接口
*/
public interface AccessInfoQueryService {
    /**
     * 获取PON接口物理状态
     * @return 返回JSON字符串
     */
    String getPONIfPhyStatus();

    /**
     * 获取PON接口在线时长
     * @return PON接口在线时长，失败返回-1
     */
    int getPONIfUpTime();

    /**
     * 获取PON接口注册状态
     * @return 返回JSON字符串
     */
    String getPONIfRegisterStatus();

    /**
     * 获取上联端口统计信息
     * @return 返回JSON字符串
     */
    String getUplinkIfStats();

    /**
     * 获取WAN接口列表
     * @return 返回JSON字符串
     */
    String getWANIfList();

    /**
     * 获取WAN接口统计信息
     * @param wanIndex WAN接口索引
     * @return 返回JSON字符串
     */
    String getWANIfStats(int wanIndex);

    /**
     * 获取WAN接口基本信息
     * @param wanIndex WAN接口索引
     * @return 返回JSON字符串
     */
    String getWANIfInfo(int wanIndex);

    /**
     * 获取WAN接口可用的上下行总带宽信息
     * @param wanIndex WAN接口索引
     * @return 返回JSON字符串
     */
    String getWanIfBandwidth(int wanIndex);

    /**
     * 获取WAN接口启用状态
     * @param wanIndex WAN接口索引
     * @return 返回JSON字符串
     */
    String getWANIfStatus(int wanIndex);

    /**
     * 获取设备最大在线终端数
     * @return 设备最大在线终端数，失败返回-1
     */
    int getDeviceMaxSub();

    /**
     * 设置设备最大在线终端数
     * @param num 设备最大在线终端数
     * @return 执行结果，失败返回-1
     */
    int setDeviceMaxSub(int num);

    /**
     * 获取Internet WAN接口索引
     * @return Internet WAN接口索引，失败返回-1
     */
    int getInternetWANIndex();
 }
