package com.cw.smartgateway.accessservices;

 /* http下载诊断接口 */
public interface HttpDownloadDiagnosticsService {
    /**
     * 开启http下载诊断
     * @param wanIndex WAN接口索引
     * @param URL 被测URL
     * @param HttpDownloadParameter http下载诊断参数，JSON字符串
     * @return 执行结果，失败返回-1
     */
    int startHttpDownloadDiagnostics(int wanIndex, String URL, String HttpDownloadParameter);

    /**
     * 获取http下载诊断结果
     * @return JSON字符串
     */
    String getHttpDownloadDiagnosticsResult();
}
