/*
 * Gives Rule rows only the inherited BaseService save, delete and query operations.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.Rule;
import gov.evdeza.mc.definition.service.IRuleService;

import org.springframework.stereotype.Service;

@Service("ruleService")
public class RuleService extends BaseService<Rule> implements IRuleService {
}
