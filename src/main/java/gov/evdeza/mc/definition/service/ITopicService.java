/*
 * Contract for topics: save, delete by an ids string or an array, map-filtered listing with its
 * count, single lookup, two full listings, lookup by category id, and a call that takes a SQL
 * string and returns its result as a list of string maps.
 */
package gov.evdeza.mc.definition.service;

import gov.evdeza.mc.definition.data.Topic;

import java.util.List;
import java.util.Map;

public interface ITopicService {
    Topic save(Topic topic);

    void delete(String ids);

    void delete(String[] ids);

    List<Topic> findAll(Map params);

    int findAllCount(Map params);

    Topic findOne(String id);

    List<Topic> getTopicsWith0();

    List<Topic> searchAllTopics();

    List<Map<String, String>> findTopicByCategoryId(String categoryId);

    List<Map<String, String>> getContextBySql(final String sql);

}
