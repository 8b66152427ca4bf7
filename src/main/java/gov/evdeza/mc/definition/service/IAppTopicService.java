/*
 * Contract for saving, deleting and loading app-topic records by id, by a raw params map with a
 * count over the same map, or by filters.
 */
package gov.evdeza.mc.definition.service;

import gov.evdeza.mc.definition.data.AppTopic;

import java.util.List;
import java.util.Map;

public interface IAppTopicService {
    AppTopic save(AppTopic entity);

    void delete(String id);

    List<AppTopic> findAll(Map params);

    int findAllCount(Map params);

    AppTopic findOne(String id);

    List<AppTopic> queryByFilters(Map<String, Object> filters);
}
