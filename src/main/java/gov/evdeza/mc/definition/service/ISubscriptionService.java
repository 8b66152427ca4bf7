/*
 * Contract for subscriptions: save, map-filtered listing with its count, and lookups by id, by a
 * params map, by topic id, or by receivers within one topic. Topic subscription setup, update,
 * insert and removal go through map-based methods.
 */
package gov.evdeza.mc.definition.service;

import gov.evdeza.mc.definition.data.Subscription;
import gov.evdeza.mc.definition.data.Topic;

import java.util.List;
import java.util.Map;

public interface ISubscriptionService {
    Subscription save(Subscription entity);

    /**
     * Takes its ids as one string, as does delSub; the format for several ids is not set by this
     * interface.
     */
    void delete(String ids);

    List<Subscription> findAll(Map params);

    int findAllCount(Map params);

    Subscription findOne(String id);

    List<Subscription> query(Map<String, Object> params);

    /**
     * Several receivers but a single topic id are matched in one call.
     */
    List<Subscription> getByRecevierAndTopic(final String[] receivers, final String topicId);

    List<Subscription> findByTopicId(final String topicId);

    // 初始化TopicSub
    List<Topic> initMesSub(Map map);

    // 修改TopicSub
    void updateSub(Map map);

    // 插入TopicSub
    void insertSub(Map map);

    // 删除TopicSub
    void delSub(String ids);
}
