package gov.evdeza.mc.engine.message.data;

/**
 * A message send definition. Only named in signatures here: no member is used.
 */
public class McSendDef {
}
