package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.AppTopic;
import gov.evdeza.mc.definition.service.IAppTopicService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Looks up app-topic bindings through the inherited findAll, matching each filter entry that names
 * an AppTopic field.
 */
@Service("appTopicService")
public class AppTopicService extends BaseService<AppTopic> implements IAppTopicService {

	@Override
	public List<AppTopic> queryByFilters(Map<String, Object> filters) {
		return findAll(filters);
	}
}
