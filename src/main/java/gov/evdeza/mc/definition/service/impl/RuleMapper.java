/*
 * Generic CRUD and example queries for Rule rows, with no methods added.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.Rule;
import tk.mybatis.mapper.common.Mapper;

public interface RuleMapper extends Mapper<Rule> {
}
