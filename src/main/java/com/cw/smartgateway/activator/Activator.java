/*
 * Starts and stops the bundle that publishes the gateway API services in an OSGi framework. start
 * saves the BundleContext in a static field, creates a BundleAccessMngImpl manager and calls
 * RegisterAll. RegisterAll calls Register once per interface name: Register wraps the
 * implementation class in an ApiRight, records the name with the manager and publishes the
 * wrapper. The manager is then told to set its API list, initialise and start. stop clears the
 * context, has the manager delete all bundles and drops it. Register reads both the static context
 * and the manager field, so start must set both before RegisterAll runs.
 */
package com.cw.smartgateway.activator;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.chinamobile.smartgateway.mangement.apiright.zxiclog;
import com.chinamobile.smartgateway.mangement.bundlemanage.BundleManage;
import com.cw.smartgateway.accessservices.AccessInfoQueryService;
import com.cw.smartgateway.accessservices.DnsInfoQueryService;
import com.cw.smartgateway.accessservices.HardwareUpdate;
import com.cw.smartgateway.accessservices.HttpDownloadDiagnosticsService;
import com.cw.smartgateway.accessservices.HttpUploadDiagnosticsService;
import com.cw.smartgateway.accessservices.IPDetectService;
import com.cw.smartgateway.accessservices.IPPingDiagnosticsService;
import com.cw.smartgateway.accessservices.TcpdumpDiagnosticsService;
import com.cw.smartgateway.accessservices.TraceRouteDiagnosticsService;
import com.cw.smartgateway.accessservices.WanConfigService;
import com.cw.smartgateway.accessservicesimpl.AccessInfoQueryServiceImpl;
import com.cw.smartgateway.accessservicesimpl.DnsInfoQueryServiceImpl;
import com.cw.smartgateway.accessservicesimpl.HardwareUpdateImpl;
import com.cw.smartgateway.accessservicesimpl.HttpDownloadDiagnosticsServiceImpl;
import com.cw.smartgateway.accessservicesimpl.HttpUploadDiagnosticsServiceImpl;
import com.cw.smartgateway.accessservicesimpl.IPDetectServiceImpl;
import com.cw.smartgateway.accessservicesimpl.IPPingDiagnosticsServiceImpl;
import com.cw.smartgateway.accessservicesimpl.TcpdumpDiagnosticsServiceImpl;
import com.cw.smartgateway.accessservicesimpl.TraceRouteDiagnosticsServiceImpl;
import com.cw.smartgateway.accessservicesimpl.WanConfigServiceImpl;
import com.cw.smartgateway.addressservices.LANIPConfigService;
import com.cw.smartgateway.addressservices.LANIPInfoQueryService;
import com.cw.smartgateway.addressservices.PortMappingConfigService;
import com.cw.smartgateway.addressservices.PortMappingQueryService;
import com.cw.smartgateway.addressservicesimpl.LANIPConfigServiceImpl;
import com.cw.smartgateway.addressservicesimpl.LANIPInfoQueryServiceImpl;
import com.cw.smartgateway.addressservicesimpl.PortMappingConfigServiceImpl;
import com.cw.smartgateway.addressservicesimpl.PortMappingQueryServiceImpl;
import com.cw.smartgateway.apiright.ApiRight;
import com.cw.smartgateway.apiright.BundleAccessMngImpl;
import com.cw.smartgateway.apiright.BundleJniImpl;
import com.cw.smartgateway.commservices.DeviceAccessRightConfigService;
import com.cw.smartgateway.commservices.DeviceAccessRightQueryService;
import com.cw.smartgateway.commservices.DeviceConfigService;
import com.cw.smartgateway.commservices.DeviceInfoQueryService;
import com.cw.smartgateway.commservices.DeviceRsetService;
import com.cw.smartgateway.commservices.DeviceSecretInfoQueryService;
import com.cw.smartgateway.commservices.RegistrationService;
import com.cw.smartgateway.commservices.UsbService;
import com.cw.smartgateway.commservicesimpl.DeviceAccessRightConfigServiceImpl;
import com.cw.smartgateway.commservicesimpl.DeviceAccessRightQueryServiceImpl;
import com.cw.smartgateway.commservicesimpl.DeviceConfigServiceImpl;
import com.cw.smartgateway.commservicesimpl.DeviceInfoQueryServiceImpl;
import com.cw.smartgateway.commservicesimpl.DeviceRsetServiceImpl;
import com.cw.smartgateway.commservicesimpl.DeviceSecretInfoQueryServiceImpl;
import com.cw.smartgateway.commservicesimpl.RegistrationServiceImpl;
import com.cw.smartgateway.commservicesimpl.UsbServiceImpl2;
import com.cw.smartgateway.lanservices.EthConfigService;
import com.cw.smartgateway.lanservices.EthQueryService;
import com.cw.smartgateway.lanservices.LANHostsInfoQueryService;
import com.cw.smartgateway.lanservices.LanHostSpeedLimitService;
import com.cw.smartgateway.lanservices.LanHostSpeedQueryService;
import com.cw.smartgateway.lanservices.LanNetworkAccessConfigService;
import com.cw.smartgateway.lanservices.LanNetworkNameConfigService;
import com.cw.smartgateway.lanservices.WlanConfigService;
import com.cw.smartgateway.lanservices.WlanQueryService;
import com.cw.smartgateway.lanservices.WlanSecretQueryService;
import com.cw.smartgateway.lanservicesimpl.EthConfigServiceImpl;
import com.cw.smartgateway.lanservicesimpl.EthQueryServiceImpl;
import com.cw.smartgateway.lanservicesimpl.LANHostsInfoQueryServiceImpl;
import com.cw.smartgateway.lanservicesimpl.LanHostSpeedLimitServiceImpl;
import com.cw.smartgateway.lanservicesimpl.LanHostSpeedQueryServiceImpl;
import com.cw.smartgateway.lanservicesimpl.LanNetworkAccessConfigServiceImpl;
import com.cw.smartgateway.lanservicesimpl.LanNetworkNameConfigServiceImpl;
import com.cw.smartgateway.lanservicesimpl.WlanConfigServiceImpl;
import com.cw.smartgateway.lanservicesimpl.WlanQueryServiceImpl;
import com.cw.smartgateway.lanservicesimpl.WlanSecretQueryServiceImpl;
import com.cw.smartgateway.transferservices.FirewallQuintetService;
import com.cw.smartgateway.transferservices.FirewallURLService;
import com.cw.smartgateway.transferservices.L2TPVPNService;
import com.cw.smartgateway.transferservices.StaticLayer3ForwardingConfigService;
import com.cw.smartgateway.transferservices.TrafficDetailProcessService;
import com.cw.smartgateway.transferservices.TrafficForwardService;
import com.cw.smartgateway.transferservices.TrafficMirrorService;
import com.cw.smartgateway.transferservices.TrafficMonitoringConfigService;
import com.cw.smartgateway.transferservices.TrafficQoSService;
import com.cw.smartgateway.transferservices.TransferQueryService;
import com.cw.smartgateway.transferservices.VLANBindConfigService;
import com.cw.smartgateway.transferservicesimpl.FirewallQuintetServiceImpl;
import com.cw.smartgateway.transferservicesimpl.FirewallURLServiceImpl;
import com.cw.smartgateway.transferservicesimpl.L2TPVPNServiceImpl;
import com.cw.smartgateway.transferservicesimpl.StaticLayer3ForwardingConfigServiceImpl;
import com.cw.smartgateway.transferservicesimpl.TrafficDetailProcessServiceImpl;
import com.cw.smartgateway.transferservicesimpl.TrafficForwardServiceImpl;
import com.cw.smartgateway.transferservicesimpl.TrafficMirrorServiceImpl;
import com.cw.smartgateway.transferservicesimpl.TrafficMonitoringConfigServiceImpl;
import com.cw.smartgateway.transferservicesimpl.TrafficQoSServiceImpl;
import com.cw.smartgateway.transferservicesimpl.TransferQueryServiceImpl;
import com.cw.smartgateway.transferservicesimpl.VLANBindConfigServiceImpl;
import com.cw.smartgateway.voipservices.VoIPInfoQueryService;
import com.cw.smartgateway.voipservices.VoIPInfoSubscribeService;
import com.cw.smartgateway.voipservicesimpl.VoIPInfoQueryServiceImpl;
import com.cw.smartgateway.voipservicesimpl.VoIPInfoSubscribeServiceImpl;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * The framework calls start and stop. The context is static and shared, while the manager belongs
 * to this activator instance.
 */
