/*
 * Generic CRUD and example queries for FaillureInvoke rows, with no methods added.
 */
package gov.evdeza.mc.engine.message.service.impl;

import gov.evdeza.mc.engine.message.data.FaillureInvoke;
import tk.mybatis.mapper.common.Mapper;

public interface FaillureInvokeMapper extends Mapper<FaillureInvoke> {
}
