package com.midanor.hzzwfw.module;

import com.midanor.annotation.Modules;

/**
 * 用于声明app module的依赖关系
 */
@Modules({"App","News"})
public class Router {
}
