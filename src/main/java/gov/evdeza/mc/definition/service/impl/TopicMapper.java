/*
 * Topic CRUD mapper, plus one method that runs a query the caller builds.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.Topic;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

import tk.mybatis.mapper.common.Mapper;

/**
 * Each row of selectBySql's result comes back as a map from column name to value.
 */
public interface TopicMapper extends Mapper<Topic> {

	/**
	 * Runs the statement that the caller gives, as it is.
	 */
	@Select("${sql}")
	List<Map<String, String>> selectBySql(@Param("sql") String sql);
}
