/*
 * Reads and writes subscriptions through BaseService; plain maps from callers are turned into
 * Subscription objects with Jackson before saving or updating.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.Subscription;
import gov.evdeza.mc.definition.data.Topic;
import gov.evdeza.mc.definition.service.ISubscriptionService;
import gov.evdeza.mc.definition.service.ITopicService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import tk.mybatis.mapper.entity.Example;

@Service("subscriptionService")
public class SubscriptionService extends BaseService<Subscription> implements ISubscriptionService {

	/**
	 * Map keys that are not Subscription properties are dropped instead of failing the conversion.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

	@Resource(name = "topicService")
	private ITopicService topicService;

	@Override
	public List<Subscription> query(Map<String, Object> params) {
		return findAll(params);
	}

	@Override
	public List<Subscription> getByRecevierAndTopic(String[] receivers, String topicId) {
		Example example = new Example(Subscription.class);
		// A row matches when its receiver is one of the given ids and its topicId equals the one
		// given.
		example.createCriteria().andIn("receiver", Arrays.asList(receivers)).andEqualTo("topicId", topicId);
		return mapper.selectByExample(example);
	}

	@Override
	public List<Subscription> findByTopicId(String topicId) {
		return findAll(Collections.singletonMap("topicId", topicId));
	}

	@Override
	public List<Topic> initMesSub(Map map) {
		// Returns topics, not subscriptions: the map entries become equality filters on Topic
		// fields.
		return topicService.findAll(map);
	}

	@Override
	public void updateSub(Map map) {
		// A selective update by primary key: only the converted object's non-null properties are
		// written.
		mapper.updateByPrimaryKeySelective(MAPPER.convertValue(map, Subscription.class));
	}

	@Override
	public void insertSub(Map map) {
		// Goes through save, so a missing id gets a UUID and an existing id is updated instead of
		// inserted.
		save(MAPPER.convertValue(map, Subscription.class));
	}

	@Override
	public void delSub(String ids) {
		delete(ids);
	}
}
