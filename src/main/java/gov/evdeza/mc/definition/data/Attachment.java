package gov.evdeza.mc.definition.data;

/**
 * A file attached to a topic. Only named in signatures here: no member is used.
 */
public class Attachment {
}
