package com.alibaba.android.tesseract.container.engine.model;

import java.io.Serializable;

/**
 * One component of a template block (Block.components). No file reads its fields, which belong to
 * the template manager that the tree lacks.
 */
public class TemplateComponent implements Serializable {
}
