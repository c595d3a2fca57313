/*
 * Mutable holder that ties a device id to a bundle id and a lock status. All three fields are
 * boxed, so each getter returns null until its setter has run.
 */
package com.cw.smartgateway.deviceservice.usbserviceimpl;

public class DevLockedInfo {

	private Integer devId;
	private Long bundleId;
	private Integer lockStatus;

	public Integer getDevId() {
		return devId;
	}

	public void setDevId(Integer devId) {
		this.devId = devId;
	}

	public Long getBundleId() {
		return bundleId;
	}

	public void setBundleId(Long bundleId) {
		this.bundleId = bundleId;
	}

	public Integer getLockStatus() {
		return lockStatus;
	}

	public void setLockStatus(Integer lockStatus) {
		this.lockStatus = lockStatus;
	}
}
