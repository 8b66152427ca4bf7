/*
 * Resolves the entity class from the subclass's type argument and pairs it with the mapper Spring
 * injects for that entity. Saves and deletes go by primary key; queries build an Example for that
 * class from a map, and an empty map adds no condition.
 */
package gov.evdeza.mc.definition.service.impl;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.loushang.framework.util.UUIDGenerator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ResolvableType;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.mapperhelper.EntityHelper;

/**
 * The mapper calls that the definition services share. findAll and findAllCount match each
 * entry of params whose key is a field of the entity.
 */
public abstract class BaseService<T> {

	/**
	 * Spring matches beans by generic type, so TopicService gets the Mapper<Topic> bean, which it
	 * relies on when it casts to TopicMapper.
	 */
	@Autowired
	protected Mapper<T> mapper;

	/**
	 * For example TopicService extends BaseService<Topic>, so type resolves to Topic.class; save
	 * and where both need it.
	 */
	private final Class<?> type = ResolvableType.forClass(getClass()).as(BaseService.class).resolveGeneric(0);

	/**
	 * Inserts the entity, or updates it when its id is stored already; a missing id is generated.
	 */
	public T save(T entity) {
		MetaObject meta = SystemMetaObject.forObject(entity);
		String id = EntityHelper.getPKColumns(type).iterator().next().getProperty();
		if (meta.getValue(id) == null) {
			meta.setValue(id, UUIDGenerator.getUUID());
		}
		// A new entity with a null id gets a UUID, updateByPrimaryKey changes 0 rows, and insert
		// runs. With a stored id the update writes every column, null fields included.
		if (mapper.updateByPrimaryKey(entity) == 0) {
			mapper.insert(entity);
		}
		return entity;
	}

	/**
	 * Several ids are separated by ",".
	 */
	public void delete(String ids) {
		// Example: "a,b" deletes the two rows a and b one by one; an id with no row deletes
		// nothing.
		delete(ids.split(","));
	}

	public void delete(String[] ids) {
		for (String id : ids) {
			mapper.deleteByPrimaryKey(id);
		}
	}

	public List<T> findAll(Map params) {
		return mapper.selectByExample(where(params));
	}

	public int findAllCount(Map params) {
		return mapper.selectCountByExample(where(params));
	}

	public T findOne(String id) {
		return mapper.selectByPrimaryKey(id);
	}

	protected Example where(Map params) {
		Example example = new Example(type);
		example.createCriteria().andEqualTo(params);
		return example;
	}
}
