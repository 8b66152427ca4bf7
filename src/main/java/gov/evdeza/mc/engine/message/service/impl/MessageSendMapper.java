/*
 * Generic CRUD and example queries for MessageSend rows, with no methods added.
 */
package gov.evdeza.mc.engine.message.service.impl;

import gov.evdeza.mc.engine.message.data.MessageSend;
import tk.mybatis.mapper.common.Mapper;

public interface MessageSendMapper extends Mapper<MessageSend> {
}
