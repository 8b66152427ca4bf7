/*
 * Reads the sending channel rows: one by code, all as a list, or all as a map keyed by code built
 * from that list.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.Device;
import gov.evdeza.mc.definition.service.IDeviceService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("deviceService")
public class DeviceService extends BaseService<Device> implements IDeviceService {

	@Override
	public Device getByCode(String code) {
		return findOne(code);
	}

	@Override
	public Map<String, Device> getAll() {
		Map<String, Device> map = new HashMap<>();
		for (Device device : findAllDevice()) {
			// Codes are primary keys, so no entry is overwritten.
			map.put(device.getCode(), device);
		}
		return map;
	}

	@Override
	public List<Device> findAllDevice() {
		return mapper.selectAll();
	}
}
