/*
 * Maps one sending channel row; DeviceService returns these rows singly by code, as a list, or as
 * a map keyed by code.
 */
package gov.evdeza.mc.definition.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Row of mc_device: a sending channel, keyed by its code.
 */
@Table(name = "mc_device")
public class Device implements Serializable {
    /**
     * The code is the primary key, so the map from DeviceService.getAll holds one entry per row.
     */
    @Id
    @Column(name = "CODE")
    private String code;

    @Column(name = "NAME")
    private String name;

    @Column(name = "CONTENT")
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
