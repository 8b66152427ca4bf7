/*
 * Gives generic single-table CRUD access to Device rows through tk.mybatis Mapper.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.Device;
import tk.mybatis.mapper.common.Mapper;

public interface DeviceMapper extends Mapper<Device> {
}