public class Activator implements BundleActivator {
	//提供一个对外获取服务注册实例的接口
	private static BundleContext BUNDLE_CONTEXT;
	/**
	 * Created in start and set to null in stop. Register passes it to every ApiRight and adds
	 * every API name to it, so it must exist before any registration.
	 */
	private BundleAccessMng BundleMng;
	private BundleJniImpl JniObj; // for Jni

	/**
	 * Returns null before start has run and again after stop, because only those two methods
	 * assign the static field.
	 */
	public static BundleContext getContext() {
		return BUNDLE_CONTEXT;
	}
	
	
	// 注册指定api
	private ServiceRegistration<?> Register(String apiname, @SuppressWarnings("rawtypes") Class RegClass) {
		// Any exception is caught, logged and turned into a null return, so one failing API never
		// stops RegisterAll from trying the rest. The returned ServiceRegistration is ignored by
		// its caller.
		try {
			// Consumers receive this ApiRight wrapper, not an instance of RegClass. The wrapper
			// gets the manager before it is published.
			ApiRight apiright = new ApiRight(apiname, RegClass);
			apiright.setBundleMng(BundleMng);
			// The name is appended before registerService. If registration throws afterwards, the
			// name stays recorded with the manager although no service was published.
			BundleMng.appendApi(apiname);
			BundleAccessMng.println();
			// Published under the interface's fully qualified name with no properties, so lookups
			// must use that exact name. The OSGi framework unregisters services of a bundle when
			// that bundle stops.
			return BUNDLE_CONTEXT.registerService(apiname, apiright, null);
		} catch (Exception e) {
			BundleAccessMng.println(apiname + "register failed!");
			BundleAccessMng.println(e.getMessage());
			return null;
		}
	}

