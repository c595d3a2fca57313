/*
 * Maps lock states to integer codes; valueOf(Integer) turns a code back into a state and gives
 * UNDEFINED for any unknown code, such as 5, or null.
 */
package com.cw.smartgateway.deviceservice.usbserviceimpl;

public enum LockStatus {

	UNLOCKED(0), LOCKED(1), UNDEFINED(-1);

	private Integer value;

	private LockStatus(Integer value) {
		this.value = value;
	}

	public Integer getValue() {
		return this.value;
	}

	public static LockStatus valueOf(Integer value) {
		for (LockStatus lockStatus : LockStatus.values()) {
			if (lockStatus.value.equals(value)) {
				return lockStatus;
			}
		}

		return UNDEFINED;
	}
}
