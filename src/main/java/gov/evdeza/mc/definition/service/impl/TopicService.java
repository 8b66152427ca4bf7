/*
 * Answers topic queries for the definition layer: by category through findAll, all rows, or a
 * caller's SQL through TopicMapper.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.Topic;
import gov.evdeza.mc.definition.service.ITopicService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("topicService")
public class TopicService extends BaseService<Topic> implements ITopicService {

	/**
	 * The topics of category "0".
	 */
	@Override
	public List<Topic> getTopicsWith0() {
		return findAll(Collections.singletonMap("category", "0"));
	}

	@Override
	public List<Topic> searchAllTopics() {
		// No filter, so every topic row is returned.
		return mapper.selectAll();
	}

	@Override
	public List<Map<String, String>> findTopicByCategoryId(String categoryId) {
		List<Map<String, String>> list = new ArrayList<>();
		// Each matching topic becomes a map holding only its id and name.
		for (Topic topic : findAll(Collections.singletonMap("category", categoryId))) {
			Map<String, String> map = new HashMap<>();
			map.put("id", topic.getId());
			map.put("name", topic.getName());
			list.add(map);
		}
		return list;
	}

	@Override
	public List<Map<String, String>> getContextBySql(String sql) {
		// The cast holds because the mapper injected for Topic is the TopicMapper bean.
		return ((TopicMapper) mapper).selectBySql(sql);
	}
}
