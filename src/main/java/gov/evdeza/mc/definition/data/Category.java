package gov.evdeza.mc.definition.data;

/**
 * A message category. Only named in signatures here: no member is used.
 */
public class Category {
}
