package gov.evdeza.mc.definition.service;

import gov.evdeza.mc.definition.data.Category;

import java.util.List;
import java.util.Map;

/**
 * Contract for categories: save, delete by one id or an id array, map-filtered listing with its
 * count, single lookup, and an unfiltered full list.
 */
public interface ICategoryService {
    Category save(Category entity);

    void delete(String id);

    void delete(String[] id);

    List<Category> findAll(Map params);

    int findAllCount(Map params);

    Category findOne(String id);

    List<Category> findAllCategory();
}
