/*
 * Contract for send definitions: save, delete, map-filtered listing with its count, single lookup,
 * status update by id, and sending either a definition object, which returns a result map, or a
 * stored definition by id.
 */
package gov.evdeza.mc.engine.message.service;

import gov.evdeza.mc.engine.message.data.McSendDef;

import java.util.List;
import java.util.Map;

public interface ISendMsgDefService {
    McSendDef save(McSendDef entity);

    void delete(String id);

    List<McSendDef> findAll(Map params);

    int findAllCount(Map params);

    McSendDef findOne(String id);

    Map<String, Object> send(McSendDef msg);

    Map<String, Object> sendSimple(McSendDef msg);

    void send(String id);

    void updateSendMsgDefStatus(String id, String code);
}
