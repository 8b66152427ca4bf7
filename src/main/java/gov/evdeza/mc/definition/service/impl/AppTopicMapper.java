/*
 * Generic CRUD and example queries for AppTopic rows, with no methods added.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.AppTopic;
import tk.mybatis.mapper.common.Mapper;

public interface AppTopicMapper extends Mapper<AppTopic> {
}
