package gov.evdeza.mc.definition.service;

import gov.evdeza.mc.definition.data.Device;

import java.util.List;
import java.util.Map;

/**
 * Contract for devices: save, delete, map-filtered listing with its count, lookup by code, and
 * every device either as a list or a String-keyed map.
 */
public interface IDeviceService {
    Device save(Device entity);

    void delete(String id);

    List<Device> findAll(Map params);

    int findAllCount(Map params);

    Device getByCode(final String code);

    Map<String, Device> getAll();

    List<Device> findAllDevice();
}
