/*
 * Generic CRUD and example queries for Subscription rows, with no methods added.
 */
package gov.evdeza.mc.definition.service.impl;

import gov.evdeza.mc.definition.data.Subscription;
import tk.mybatis.mapper.common.Mapper;

public interface SubscriptionMapper extends Mapper<Subscription> {
}