	// 注册所有api
	private void RegisterAll() {
		// Registration is attempted for every service below in this order. Only the two firewall
		// services depend on a condition.
		BundleAccessMng.println("\r ==========>api service Bundle start!");

		// 注册API接口
	
		Register(AccessInfoQueryService.class.getName(), AccessInfoQueryServiceImpl.class); //接入能力查询接口
		// Each call pairs an interface with its implementation class. A failure affects only that
		// one registration.
		Register(IPPingDiagnosticsService.class.getName(), IPPingDiagnosticsServiceImpl.class); //Ping诊断接口
		Register(IPDetectService.class.getName(), IPDetectServiceImpl.class); //IP检测接口
		Register(TraceRouteDiagnosticsService.class.getName(), TraceRouteDiagnosticsServiceImpl.class); //路由检测接口
		Register(WanConfigService.class.getName(), WanConfigServiceImpl.class); //WAN口配置接口
		Register(HttpDownloadDiagnosticsService.class.getName(), HttpDownloadDiagnosticsServiceImpl.class); //Http Download接口
		Register(HttpUploadDiagnosticsService.class.getName(), HttpUploadDiagnosticsServiceImpl.class); //Http Upload接口
		Register(DnsInfoQueryService.class.getName(), DnsInfoQueryServiceImpl.class); //DNS信息查询接口
		Register(HardwareUpdate.class.getName(), HardwareUpdateImpl.class); //硬件升级接口
		Register(TcpdumpDiagnosticsService.class.getName(), TcpdumpDiagnosticsServiceImpl.class); //tcpdump诊断接口

		Register(LANIPConfigService.class.getName(), LANIPConfigServiceImpl.class); //LAN地址配置接口
		Register(LANIPInfoQueryService.class.getName(), LANIPInfoQueryServiceImpl.class); //LAN信息查询接口
		Register(PortMappingConfigService.class.getName(), PortMappingConfigServiceImpl.class); //端口映射接口
		Register(PortMappingQueryService.class.getName(), PortMappingQueryServiceImpl.class); //端口映射查询接口
		
		Register(DeviceAccessRightConfigService.class.getName(), DeviceAccessRightConfigServiceImpl.class); //注册服务接口：设备访问权限自修改
		Register(DeviceAccessRightQueryService.class.getName(), DeviceAccessRightQueryServiceImpl.class); //注册服务接口：设备访问权限自查询
		Register(DeviceConfigService.class.getName(), DeviceConfigServiceImpl.class); //注册服务接口：设备状态配置
		Register(DeviceInfoQueryService.class.getName(), DeviceInfoQueryServiceImpl.class); //注册服务接口：设备信息查询
		Register(DeviceRsetService.class.getName(), DeviceRsetServiceImpl.class); //注册服务接口：设备重置
		Register(DeviceSecretInfoQueryService.class.getName(), DeviceSecretInfoQueryServiceImpl.class); //注册服务接口：设备加密信息查询
		
		Register(EthConfigService.class.getName(), EthConfigServiceImpl.class); //注册服务接口：WAN物理口配置
		Register(EthQueryService.class.getName(), EthQueryServiceImpl.class); //注册服务接口：WAN物理口查询
		Register(LANHostsInfoQueryService.class.getName(), LANHostsInfoQueryServiceImpl.class); //注册服务接口：LAN侧接入终端信息查询
		Register(LanHostSpeedLimitService.class.getName(), LanHostSpeedLimitServiceImpl.class); //注册服务接口：LAN侧终端上传、下载速率限制/取消
		Register(LanHostSpeedQueryService.class.getName(), LanHostSpeedQueryServiceImpl.class); //注册服务接口：LAN侧终端上传，下载速度信息查询
		Register(LanNetworkAccessConfigService.class.getName(), LanNetworkAccessConfigServiceImpl.class); //注册服务接口：LAN终端接入控制配置
		Register(LanNetworkNameConfigService.class.getName(), LanNetworkNameConfigServiceImpl.class); //注册服务接口：Lan侧接入终端别名配置
		Register(WlanConfigService.class.getName(), WlanConfigServiceImpl.class); //注册服务接口：WLAN接口配置
		Register(WlanQueryService.class.getName(), WlanQueryServiceImpl.class); //注册服务接口：WLAN接口信息查询
		Register(WlanSecretQueryService.class.getName(), WlanSecretQueryServiceImpl.class); //注册服务接口：WLAN接口密钥信息查询
		
		Register(L2TPVPNService.class.getName(), L2TPVPNServiceImpl.class); //注册服务接口：L2TP-VPN配置与查询
		Register(StaticLayer3ForwardingConfigService.class.getName(), StaticLayer3ForwardingConfigServiceImpl.class); //注册服务接口：静态路由配置
		Register(TrafficDetailProcessService.class.getName(), TrafficDetailProcessServiceImpl.class); //注册服务接口：流明细提取结果上报
		Register(TrafficForwardService.class.getName(), TrafficForwardServiceImpl.class); //注册服务接口：策略路由ip流配置与查询
		Register(TrafficMirrorService.class.getName(), TrafficMirrorServiceImpl.class); //注册服务接口：流镜像配置
		Register(TrafficMonitoringConfigService.class.getName(), TrafficMonitoringConfigServiceImpl.class); //注册服务接口：流量监控配置与查询
		Register(TrafficQoSService.class.getName(), TrafficQoSServiceImpl.class); //注册服务接口：流量QoS配置
		Register(TransferQueryService.class.getName(), TransferQueryServiceImpl.class); //注册服务接口：Wan侧数据流量查询
		Register(VLANBindConfigService.class.getName(), VLANBindConfigServiceImpl.class); //注册服务接口：VLAN绑定配置与查询
		
		Register(VoIPInfoQueryService.class.getName(), VoIPInfoQueryServiceImpl.class); //注册服务接口：VoIP信息查询
		Register(VoIPInfoSubscribeService.class.getName(), VoIPInfoSubscribeServiceImpl.class); //注册服务接口：VoIP信息订阅
		
		Register(UsbService.class.getName(), UsbServiceImpl2.class); //注册服务接口：设备usb
		Register(RegistrationService.class.getName(), RegistrationServiceImpl.class); //注册服务接口：设备注册
		
		//根据regionCode注册接口
		String regionCode = BundleManage.getCountryCode();
		// An empty country code becomes "0". A null code stays null and prints as "null". Either
		// way, only the exact string "300" matches below.
		if ("".equals(regionCode)) {
			regionCode = "0";
		}
		zxiclog.println("current regionCode = " + regionCode);
		// Only region code "300" gets FirewallURLService and FirewallQuintetService. For any other
		// code, including "0", this bundle does not publish them.
		if ("300".equals(regionCode)) {
			zxiclog.println("regionCode " +  regionCode + "  Register FirewallURLService and FirewallQuintetService!");
			Register(FirewallURLService.class.getName(), FirewallURLServiceImpl.class); //注册服务接口：防火墙Url规则配置
			Register(FirewallQuintetService.class.getName(), FirewallQuintetServiceImpl.class); //注册服务接口：防火墙五元组规则配置
		}
		
		
		// Printed even when some registrations failed, because Register handles its own errors.
		BundleAccessMng.println("\r ==========>api service Bundle start end!");
	}

