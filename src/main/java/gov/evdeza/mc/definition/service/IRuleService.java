package gov.evdeza.mc.definition.service;

import gov.evdeza.mc.definition.data.Rule;

import java.util.List;
import java.util.Map;

/**
 * Contract for rules: save, delete and fetch one by rule id, plus map-filtered listing with a
 * separate count.
 */
public interface IRuleService {
    Rule save(Rule entity);

    void delete(String ruleId);

    List<Rule> findAll(Map params);

    int findAllCount(Map params);

    Rule findOne(String ruleId);
}
