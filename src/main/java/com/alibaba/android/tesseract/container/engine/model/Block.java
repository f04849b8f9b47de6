/*
 * Serializable holder for one template block: its name, description, position, block type and
 * component list.
 */
package com.alibaba.android.tesseract.container.engine.model;

import java.io.Serializable;
import java.util.List;

public class Block implements Serializable {

    public String name;
    public String description;
    public String position;
    public String blockTypeEnum;
    public List<TemplateComponent> components;
}