	/**
	 * 启动Bundle时被回调 	 
	 */
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		// 保存BundleContext实例
		BUNDLE_CONTEXT = bundleContext;
		zxiclog.println("ZXIC apiservice! last update 20200630");

		// Must come before RegisterAll: with a null manager, every Register call would fail into
		// its catch block and return null.
		BundleMng = new BundleAccessMngImpl();

		// Runs before setApiListC, so every name appended through Register, including the
		// region-dependent firewall names, is recorded before the API list is set.
		RegisterAll();

		// 设置api列表
		BundleMng.setApiListC();
		
		JniObj = new BundleJniImpl();
		
		// Initialisation follows setting the API list, and startBundle comes after initialisation.
		BundleMng.initBundleC();
		
		BundleMng.startBundle();
		

		BundleAccessMng.println("\r ==========>ZTE service Bundle start end!");
	}

	/**
	 * 停止Bundle时被回调
	 */
	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		// 删除BundleContext实例
		BUNDLE_CONTEXT = null;
		// The context is cleared first, so getContext already returns null while the manager
		// deletes its bundles.
		BundleMng.delAllBundle();
		// A later start therefore builds a fresh manager. stop must follow a start, because a
		// second stop would call delAllBundle on null.
		BundleMng = null;

		BundleAccessMng.println("\r ==========>ZTE service Bundle stop!");
	}
}
