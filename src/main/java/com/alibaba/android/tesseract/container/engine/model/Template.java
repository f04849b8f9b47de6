/*
 * Serializable template made of a name, a component hierarchy and its blocks.
 */
package com.alibaba.android.tesseract.container.engine.model;

import java.io.Serializable;
import java.util.List;

/**
 * desc: 模板类
 */

public class Template implements Serializable {

    public String name;
    public TemplateHierarchy hierarchy;
    public List<Block> blocks;
}
