/*
 * Generic CRUD and example queries for MessageInfo rows, with no methods added.
 */
package gov.evdeza.mc.engine.message.service.impl;

import gov.evdeza.mc.engine.message.data.MessageInfo;
import tk.mybatis.mapper.common.Mapper;

public interface MessageInfoMapper extends Mapper<MessageInfo> {
}
