/*
 * Contract for saving, deleting and loading attachments by one id or a list of ids, plus reading
 * an attachment's content as a string.
 */
package gov.evdeza.mc.definition.service;

import gov.evdeza.mc.definition.data.Attachment;

import java.util.List;

public interface IAttachmentService {
    Attachment save(Attachment attachment);

    void delete(String attachmentId);

    Attachment get(String id);

    List<Attachment> getByIds(List<String> id);

    String getContentBy(final String id);
}
